/*
 * Describes the brandProfile SQLite table as column-name constants and builds its create statement
 * to meet the BaseTable contract. getCreateSQL is the only method that does real work. getName
 * returns the class's simple name, and onTableUpgrade changes nothing for any version.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class BrandProfileTable implements BaseTable {

    // Logger
    private static final String TAG = BrandProfileTable.class.getSimpleName();

    // Table names
    public static final String BRAND_TABLE = "brandProfile";

    // Table fields names
    public static final String KEY_BIO = "bio";
    public static final String KEY_NAME = "name";
    public static final String KEY_BRAND_ID = "brandId";
    public static final String KEY_SKILL = "skill";
    public static final String KEY_LOGO_IMAGE = "logoImage";
    public static final String KEY_IS_SAVED = "isSaved";
    public static final String KEY_COVER_IMAGE = "coverImage";


    /**
     * <br>Description: retrieve the SQL command for table creation
     *<br>Returns: create table statement.
     */
    @Override
    public String getCreateSQL()
    {
        final StringBuilder stringBuilder = new StringBuilder();
        //    table create SQL syntax..
        stringBuilder.append("create table ").append(BRAND_TABLE);

        // Column order here sets the table's column order. With BaseColumns._ID as "_id", the
        // result is "create table brandProfile(_id integer primary key autoincrement,bio text,name
        // text not null,...,coverImage text);".
        stringBuilder.append("(")
                // id
                .append(BaseColumns._ID).append(" integer primary key autoincrement,")

                .append(KEY_BIO).append(" text,")

                .append(KEY_NAME).append(" text not null,")

                .append(KEY_BRAND_ID).append(" text not null,")

                .append(KEY_SKILL).append(" text,")


                .append(KEY_LOGO_IMAGE).append(" text,")

                .append(KEY_IS_SAVED).append(" integer,")

                .append(KEY_COVER_IMAGE).append(" text");

        // The last column has no trailing comma, so a column added after coverImage needs a comma
        // appended to the entry before it.
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    @Override
    public String getName()
    {
        return BrandProfileTable.TAG;
    }

    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
