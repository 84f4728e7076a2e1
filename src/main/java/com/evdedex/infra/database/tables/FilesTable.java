/*
 * Defines the files SQLite table, the column list that queries read, and the set of load states
 * for its loadStatus column. On upgrade from a version below 4, the table is created fresh instead
 * of migrated, and getCreateSQL supplies the statement for that. The projection covers only part
 * of the created columns.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class FilesTable implements BaseTable {

    // Logger
    private static final String TAG = FilesTable.class.getSimpleName();

    // Table names
    public static final String FILES_TABLE = "files";

    // Table fields names
    public static final String KEY_ID_AS_VALUE = "file_row_id";
    public static final String KEY_PREVIEW= "preview";
    public static final String KEY_SWIFT_PATH = "swiftPath";
    public static final String KEY_FILE_TYPE = "fileType";
    public static final String KEY_LOCAL_URL = "localUrl";
    public static final String KEY_LOCAL_URL_UPDATE_TIMESTAMP = "localUrlTimestamp";
    public static final String KEY_RELATED_MESSAGE_ROW_ID = "relatedMessageRowID";
    public static final String KEY_LOAD_STATUS = "loadStatus";

    /**
     * Builds a new six-column array on each call. loadStatus and localUrlTimestamp are left out,
     * so a cursor over this projection cannot read them.
     */
    public static String[] getProjection() {
        return new String[]{BaseColumns._ID, KEY_PREVIEW, FilesTable.KEY_SWIFT_PATH,
                            KEY_FILE_TYPE, KEY_LOCAL_URL, KEY_RELATED_MESSAGE_ROW_ID};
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
        stringBuilder.append("create table ").append(FILES_TABLE);

        // relatedMessageRowID defaults to -1, so a file row inserted without it reads back -1
        // rather than null.
        stringBuilder.append("(")
                // id
                .append(BaseColumns._ID).append(" integer primary key autoincrement,")
                .append(KEY_PREVIEW).append(" text,")
                .append(KEY_SWIFT_PATH).append(" text,")
                .append(KEY_FILE_TYPE).append(" text,")
                .append(KEY_LOCAL_URL).append(" text,")
                .append(KEY_LOAD_STATUS).append(" integer,")
                .append(KEY_LOCAL_URL_UPDATE_TIMESTAMP).append(" big int,")
                .append(KEY_RELATED_MESSAGE_ROW_ID).append(" integer default ").append(-1);

        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    @Override
    public String getName()
    {
        return FilesTable.TAG;
    }

    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only create the table if the db being updated is older than version 4
        if (oldVersion < 4) {
            // Runs the plain create with no rename or copy step. For oldVersion 3 the table is
            // created; for 4 or above nothing happens.
            db.execSQL(getCreateSQL());
        }
    }

    // Possible values for KEY_LOAD_STATUS
    public enum LoadStatus {
        /**
         * Eight states in declaration order; each constant's ordinal() follows this order.
         */
        NOT_STARTED,
        PROCESSING,
        REQUESTING_URL,
        UPLOADING,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        PREVIEW_ERROR
    }

}
