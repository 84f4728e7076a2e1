package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * Carries two value sets. The update values are held by the superclass, and the insert values are
 * held here. Both may differ, for example when the update leaves out columns that the insert
 * needs.
 */
public class InsertOrUpdateSQLCommand extends UpdateSQLCommand {

    private static final String TAG = InsertOrUpdateSQLCommand.class.getSimpleName();

    private ContentValues mContentValuesForInsert;

    /**
     * Command which extends from the UpdateSQLCommand but knows to contain both
     * ContentValues for its super-class impl (update) AND separate ContentValues for insert.
     * @param contentValuesForInsert - content values for the insert sql command.
     * @param contentValuesForUpdate - content values for the update sql command.
     * @param updateWhereClause - update where clause for the update sql command.
     * @param updateWhereArgs - update where args for the update sql command.
     */
    public InsertOrUpdateSQLCommand(ContentValues contentValuesForInsert,
                                    ContentValues contentValuesForUpdate,
                                    String updateWhereClause,
                                    String[] updateWhereArgs) {
        super(contentValuesForUpdate, updateWhereClause, updateWhereArgs);
        // The insert values are kept apart from the update values passed to super, and neither is
        // merged into the other.
        mContentValuesForInsert = contentValuesForInsert;
    }

    /**
     * @return - get the ContentValues for insert.
     */
    public ContentValues getContentValuesForInsert(){
        return mContentValuesForInsert;
    }

    /**
     * @return - get the ContentValues for update.
     *
     * NOTE: the impl is the ContentValues of the super-class <code>{@link SQLiteCommand}</code>
     */
    public ContentValues getContentValuesForUpdate(){
        // This is the same object the superclass returns from getContentValues, not a separate
        // set.
        return getContentValues();
    }


    @Override
    public int getType() {
        return CommandType.INSERT_OR_UPDATE;
    }

    @Override
    public void onInserted(long rowId) {
        // The listener is optional. When it is unset, the new row id is not reported.
        if(mListener != null){
            mListener.onInsertComplete(rowId);
        }
    }
}
