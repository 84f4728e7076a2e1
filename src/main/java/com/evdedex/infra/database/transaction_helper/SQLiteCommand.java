package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * Base for insert and update commands. It holds the values as passed, and subclasses add the
 * action type and any where clause.
 */
public abstract class SQLiteCommand {

    private static final String TAG = SQLiteCommand.class.getSimpleName();

    /**
     * Protected so subclasses can call it from onInserted. It stays null until setListener is
     * called.
     */
    protected SQLiteCommandListener mListener;

    private ContentValues mContentValues;

    /**
     * @param contentValues - the content values to insert/update in a row.
     */
    public SQLiteCommand(ContentValues contentValues){
        mContentValues = contentValues;
    }

    /**
     * @return - the content values to insert/update in a row.
     */
    public ContentValues getContentValues() {
        return mContentValues;
    }

    /**
     * @return the SQL action type.
     */
    public abstract int getType();

    /**
     * Setter for the command action listener.
     * @param listener - the command action listener.
     */
    public void setListener(SQLiteCommandListener listener){
        // Replaces any earlier listener, so a command has at most one.
        mListener = listener;
    }

    /**
     * Callback invoked in case of a new row was created after insertion action.
     * @param rowId - the new row id.
     */
    public void onInserted(long rowId){}

    //region Listener
    public interface SQLiteCommandListener {
        void onInsertComplete(long rowId);
    }
    //endregion

    public interface CommandType {
        /**
         * getType returns one of these codes, so they must stay distinct.
         */
        int INSERT = 0;
        int UPDATE = 1;
        int INSERT_OR_UPDATE = 2;
    }
}
