/*
 * Defines the users SQLite table, the column list that queries read, and its create statement.
 * Each user row is kept unique by originatorId, separately from the autoincrement _id.
 * onTableUpgrade changes nothing, so the schema stays as created whatever the old version.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class UsersTable implements BaseTable
{
    // Logger
    private static final String TAG = UsersTable.class.getSimpleName();

    // Table names
    public static final String USERS_TABLE = "users";

    // Table fields names
    public static final String KEY_ORIGINATOR_ID = "originatorId";
    public static final String KEY_BRAND_ID = "brandId";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_FIRST_NAME = "firstName";
    public static final String KEY_LAST_NAME = "lastName";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PROFILE_IMAGE = "profileImage";
    public static final String KEY_COVER_IMAGE = "coverImage";
    public static final String KEY_ENCRYPTION_VERSION = "encryptVer";
    /**
     * Evaluates to "user_encryptVer". This differs from MessagesTable's "message_encryptVer",
     * though both tables name their column "encryptVer".
     */
    public static final String ENCRYPTION_VERSION_CURSOR_AS_VALUE = "user_" + KEY_ENCRYPTION_VERSION;

    /**
     * Returns a new ten-column array on each call. It leaves out _id, originatorId, nickname and
     * encryptVer, so a cursor over it cannot read those columns.
     */
    public static String[] getProjection() {
        return new String[]{KEY_BRAND_ID, KEY_DESCRIPTION, KEY_FIRST_NAME,
                KEY_LAST_NAME, KEY_PHONE_NUMBER, KEY_USER_TYPE, KEY_REQUEST_ID,
                KEY_EMAIL, KEY_PROFILE_IMAGE, KEY_COVER_IMAGE};
    }

    /**
     * <br>Description: retrieve the SQL command for table creation
     *<br>Returns: create table statement.
     */
    @Override
    public String getCreateSQL()
    {
        final StringBuilder stringBuilder = new StringBuilder();
        //    table create SQL syntax..
        stringBuilder.append("create table ").append(USERS_TABLE);

        // originatorId, firstName, userType and encryptVer are not null. originatorId is also
        // unique, so under SQLite's default ABORT handling a second plain insert with the same
        // originatorId fails.
        stringBuilder.append("(")
                // id
                .append(BaseColumns._ID).append(" integer primary key autoincrement,")

                .append(KEY_ORIGINATOR_ID).append(" text unique not null,")
                .append(KEY_BRAND_ID).append(" text,")
                .append(KEY_DESCRIPTION).append(" text,")
                .append(KEY_FIRST_NAME).append(" text not null,")
                .append(KEY_LAST_NAME).append(" text,")
                .append(KEY_NICKNAME).append(" text,")
                .append(KEY_PHONE_NUMBER).append(" text,")
                .append(KEY_USER_TYPE).append(" integer not null,")
                .append(KEY_REQUEST_ID).append(" big int,")
                .append(KEY_EMAIL).append(" text,")
                .append(KEY_PROFILE_IMAGE).append(" text,")
                .append(KEY_ENCRYPTION_VERSION).append(" integer not null,")
                .append(KEY_COVER_IMAGE).append(" text");

        // coverImage comes last, after encryptVer, with no trailing comma, so the column order
        // differs from the order the constants are declared in.
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    @Override
    public String getName()
    {
        // Returns "UsersTable", the simple class name, not the table name "users".
        return UsersTable.TAG;
    }

    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
