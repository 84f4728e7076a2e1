package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * Update command whose where clause and args select the rows to change.
 */
public class UpdateSQLCommand extends SQLiteCommand {

    private static final String TAG = UpdateSQLCommand.class.getSimpleName();

    private String mWhereClause;
    private String[] mWhereArgs;

    /**
     * An impl of <code>{@link SQLiteCommand}</code> for the update action.
     * @param contentValuesForUpdate - content values for the update sql command.
     * @param updateWhereClause - update where clause for the update sql command.
     * @param updateWhereArgs -- update where args for the update sql command.
     */
    public UpdateSQLCommand(ContentValues contentValuesForUpdate,
                            String updateWhereClause,
                            String[] updateWhereArgs) {
        super(contentValuesForUpdate);
        mWhereClause = updateWhereClause;
        // The args fill the "?" placeholders in the clause in order, so their count must match the
        // placeholders.
        mWhereArgs = updateWhereArgs;
    }

    @Override
    public int getType() {
        // InsertOrUpdateSQLCommand overrides this to report INSERT_OR_UPDATE.
        return CommandType.UPDATE;
    }

    /**
     * @return the where args for the update action.
     */
    public String[] getUpdateWhereArgs() {
        return mWhereArgs;
    }

    /**
     * @return the where clause for the update action.
     */
    public String getUpdateWhereClause() {
        return mWhereClause;
    }
}
