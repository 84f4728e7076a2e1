/*
 * Wraps a SQLiteOpenHelper subclass that owns the app's SQLite database and offers thin helpers
 * over raw SQL: fetch, count, update, delete, and table existence and emptiness checks. Table
 * names and where clauses arrive as text and are concatenated into queries as given. The nested
 * helper builds the schema of the version it was constructed with and upgrades one step per
 * crossed version. recent_searches appears at 6 and gains ismanual at 8 and fieldName at 10, and
 * channels2 appears at 9. When no Context is supplied, the application context is used, and if
 * that too is null the helper field is left unset.
 */
package com.garvotro.epg.data.source.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGConfig;

import java.util.List;

public class EPGDatabase {
    /**
     * Stays null when neither the given nor the application context is available; close() skips it
     * in that case.
     */
    EPGOpenHelper mEpgOpenHelper;
    public static final String REMINDERS_TABLE_NAME = "reminders";
    public static final String CHANNELS_TABLE_NAME = "channels";
    public static final String RECENT_SEARCHES_TABLE_NAME = "recent_searches";
    public static final String CHANNELS_2_TABLE_NAME = "channels2";
    public static final String CHANNELS_2_CHANNEL_ID_INDEX_NAME = "channels2ChannelId";

    private static final String TAG = EPGDatabase.class.getSimpleName();

    public EPGDatabase(Context ctx) {
        if(ctx == null) {
            ctx = EPGApplication.getAppInstance().getApplicationContext();
            if(ctx == null) {
                return;
            }
        }
        mEpgOpenHelper = new EPGOpenHelper(ctx);
    }

    /**
     * The given version goes to SQLiteOpenHelper, so onCreate builds that version's layout and
     * onUpgrade runs only up to it.
     */
    public EPGDatabase(Context ctx, int currentDbVersion) {
        if(ctx == null) {
            ctx = EPGApplication.getAppInstance().getApplicationContext();
            if(ctx == null) {
                return;
            }
        }
        mEpgOpenHelper = new EPGOpenHelper(ctx, currentDbVersion);
    }

    public void close() {
        if(mEpgOpenHelper != null) {
            mEpgOpenHelper.close();
        }
    }

    public void deleteAll(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /**
     * Returns the number of rows deleted, or -1 on any exception; getSqlValue passes the clause
     * through unchanged.
     */
    public int deleteRows(String table, String whereClause) {
        try{
            return getWritableDatabase().delete(table, getSqlValue(whereClause), null);
        } catch (Exception ex) {
        }
        return -1;
    }

    public void executeQuery(String query) {
        getWritableDatabase().execSQL(query);
    }

    /**
     * Returns null when no readable database can be opened; otherwise the caller must close the
     * cursor.
     */
    public Cursor fetchAll(String table) {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null) {
            return null;
        }
        return database.rawQuery("select * from " + table, null);

    }

    /**
     * selection is appended after the table name with one space, so it must carry its own WHERE.
     * For example ("reminders", "where time > ?", {"100"}) runs "select count(*) from reminders
     * where time > ?". Returns 0 when there is no database or the query throws.
     */
    public int getNumEntries(String tableName, String selection, String[] selectionArgs) {
        int numEntries = 0;
        final SQLiteDatabase database = getReadableDatabase();
        if(database == null) {
            return numEntries;
        }

        StringBuilder queryBuilder = new StringBuilder("select count(*) from ");
        queryBuilder.append(tableName);
        if(selection != null) {
            queryBuilder.append(" ");
            queryBuilder.append(selection);
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(queryBuilder.toString(), selectionArgs);
            if(cursor != null) {
                cursor.moveToFirst();
                numEntries = cursor.getInt(0);
            }

        } catch (Exception e) {
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return numEntries;
    }

    public Cursor getQueryResults(String query) {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null) {
            return null;
        }

        Cursor cursor = database.rawQuery(query, null);

        return cursor;
    }

    /**
     * Refills the helper's stored context from the application when it is null and returns null if
     * none is available. The superclass received its own context in the constructor.
     */
    public SQLiteDatabase getReadableDatabase() {
        if(EPGDatabase.EPGOpenHelper.getContext(mEpgOpenHelper) == null) {
            EPGDatabase.EPGOpenHelper.setContext(mEpgOpenHelper, EPGApplication.getAppInstance().getApplicationContext());
            if(EPGDatabase.EPGOpenHelper.getContext(mEpgOpenHelper) == null) {
                return null;
            }
        }
        return mEpgOpenHelper.getReadableDatabase();
    }

    public String getSqlValue(String value) {
        return value;
    }

    public SQLiteDatabase getWritableDatabase() {
        return mEpgOpenHelper.getWritableDatabase();
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, so true means a row id of 0 or more came back.
     */
    public boolean insertRow(String table, ContentValues values) {
        long result = getWritableDatabase().insert(table, null, values);
        return result >= 0;
    }

    /**
     * Counts rows by selecting _id, so the table must have an _id column. A missing database
     * counts as empty, and a missing table throws to the caller.
     */
    public boolean isEmpty(String table) {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null) {
            return true;
        }

        Cursor cursor = database.rawQuery("select _id from " + table, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 0;
    }

    /**
     * Looks the name up in sqlite_master; the name is placed inside single quotes in the query.
     */
    public boolean isTableExists(String table) {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null) {
            return false;
        }
        Cursor cursor = database.rawQuery("select name from sqlite_master where type='table' and name='" + table + "'", null);
        int count = cursor.getCount();
        cursor.close();
        return count != 0;
    }

    /**
     * The replacement helper always uses the default CURRENT version. When no context can be
     * found, the old helper stays in the field after being closed.
     */
    public void reopenHelper(Context ctx) {
        if(mEpgOpenHelper != null) {
            mEpgOpenHelper.close();
        }
        if(ctx == null) {
            ctx = EPGApplication.getAppInstance().getApplicationContext();
            if(ctx == null) {
                return;
            }
        }
        mEpgOpenHelper = new EPGDatabase.EPGOpenHelper(ctx);
    }

    /**
     * True only when at least one row changed; a null where clause updates every row, which
     * clearIconCache relies on.
     */
    public boolean updateRow(String table, ContentValues values, String whereClause) {
        int result = getWritableDatabase().update(table, values, whereClause, null);
        return result > 0;
    }



    /**
     * The default schema version is EPGConfig.Database.Version.CURRENT.
     */
    public static class EPGOpenHelper extends SQLiteOpenHelper {
        private Context mContext;
        /**
         * Also handed to the superclass as the schema version; onCreate and
         * createRecentSearchesTableForVersion branch on it.
         */
        private int mInitialisedVersion;

        public EPGOpenHelper(Context context) {
            this(context, EPGConfig.Database.Version.CURRENT);
        }

        public EPGOpenHelper(Context context, int initialiseWithVersion) {
            // SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored
            // version is lower than this one.
            super(context, "foxtelepg.db", null, initialiseWithVersion);
            mContext = context;
            mInitialisedVersion = initialiseWithVersion;
        }

        private void alterRecentSearchesTableAddIsManualColumn(SQLiteDatabase writeableDatabase) {
            String query = "ALTER TABLE " + EPGDatabase.RECENT_SEARCHES_TABLE_NAME + " ADD COLUMN " + EPGDatabase.RecentSearchesColumns.ISMANUAL_FIELD + " INTEGER DEFAULT 0";
            writeableDatabase.execSQL(query);
        }

        private void alterRecentSearchesTableAddSearchHintColumn(SQLiteDatabase writeableDatabase) {
            String query = "ALTER TABLE " + EPGDatabase.RECENT_SEARCHES_TABLE_NAME + " ADD COLUMN " + EPGDatabase.RecentSearchesColumns.FIELD_NAME_FIELD + " TEXT";
            writeableDatabase.execSQL(query);
        }

        /**
         * The channelId index serves the lookups and updates by channel id in ChannelDataHelper;
         * _id autoincrements so removed ids are not reused.
         */
        private void createChannels2Table(SQLiteDatabase db) {
            final String CREATE_CHANNELS2_TABLE = "CREATE TABLE " + EPGDatabase.CHANNELS_2_TABLE_NAME + " ("
                    + Channels2Columns.ID_FIELD + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Channels2Columns.CHANNEL_ID + " INTEGER, "
                    + Channels2Columns.DIGITAL_NUMBER + " INTEGER, "
                    + Channels2Columns.ICON_FIELD + " BLOB, "
                    + Channels2Columns.STARRED_FIELD + " INTEGER);";

            db.execSQL(CREATE_CHANNELS2_TABLE);

            String channelsDropQuery = "CREATE INDEX ";
            channelsDropQuery += CHANNELS_2_CHANNEL_ID_INDEX_NAME;
            channelsDropQuery += " ON ";
            channelsDropQuery += EPGDatabase.CHANNELS_2_TABLE_NAME;
            channelsDropQuery += " (";
            channelsDropQuery += Channels2Columns.CHANNEL_ID;

            channelsDropQuery += ");";
            db.execSQL(channelsDropQuery);
        }


        /**
         * Full version-10 layout, holding both ismanual and fieldName up front.
         */
        private void createLatestRecentSearchesTable(SQLiteDatabase writeableDatabase) {
            final String CREATE_RECENT_SEARCHES_TABLE = "CREATE TABLE " + EPGDatabase.RECENT_SEARCHES_TABLE_NAME + " ("
                    + RecentSearchesColumns.ID_FIELD + " INTEGER PRIMARY KEY, "
                    + RecentSearchesColumns.NAME_FIELD + " TEXT, "
                    + RecentSearchesColumns.ISMANUAL_FIELD + " INTEGER, "
                    + RecentSearchesColumns.FIELD_NAME_FIELD + " TEXT, "
                    + RecentSearchesColumns.UPDATED_FIELD + " DESCINTEGER);";

            writeableDatabase.execSQL(CREATE_RECENT_SEARCHES_TABLE);
        }

        private void createOriginalRecentSearchesTable(SQLiteDatabase writeableDatabase) {
            final String CREATE_RECENT_SEARCHES_TABLE = "CREATE TABLE " + EPGDatabase.RECENT_SEARCHES_TABLE_NAME + " ("
                    + RecentSearchesColumns.ID_FIELD + " INTEGER PRIMARY KEY, "
                    + RecentSearchesColumns.NAME_FIELD + " TEXT, "
                    + RecentSearchesColumns.UPDATED_FIELD + " DESCINTEGER);";

            writeableDatabase.execSQL(CREATE_RECENT_SEARCHES_TABLE);
        }
        private void createRemindersTable(SQLiteDatabase writeableDatabase) {
            final String SQL_CREATE_TABLE = "CREATE TABLE " + EPGDatabase.REMINDERS_TABLE_NAME + " ("
                    + RemindersColumns.ID_FIELD +" INTEGER PRIMARY KEY, "
                    + RemindersColumns.TIME_FIELD +" INTEGER);";

            writeableDatabase.execSQL(SQL_CREATE_TABLE);
        }

        public static Context getContext(EPGDatabase.EPGOpenHelper helper) {
            return helper.mContext;
        }

        public static void setContext(EPGDatabase.EPGOpenHelper helper, Context context ) {
            helper.mContext = context;
        }

        /**
         * Numbers the old searches from the list size down to 1, so with SORT_ORDER "updated DESC"
         * the first list entry sorts first; for example [a, b, c] get 3, 2, 1. Nothing is restored
         * when the context is null.
         */
        private void restoreDeprecatedRecentSearches(SQLiteDatabase writeableDatabase) {
            if(mContext == null) {
                return;
            }

            List<String> searches = RecentSearchDataHelper.getDeprecatedRecentSearches(mContext);

            int i = searches.size();


            for(String search : searches) {
                ContentValues values = new ContentValues();
                values.put(RecentSearchesColumns.NAME_FIELD, search);
                values.put(RecentSearchesColumns.UPDATED_FIELD, i);
                writeableDatabase.insert(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, null, values);
                --i;
            }
        }

        public void createChannelsTable(SQLiteDatabase db) {
            final String SQL_CREATE_TABLE = "CREATE TABLE " + EPGDatabase.CHANNELS_TABLE_NAME + " ("
                    + ChannelsColumns.ID_FIELD +" INTEGER PRIMARY KEY, "
                    + ChannelsColumns.ICON_FIELD + " BLOB, "
                    + ChannelsColumns.STARRED_FIELD + " INTEGER);";

            db.execSQL(SQL_CREATE_TABLE);

        }

        /**
         * Version 10 and later use the full layout, 8 and 9 add ismanual to the original one, and
         * earlier versions keep the original only; a version-9 table therefore lacks fieldName
         * until the step to 10 adds it.
         */
        private void createRecentSearchesTableForVersion(SQLiteDatabase db) {
            if(mInitialisedVersion >= 10) {
                createLatestRecentSearchesTable(db);
            } else {
                createOriginalRecentSearchesTable(db);
                if(mInitialisedVersion >= 8) {
                    alterRecentSearchesTableAddIsManualColumn(db);
                }
            }
        }

        /**
         * Both branches create the recent_searches layout of the initialised version, so later
         * upgrade ALTERs only add columns that are still missing.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Schema versions before 9 use the old channels table instead of channels2
            if(mInitialisedVersion < 9) {
                createChannelsTable(db);
                createRemindersTable(db);
                createRecentSearchesTableForVersion(db);
            } else {
                createChannels2Table(db);
                createRemindersTable(db);
                createRecentSearchesTableForVersion(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the three old tables, then onCreate builds the layout of this helper's
            // initialised version.
            if(oldVersion < 5) {
                // Very old schemas are dropped and recreated using the latest layout
                db.execSQL("DROP TABLE IF EXISTS " + EPGDatabase.CHANNELS_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + EPGDatabase.REMINDERS_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + EPGDatabase.RECENT_SEARCHES_TABLE_NAME);
                onCreate(db);
            } else {
                // The steps are independent and run in ascending order, so an upgrade from 6 to 10
                // restores searches (7), adds ismanual (8), creates channels2 (9) and adds
                // fieldName (10).
                if(oldVersion < 6 && newVersion >= 6) {
                    createOriginalRecentSearchesTable(db);
                }

                if(oldVersion < 7 && newVersion >= 7) {
                    // recent_searches exists by now, created by the step above or by an earlier
                    // version, so the inserts have a target.
                    restoreDeprecatedRecentSearches(db);
                }

                if(oldVersion < 8 && newVersion >= 8) {
                    alterRecentSearchesTableAddIsManualColumn(db);
                }

                // The old channels table is left in place; ChannelDataHelper.migrateFavourites
                // later moves its starred flags and drops it once empty.
                if(oldVersion < 9 && newVersion >= 9) {
                    createChannels2Table(db);
                }

                if(oldVersion < 10 && newVersion >= 10) {
                    alterRecentSearchesTableAddSearchHintColumn(db);
                }

            }

        }
    }

    /**
     * Columns of channels2; starred holds 0 or 1 as written by ChannelDataHelper.booleanToInt.
     */
    public static final class Channels2Columns implements BaseColumns {
        public final static String SORT_ORDER = Channels2Columns.CHANNEL_ID + " ASC";

        public static final String ID_FIELD = "_id";
        public static final String CHANNEL_ID = "channelId";
        public static final String DIGITAL_NUMBER = "digitalNumber";

        public static final String ICON_FIELD = "icon";
        public static final String STARRED_FIELD = "starred";
    }

    /**
     * Columns of the old channels table, read by createChannelsTable for versions below 9 and by
     * ChannelDataHelper.migrateFavourites.
     */
    public static final class ChannelsColumns implements BaseColumns {
        /** 
         * The order to retrieve elements in. 
         */
        public final static String SORT_ORDER = ChannelsColumns.ID_FIELD + " ASC";

        /**
         * The id of the current element
         */
        public static final String ID_FIELD = "_id";

        /** 
         * The channel icon
         */
        public static final String ICON_FIELD = "icon";

        /** 
         * Whether the user has marked this channel as a favourite 
         */
        public static final String STARRED_FIELD = "starred";

    }

    /**
     * Rows from databases upgraded before version 10 hold null in fieldName, since that column is
     * added without a default.
     */
    public static final class RecentSearchesColumns implements BaseColumns {
        /** 
         * The order to retrieve elements in.
         * Elements are ordered by the updated field, descending
         */
        public final static String SORT_ORDER = RecentSearchesColumns.UPDATED_FIELD + " DESC";

        /**
         * The _id of the current element
         */
        public static final String ID_FIELD = "_id";

        /**
         * The name field for a recent search item
         */
        public static final String NAME_FIELD = "name";

        /**
         * The ismanual field for a recent search item
         */
        public static final String ISMANUAL_FIELD = "ismanual";

        /**
         * The field name field for a recent search item. Used for search hints
         */
        public static final String FIELD_NAME_FIELD = "fieldName";

        /**
         * The updated value of a recent search item
         */
        public static final String UPDATED_FIELD = "updated";

    }

    /**
     * The reminders table has the same two-column layout at every schema version.
     */
    public static final class RemindersColumns implements BaseColumns {
        /* 
         * The order to retrieve elements in.
         */
        public final static String SORT_ORDER = RemindersColumns.TIME_FIELD + " ASC";

        /**
         * The _id of the current element
         */
        public static final String ID_FIELD = "_id";

        /** 
         * The time field for a reminder 
         */
        public static final String TIME_FIELD = "time";
    }
}
