/*
 * Defines the conversations SQLite table as column-name constants, builds its create statement,
 * and rebuilds the table in place on upgrade. onTableUpgrade reuses getCreateSQL, so the schema
 * built on upgrade is always the current one. The copy SQL names the same constants, which keeps
 * both statements in step. Only databases at version 4 or lower are touched; any later version
 * returns with no change.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class ConversationsTable implements BaseTable
{
    // Logger
    private static final String TAG = ConversationsTable.class.getSimpleName();

    // Table names
    public static final String CONVERSATION_TABLE = "conversations";

    // Table fields names
    public static final String KEY_BRAND_ID = "brandId";
    /**
     * Column names mix camelCase and snake_case. Each string is the literal column name used by
     * both the create and the copy SQL, so editing one renames the column for new tables and
     * upgrades alike.
     */
    public static final String KEY_CONVERSATION_ID = "conversationId";
    public static final String KEY_TARGET_ID = "targetId";
    public static final String KEY_ASSIGNED_AGENT_ID = "assignedAgentId";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_STATE = "state";
    public static final String KEY_TTR_TYPE = "ttr_type";
    public static final String KEY_UNREAD_MESSAGES = "unread_msg";
    public static final String KEY_LAST_SERVER_SEQUENCE = "last_server_sequence";
    public static final String KEY_SHOWED_CSAT = "showed_csat";
    public static final String KEY_CLOSE_TIME = "close_time";
    public static final String KEY_CLOSE_REASON = "close_reason";
    public static final String KEY_UPDATE_IN_PROGRESS_SEMAPHORE = "updating_in_progress_semaphore";



    /**
     * <br>Description: retrieve the SQL command for table creation
     *<br>Returns: create table statement.
     */
    @Override
    public String getCreateSQL()
    {
        final StringBuilder stringBuilder = new StringBuilder();
        //    table create SQL syntax..
        stringBuilder.append("create table ").append(CONVERSATION_TABLE);

        // Several integer-like columns default to -1 when an insert omits them. For example, a row
        // inserted with only conversationId and start_time gets -1 in unread_msg,
        // last_server_sequence, showed_csat, close_time and close_reason. Under SQLite's
        // type-affinity rules, "big int" gets integer affinity and "long" gets numeric affinity.
        stringBuilder.append("(")
                // id
                .append(BaseColumns._ID).append(" integer primary key autoincrement,")

                .append(KEY_CONVERSATION_ID).append(" text unique,")
                .append(KEY_BRAND_ID).append(" text,")
                .append(KEY_TARGET_ID).append(" text,")
                .append(KEY_ASSIGNED_AGENT_ID).append(" text,")

                .append(KEY_UNREAD_MESSAGES).append(" integer default ").append(-1).append(",")

                .append(KEY_START_TIME).append(" big int not null,")

                .append(KEY_REQUEST_ID).append(" big int,")
                .append(KEY_TTR_TYPE).append(" integer,")

                .append(KEY_LAST_SERVER_SEQUENCE).append(" integer default ").append(-1).append(",")
                .append(KEY_SHOWED_CSAT).append(" long default ").append(-1).append(",")
                .append(KEY_CLOSE_TIME).append(" long default ").append(-1).append(",")
                .append(KEY_CLOSE_REASON).append(" integer default ").append(-1).append(",")

                .append(KEY_STATE).append(" integer,")
                .append(KEY_UPDATE_IN_PROGRESS_SEMAPHORE).append(" integer, UNIQUE ( ").append(KEY_CONVERSATION_ID).append(") ON CONFLICT IGNORE"); // Avoiding Duplicates

        // Closes the statement right after the table-level UNIQUE(conversationId) ON CONFLICT
        // IGNORE clause. That clause asks SQLite to skip, rather than fail, an insert whose
        // conversationId already exists.
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    @Override
    public String getName()
    {
        // Returns the simple class name, "ConversationsTable", not the table name "conversations".
        return ConversationsTable.TAG;
    }

    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Save the old data, re-create the table and copy the data back into it

        if (oldVersion <= 4) {
            // Renaming first frees the name, so the fresh table can be created under it while the
            // old rows stay readable as conversationsOld.
            db.execSQL("ALTER TABLE " + CONVERSATION_TABLE + " RENAME TO conversationsOld");
            db.execSQL(getCreateSQL());

            StringBuilder sb = new StringBuilder();

            // Copies fourteen columns by name and leaves out _id, so the new table assigns fresh
            // autoincrement ids. Every listed column must exist in the old table, or the insert
            // fails.
            sb.append("insert into ").append(CONVERSATION_TABLE).append(" (")
                    .append(KEY_CONVERSATION_ID).append(", ")
                    .append(KEY_BRAND_ID).append(", ")
                    .append(KEY_TARGET_ID).append(", ")
                    .append(KEY_ASSIGNED_AGENT_ID).append(", ")
                    .append(KEY_UNREAD_MESSAGES).append(", ")
                    .append(KEY_START_TIME).append(", ")
                    .append(KEY_REQUEST_ID).append(", ")
                    .append(KEY_TTR_TYPE).append(", ")
                    .append(KEY_LAST_SERVER_SEQUENCE).append(", ")
                    .append(KEY_SHOWED_CSAT).append(", ")
                    .append(KEY_CLOSE_TIME).append(", ")
                    .append(KEY_CLOSE_REASON).append(", ")
                    .append(KEY_STATE).append(", ")
                    .append(KEY_UPDATE_IN_PROGRESS_SEMAPHORE)
            ;

            // The select list must match the insert list position by position, because SQLite
            // pairs them by order, not by name.
            sb.append(")").append(" select ")
                    .append(KEY_CONVERSATION_ID).append(", ")
                    .append(KEY_BRAND_ID).append(", ")
                    .append(KEY_TARGET_ID).append(", ")
                    .append(KEY_ASSIGNED_AGENT_ID).append(", ")
                    .append(KEY_UNREAD_MESSAGES).append(", ")
                    .append(KEY_START_TIME).append(", ")
                    .append(KEY_REQUEST_ID).append(", ")
                    .append(KEY_TTR_TYPE).append(", ")
                    .append(KEY_LAST_SERVER_SEQUENCE).append(", ")
                    .append(KEY_SHOWED_CSAT).append(", ")
                    .append(KEY_CLOSE_TIME).append(", ")
                    .append(KEY_CLOSE_REASON).append(", ")
                    .append(KEY_STATE).append(", ")
                    .append(KEY_UPDATE_IN_PROGRESS_SEMAPHORE)

                    .append(" from conversationsOld");

            db.execSQL(sb.toString());
            // The old table is dropped only after the copy has run, so its rows are already in the
            // new table.
            db.execSQL("DROP TABLE conversationsOld");
        }
    }
}
