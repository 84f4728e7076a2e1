/*
 * Defines the messages SQLite table, its query projection, and a one-time rebuild for databases
 * older than version 3. The rebuild renames the old table, creates the current schema through
 * getCreateSQL, and copies the rows across, with each old _id becoming the eventId. It then drops
 * the old table and logs how long the upgrade took. eventId is UNIQUE in the current schema, which
 * is why the copy needs a value already unique per row.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.evdedex.infra.log.LPMobileLog;

public class MessagesTable implements BaseTable
{
    // Logger
    private static final String TAG = MessagesTable.class.getSimpleName();

    // Table names
    public static final String MESSAGES_TABLE = "messages";

    // Table fields names
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_SERVER_SEQUENCE = "serverSequence";
    public static final String KEY_CONVERSATION_ID = "convID";
    public static final String KEY_ORIGINATOR_ID = "originatorId";
    public static final String KEY_TEXT = "text";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_MESSAGE_TYPE = "type";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TIMESTAMP = "timeStamp";
    public static final String KEY_ENCRYPTION_VERSION = "encryptVer";

    /**
     * Evaluates to "message_encryptVer". This name is distinct from the "encryptVer" column
     * itself, which UsersTable also uses.
     */
    public static final String ENCRYPTION_VERSION_CURSOR_AS_VALUE = "message_" + KEY_ENCRYPTION_VERSION;

    /**
     * Returns a new eleven-entry array on each call, covering every column the create statement
     * defines, _id included.
     */
    public static String[] getProjection() {
        return new String[]{BaseColumns._ID, KEY_SERVER_SEQUENCE, KEY_CONVERSATION_ID,
                KEY_TEXT, KEY_CONTENT_TYPE, KEY_MESSAGE_TYPE, KEY_STATUS, KEY_EVENT_ID,
                KEY_ORIGINATOR_ID, KEY_TIMESTAMP, KEY_ENCRYPTION_VERSION};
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
        stringBuilder.append("create table ").append(MESSAGES_TABLE);

        // text, contentType, type, status, timeStamp and encryptVer are not null, so an insert
        // lacking any of them fails. eventId may be null, and SQLite allows many null values under
        // a UNIQUE column.
        stringBuilder.append("(")
                // id
                .append(BaseColumns._ID).append(" integer primary key autoincrement,")

                .append(KEY_EVENT_ID).append(" text UNIQUE,")
                .append(KEY_SERVER_SEQUENCE).append(" integer,")
                .append(KEY_CONVERSATION_ID).append(" text,")
                .append(KEY_TEXT).append(" text not null,")
                .append(KEY_CONTENT_TYPE).append(" text not null,")
                .append(KEY_MESSAGE_TYPE).append(" integer not null,")
                .append(KEY_STATUS).append(" integer not null,")
                .append(KEY_ORIGINATOR_ID).append(" text,")
                .append(KEY_TIMESTAMP).append(" big int not null,")
                .append(KEY_ENCRYPTION_VERSION).append(" integer not null");

        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    @Override
    public String getName()
    {
        return MessagesTable.TAG;
    }

    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // we have to insert the data again into a new table, with the UNIQUE eventId constraint,
        // using the _ID column that was indeed UNIQUE as the eventId
        if (oldVersion < 3)
        {
            // Wall-clock start time in milliseconds; it is subtracted after the drop to get the
            // elapsed upgrade time.
            long time = System.currentTimeMillis();

            db.execSQL("ALTER TABLE " + MESSAGES_TABLE + " RENAME TO messagesOld");

            db.execSQL(getCreateSQL());

            StringBuilder sb = new StringBuilder();

            sb.append("insert into ").append(MESSAGES_TABLE).append(" (")
                    .append(KEY_EVENT_ID).append(", ")
                    .append(KEY_SERVER_SEQUENCE).append(", ")
                    .append(KEY_CONVERSATION_ID).append(", ")
                    .append(KEY_TEXT).append(", ")
                    .append(KEY_CONTENT_TYPE).append(", ")
                    .append(KEY_MESSAGE_TYPE).append(", ")
                    .append(KEY_STATUS).append(", ")
                    .append(KEY_ORIGINATOR_ID).append(", ")
                    .append(KEY_TIMESTAMP).append(", ")
                    .append(KEY_ENCRYPTION_VERSION);

            // cast(_id as text) turns each old primary key into a distinct string; for example,
            // _id 42 becomes eventId "42". No copied row can break the UNIQUE constraint, and the
            // new rows receive fresh _id values.
            sb.append(")").append(" select ")
                    .append("cast(_id as text)").append(" , ")
                    .append(KEY_SERVER_SEQUENCE).append(", ")
                    .append(KEY_CONVERSATION_ID).append(", ")
                    .append(KEY_TEXT).append(", ")
                    .append(KEY_CONTENT_TYPE).append(", ")
                    .append(KEY_MESSAGE_TYPE).append(", ")
                    .append(KEY_STATUS).append(", ")
                    .append(KEY_ORIGINATOR_ID).append(", ")
                    .append(KEY_TIMESTAMP).append(", ")
                    .append(KEY_ENCRYPTION_VERSION)

                    .append(" from messagesOld");

            db.execSQL(sb.toString());
            // The old table is dropped only after the copy has run, so its rows are already in
            // messages before they are removed.
            db.execSQL("DROP TABLE messagesOld");

            time = System.currentTimeMillis() - time;

            // Logs the elapsed time in milliseconds at debug level through LPMobileLog.d.
            LPMobileLog.d(TAG, "Finished upgrading Messages table total time = " + time);
        }
    }
}
