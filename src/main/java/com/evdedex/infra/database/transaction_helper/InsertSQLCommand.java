package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * An insert command holds only values. It has no where clause.
 */
public class InsertSQLCommand extends SQLiteCommand {

    private static final String TAG = InsertSQLCommand.class.getSimpleName();

    /**
     * An impl of <code>{@link SQLiteCommand}</code> to perform insertion to a row in a given table.
     * @param contentValues the values to insert into a row in a given table.
     */
    public InsertSQLCommand(ContentValues contentValues) {
        super(contentValues);
    }

    @Override
    public int getType() {
        return CommandType.INSERT;
    }

    @Override
    public void onInserted(long rowId) {
        // Without a listener, the inserted row id is dropped.
        if(mListener != null){
            mListener.onInsertComplete(rowId);
        }
    }
}
