package com.garvotro.epg.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Contains all the logic to create the database. Contains the database schemas for all the tables. Provides low-level
 * access to operating on the database. <br>
 * <br>
 * Main use is to get a Cursor over the entire database by executing a raw query. It contains {@link ChannelColumns} and
 * {@link RemindersColumns} as inner classes to better parse the cursors.
 * 
 */
public class EPGDatabase {

	private EPGOpenHelper mEpgOpenHelper;

	public static final String CHANNELS_TABLE_NAME = "channels";
	public static final String REMINDERS_TABLE_NAME = "reminders";

	public EPGDatabase(Context context) {
		mEpgOpenHelper = new EPGOpenHelper(context);
	}

	public void reOpenHelper(Context context) {
		mEpgOpenHelper.close();
		mEpgOpenHelper = new EPGOpenHelper(context);
	}

	public void close() {
		mEpgOpenHelper.close();
	}

	SQLiteDatabase getWritableDatabase() {
		return mEpgOpenHelper.getWritableDatabase();
	}

	SQLiteDatabase getReadableDatabase() {
		return mEpgOpenHelper.getReadableDatabase();
	}

	/**
	 * Get a cursor from a query.
	 * 
	 * @param query
	 *            query to execute
	 * @return cursor
	 */
	public Cursor getQueryResults(String query) {
		return getReadableDatabase().rawQuery(query, null);
	}

	/**
	 * Execute a query.
	 * 
	 * @param query
	 *            query to execute
	 */
	public void executeQuery(String query) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(query);
	}

	/**
	 * Create a new row with given fields.
	 * 
	 * @param table
	 *            table to insert to
	 * @param values
	 *            values for new row
	 * @return true if row was inserted, else false
	 */
	public boolean insertRow(String table, ContentValues values) {
		boolean res;

		SQLiteDatabase db = getWritableDatabase();
		// id is expected to be set manually
		res = db.insert(table, null, values) >= 0;

		return res;
	}

	/**
	 * Update row in database with the given ContentValues.
	 * 
	 * @param table
	 *            table to update
	 * @param values
	 *            field values to change. cannot be null or empty
	 * @param where
	 *            where clause to match for updating. null is not recommended
	 *            as it updates every row!
	 * @return true if something was updated, else false
	 */
	public boolean updateRow(String table, ContentValues values, String where) {
		boolean res;
		SQLiteDatabase db = getWritableDatabase();

		int count = db.update(table, values, where, null);
		if (count > 0) {
			res = true;
		} else {
			res = false;
		}

		return res;
	}

	/**
	 * Delete row(s) from the database that match the where clause.
	 * 
	 * @param table
	 *            table to delete from
	 * @param where
	 *            selection statement to match rows of interest, or null to
	 *            delete all
	 * @return number of deleted rows
	 */
	public int deleteRows(String table, String where) {
		SQLiteDatabase db = getWritableDatabase();
		int numRows = db.delete(table, where, null);
		return numRows;
	}

	/**
	 * delete contents of table
	 * 
	 * @param tableName
	 */
	public void deleteAll(String tableName) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(tableName, null, null);
	}

	/**
	 * Fetch all rows in the given table.
	 * 
	 * @param table
	 *            table to fetch all rows from
	 * @return cursor to all rows of table
	 */
	public Cursor fetchAll(String table) {
		SQLiteDatabase db = getReadableDatabase();
		String query = "select * from " + table;

		Cursor c = db.rawQuery(query, null);

		return c;
	}

	/**
	 * Check if a given table is empty.
	 * 
	 * @param table
	 *            table to check
	 * @return true if table has 0 rows, else false
	 */
	public boolean isEmpty(String table) {
		String query = "select " + ChannelColumns.ID_FIELD + " from " + table;
		SQLiteDatabase db = getReadableDatabase();

		Cursor c = db.rawQuery(query, null);

		int rows = c.getCount();
		c.close();

		return rows == 0;
	}

	/**
	 * Class to contain constants required for using the channels table.
	 * 
	 */
	public static final class ChannelColumns implements BaseColumns {

		/** Unique id of the channel */
		public static final String ID_FIELD = "_id";

		/** Field storing whether the channel is a favourite or not */
		public static final String STARRED_FIELD = "starred";

		/** Field storing icon of a channel, if it has been loaded. */
		public static final String ICON_FIELD = "icon";

		/** Default sort order. */
		public static final String SORT_ORDER = ID_FIELD + " ASC";
	}

	/**
	 * Class to contain constants required for using the reminders table.
	 * 
	 */
	public static final class RemindersColumns implements BaseColumns {

		/** Unique id of the program */
		public static final String ID_FIELD = "_id";

		public static final String TIME_FIELD = "time";

		/** Default sort order */
		public static final String SORT_ORDER = TIME_FIELD + " ASC";
	}

	/**
	 * Helper to create the tables and handle upgrades.
	 * 
	 */
	private static class EPGOpenHelper extends SQLiteOpenHelper {
		public EPGOpenHelper(Context context) {
			// Its own file: the current helper (data.source.local.db) keeps "foxtelepg.db" at version 10,
			// which this version 5 helper must not open.
			super(context, "foxtelepg-v5.db", null, 5);
		}

		/** Create the channels table */
		private void createChannelTable(SQLiteDatabase db) {
			StringBuffer sb = new StringBuffer();
			sb.append("CREATE TABLE ");
			sb.append(CHANNELS_TABLE_NAME);
			sb.append(" (");
			sb.append(ChannelColumns.ID_FIELD);
			sb.append(" INTEGER PRIMARY KEY, ");
			sb.append(ChannelColumns.ICON_FIELD);
			sb.append(" BLOB, ");
			sb.append(ChannelColumns.STARRED_FIELD);
			sb.append(" INTEGER);");

			String createQuery = sb.toString();
			// create the table
			db.execSQL(createQuery);
		}

		/** Create the reminders table */
		private void createRemindersTable(SQLiteDatabase db) {
			StringBuffer sb = new StringBuffer();
			sb.append("CREATE TABLE ");
			sb.append(REMINDERS_TABLE_NAME);
			sb.append(" (");
			sb.append(RemindersColumns.ID_FIELD);
			sb.append(" INTEGER PRIMARY KEY, ");
			sb.append(RemindersColumns.TIME_FIELD);
			sb.append(" INTEGER);");

			String createQuery = sb.toString();
			// create the table
			db.execSQL(createQuery);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createChannelTable(db);
			createRemindersTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + CHANNELS_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + REMINDERS_TABLE_NAME);

			// create the new db
			onCreate(db);
		}
	}
}
