/*
 * Keeps channel rows in the channels2 table in step with in-memory Channel objects. initChannels
 * reads each channel's starred flag, inserting a row for channels not yet stored, and fills a
 * static icon cache from the stored blobs. It then copies starred flags over from the old channels
 * table while that table exists. Favourite changes go through updateStarredField, which writes the
 * database, updates the Channel passed in and the matching EPGData channel, and then flags every
 * registered observer class. Observers poll with yieldStarredUpdate, which returns that flag and
 * clears it.
 */
package com.garvotro.epg.data.source.local.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.db.EPGDatabase.Channels2Columns;
import com.garvotro.epg.data.source.local.db.EPGDatabase.ChannelsColumns;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.utils.ChannelIconUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ChannelDataHelper {

    /**
     * Keyed by Channel.getImage() rather than channel id, so channels sharing an image string
     * share one Drawable; clearIconCache blanks only the database column and leaves this map as it
     * is.
     */
    private static final Map<String, Drawable> sIconCache = new HashMap<>();

    private static final String TAG = ChannelDataHelper.class.getSimpleName();

    /**
     * Starts true so the first initChannels attempts migration; migrateFavourites overwrites it
     * with the table-existence check and clears it after dropping the emptied table, so later
     * calls skip migration.
     */
    private static boolean sOldChannelsTableExists = true;

    /**
     * Maps each registered observer class to whether a starred change has happened since that
     * class last called yieldStarredUpdate; read and written only inside synchronized methods.
     */
    private static final Map<Class<?>, Boolean> sStarredUpdateObserverClasses = new HashMap<>();

    private ChannelDataHelper() {

    }

    /**
     * Called by persistChannel inside its transaction on the same database. Returns true only when
     * insert yields a positive row id; any exception is swallowed and reported as false.
     */
    public static boolean addChannel(Channel channel, Drawable icon, byte[] channelIconBytes, SQLiteDatabase db) {
        boolean success = false;
        try {
            ContentValues values = new ContentValues();
            values.put(Channels2Columns.CHANNEL_ID, channel.getId());
            values.put(Channels2Columns.DIGITAL_NUMBER, channel.getDigitalNumber());
            values.put(Channels2Columns.STARRED_FIELD, booleanToInt(channel.isStarred()));
            // The bytes are stored only when a Drawable exists, so a channel without a decoded
            // icon gets a null icon column.
            if(icon != null) {
                values.put(Channels2Columns.ICON_FIELD, channelIconBytes);
            }

            long rowId = db.insert(EPGDatabase.CHANNELS_2_TABLE_NAME, null, values);
            if(icon != null) {
                sIconCache.put(channel.getImage(), icon);
            }
            if(rowId > 0) {
                success = true;
            }

        } catch (Exception e) {
        }

        return success;
    }

    /**
     * Arrays.asList gives a one-element list, so updateStarredField builds a single "channelId=N"
     * clause.
     */
    public static boolean addFavourite(Channel channel) {
        List<Channel> channels = Arrays.asList(channel);
        return updateStarredField(channels, true);
    }

    public static boolean addFavourites(List<Channel> channels) {
        return updateStarredField(channels, true);
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static void clearChannelsTable() {
    }

    /**
     * A null where clause updates every channels2 row; getChannelIcon treats a blob of 0 or 1
     * bytes as no icon, so each stored icon then reads as missing.
     */
    public static void clearIconCache() {
        ContentValues values = new ContentValues();
        values.put(Channels2Columns.ICON_FIELD, new byte[] {});

        EPGDatabase db = EPGController.getInstance().getDatabase();
        db.updateRow(EPGDatabase.CHANNELS_2_TABLE_NAME, values, null);
    }

    public static Cursor getAllChannels() {
        EPGDatabase db = EPGController.getInstance().getDatabase();

        return db.fetchAll(EPGDatabase.CHANNELS_2_TABLE_NAME);
    }

    /**
     * channelId is a long and is concatenated as a number; the caller owns the returned cursor and
     * must close it.
     */
    private static Cursor getChannelData(long channelId, SQLiteDatabase db) {
        String query = "select * from " + EPGDatabase.CHANNELS_2_TABLE_NAME + " where " +
                Channels2Columns.CHANNEL_ID + " = " + channelId;

        Cursor cursor = db.rawQuery(query, null);
        return cursor;
    }


    /**
     * Serves cache hits by image key, otherwise decodes the first matching row's blob through
     * ChannelIconUtil. Returns null when there is no row, the blob is too short, or decoding gives
     * null. Only a non-null result is cached.
     */
    public static Drawable getChannelIcon(Channel channel) {
        if(sIconCache.containsKey(channel.getImage())) {
            return sIconCache.get(channel.getImage());
        }

        EPGDatabase epgDb = EPGController.getInstance().getDatabase();
        SQLiteDatabase db = epgDb.getReadableDatabase();


        Drawable drawable = null;

        Cursor cursor = ChannelDataHelper.getChannelData(channel.getId(), db);
        boolean moved = cursor.moveToFirst();
        if(moved) {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(Channels2Columns.ICON_FIELD));
            // Rejects null and 0- or 1-byte blobs, which covers the empty blob written by
            // clearIconCache; a 0-byte blob therefore yields null.
            if(bytes != null && bytes.length > 1) {
                drawable = ChannelIconUtil.createScaledDrawableFromBytes(bytes);
            }
        }


        cursor.close();

        if(drawable != null) {
            sIconCache.put(channel.getImage(), drawable);
        }


        return drawable;


    }

    /**
     * Starred rows ordered by channel id ascending; getQueryResults returns null when no readable
     * database is available, and the caller must close the cursor otherwise.
     */
    public static Cursor getFavourites() {
        EPGDatabase db = EPGController.getInstance().getDatabase();

        String query = "select * from " + EPGDatabase.CHANNELS_2_TABLE_NAME + " where " + Channels2Columns.STARRED_FIELD +
                " = 1 order by " + Channels2Columns.CHANNEL_ID + " ASC";
        Cursor cursor = db.getQueryResults(query);

        return cursor;
    }


    /**
     * Checks only the in-memory cache, so a channel whose icon is stored but not yet loaded
     * reports false.
     */
    public static boolean hasChannelIcon(Channel channel) {
        return sIconCache.containsKey(channel.getImage());
    }

    /**
     * Returns whether a row already existed. For a new channel, persistChannel is called while
     * isInitedFromDb is still false, so it takes the addChannel branch and inserts the current
     * starred value. Setting the flag before that call would send it down the icon-update path and
     * insert nothing.
     */
    private static boolean initChannel(Channel channel, SQLiteDatabase db) {
        Cursor cursor = getChannelData(channel.getId(), db);
        boolean channelFound = cursor.moveToFirst();
        boolean starred = false;

        if(channelFound) {
            int starredAsInt = cursor.getInt(cursor.getColumnIndex(Channels2Columns.STARRED_FIELD));
            cursor.close();
            // Only the exact value 1 counts as starred; a stored 2, for example, yields false.
            starred = starredAsInt == 1 ? true : false;
            channel.setStarred(starred);
            channel.setInitedFromDb(true);
        } else {
            // Channel is not in the database yet, so store it; its icon later updates this row
            persistChannel(channel, null);
            channel.setInitedFromDb(true);
            cursor.close();
        }

        return channelFound;
    }

    /**
     * Each channel is initialised before its icon is read, so its row exists before getChannelIcon
     * queries it. Migration runs after all rows exist because it matches on
     * channels2.digitalNumber. When it changes any starred values, the second loop reloads them
     * into the Channel objects.
     */
    public static void initChannels(Collection<Channel> channels) {

        EPGDatabase epgDb = EPGController.getInstance().getDatabase();
        SQLiteDatabase db = epgDb.getReadableDatabase();

        for(Channel channel : channels) {
            ChannelDataHelper.initChannel(channel, db);

            Drawable iconDrawable = ChannelDataHelper.getChannelIcon(channel);
            if(iconDrawable != null) {
                sIconCache.put(channel.getImage(), iconDrawable);
            }
        }

        // Short-circuit evaluation means migrateFavourites is called only while the old table is
        // believed to exist.
        if(sOldChannelsTableExists && migrateFavourites(EPGController.getInstance().getDatabase())) {
            for(Channel channel : channels) {
                ChannelDataHelper.initChannel(channel, db);
            }
        }
    }

    /**
     * Any exception, for example a missing table, is reported as empty.
     */
    public static boolean isEmpty(EPGDatabase db) {
        try {
            return db.isEmpty(EPGDatabase.CHANNELS_2_TABLE_NAME);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads the stored flag rather than the Channel object. Returns false when no row matches or
     * when the query throws before a row is found.
     */
    public static boolean isFavourite(Channel channel) {
        EPGDatabase db = null;
        Cursor cursor = null;
        boolean isFavourite = false;
        try {

            String query = "select " + Channels2Columns.STARRED_FIELD + " from " + EPGDatabase.CHANNELS_2_TABLE_NAME +
                    " where " + Channels2Columns.CHANNEL_ID + " = " + channel.getId();
            db = EPGController.getInstance().getDatabase();
            cursor = db.getQueryResults(query);

            boolean foundChannel = cursor.moveToFirst();
            // Stays true if the channel was found but reading the starred column fails
            isFavourite = foundChannel;

            if(foundChannel) {
                int starredAsInt = cursor.getInt(cursor.getColumnIndex(Channels2Columns.STARRED_FIELD));
                isFavourite = starredAsInt == 1 ? true : false;
            }

        } catch (Exception e) {
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return isFavourite;
    }

    /**
     * The assignment in the condition records whether the old table exists. The join pairs old _id
     * with new digitalNumber. For each pair the starred flag is copied and the old row is deleted,
     * all in one transaction. Example: old row _id 105 with starred 1 sets starred=1 on the
     * channels2 rows with digitalNumber 105 and deletes old row 105. Any exception rolls back
     * every pair and returns false.
     */
    public static boolean migrateFavourites(EPGDatabase db) {
        if(!(sOldChannelsTableExists = db.isTableExists(EPGDatabase.CHANNELS_TABLE_NAME))) {
            return false;
        }
        boolean didMigrate = false;

        SQLiteDatabase writeableDb = db.getWritableDatabase();
        Cursor cursor = null;
        writeableDb.beginTransaction();
        try {
            String query = String.format(
                    Locale.US,
                    "SELECT %1$s.%3$s, %1$s.%4$s FROM %1$s JOIN %2$s ON %1$s.%3$s = %2$s.%5$s",
                    EPGDatabase.CHANNELS_TABLE_NAME,
                    EPGDatabase.CHANNELS_2_TABLE_NAME,
                    ChannelsColumns.ID_FIELD,
                    ChannelsColumns.STARRED_FIELD,
                    Channels2Columns.DIGITAL_NUMBER
            );
            cursor = writeableDb.rawQuery(query, null);
            while (cursor.moveToNext()) {
                int channelId = cursor.getInt(cursor.getColumnIndex(ChannelsColumns.ID_FIELD));
                int starred = cursor.getInt(cursor.getColumnIndex(ChannelsColumns.STARRED_FIELD));

                ContentValues values = new ContentValues();
                values.put(Channels2Columns.STARRED_FIELD, starred);
                // Matches on digitalNumber, as the join does, so every channels2 row carrying that
                // number receives the flag.
                writeableDb.update(EPGDatabase.CHANNELS_2_TABLE_NAME, values, Channels2Columns.DIGITAL_NUMBER + " = " + channelId, null);
                writeableDb.delete(EPGDatabase.CHANNELS_TABLE_NAME, ChannelsColumns.ID_FIELD + " = " + channelId, null);

                didMigrate = true;
            }
            writeableDb.setTransactionSuccessful();
        } catch (Exception ex) {
            didMigrate = false;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            writeableDb.endTransaction();
        }

        // Runs after the transaction, including after a rollback. Old rows that had no channels2
        // match stay, which keeps the table and the flag.
        if(db.isEmpty(EPGDatabase.CHANNELS_TABLE_NAME)) {
            db.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + EPGDatabase.CHANNELS_TABLE_NAME);
            sOldChannelsTableExists = false;
        }

        return didMigrate;
    }

    /**
     * Marks each registered class as pending; classes registered later start at false.
     */
    private static synchronized void notifyObservers() {
        for(Class<?> key : sStarredUpdateObserverClasses.keySet()) {
            sStarredUpdateObserverClasses.put(key, true);
        }
    }

    /**
     * isInitedFromDb picks the branch: insert a new row, or rewrite the icon of an existing one.
     * updateChannelIcon does nothing when getIconDrawable is null. An exception ends the
     * transaction without marking it successful, so its writes are rolled back.
     */
    public static void persistChannel(Channel channel, byte channelIconBytes[]) {
        EPGDatabase db = EPGController.getInstance().getDatabase();
        SQLiteDatabase writableDb = db.getWritableDatabase();
        writableDb.beginTransaction();
        try {
            if(!channel.isInitedFromDb()) {
                addChannel(channel, channel.getIconDrawable(), channelIconBytes, writableDb);
            } else {
                updateChannelIcon(channel, channel.getIconDrawable(), channelIconBytes);
            }
            writableDb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            writableDb.endTransaction();
        }
    }

    /**
     * Re-registering keeps the existing pending flag instead of resetting it.
     */
    public static synchronized void registerStarredUpdateObserverClass(Class<?> observerClass) {
        if(!sStarredUpdateObserverClasses.containsKey(observerClass)) {
            sStarredUpdateObserverClasses.put(observerClass, false);
        }
    }

    public static void removeFavourite(Channel channel) {
        List<Channel> channels = Arrays.asList(channel);
        updateStarredField(channels, false);
    }

    public static void removeFavourites(List<Channel> channels) {
        updateStarredField(channels, false);
    }

    /**
     * Reads the stored state and writes its opposite, then returns the new state; for example,
     * stored starred 1 leads to removeFavourite and a return of false.
     */
    public static boolean toggleFavourite(Channel channel) {
        boolean favourite = isFavourite(channel);

        if(favourite) {
            removeFavourite(channel);
        } else {
            addFavourite(channel);
        }

        return !favourite;
    }

    /**
     * Writes the bytes to the rows with that channel id and caches the drawable whether or not a
     * row matched. It skips both steps when icon is null or the update throws.
     */
    public static void updateChannelIcon(Channel channel, Drawable icon, byte[] channelIconBytes) {
        if(icon != null) {
            try{
                ContentValues values = new ContentValues();
                values.put(Channels2Columns.ICON_FIELD, channelIconBytes);
                String whereClause = Channels2Columns.CHANNEL_ID + "=" + channel.getId();
                EPGController.getInstance().getDatabase().updateRow(EPGDatabase.CHANNELS_2_TABLE_NAME, values, whereClause);
                sIconCache.put(channel.getImage(), icon);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one OR clause, for example ids 12 and 40 give "channelId=12 or channelId=40". An
     * empty list gives an empty clause, which SQLiteDatabase.update applies to every row.
     */
    private static boolean updateStarredField(List<Channel> channels, boolean value) {
        ContentValues values = new ContentValues();
        values.put(Channels2Columns.STARRED_FIELD, booleanToInt(value));

        StringBuilder whereValues = new StringBuilder();
        boolean firstValue = true;
        for(Channel channel : channels) {
            if(!firstValue) {
                whereValues.append(" or ");
            } else {
                firstValue = false;
            }
            whereValues.append(Channels2Columns.CHANNEL_ID + "=" + channel.getId());
        }
        EPGDatabase epgDb = EPGController.getInstance().getDatabase();
        boolean update = epgDb.updateRow(EPGDatabase.CHANNELS_2_TABLE_NAME, values, whereValues.toString());
        // In-memory channels and observers change only when at least one row was updated.
        if(update) {
            for(Channel channel : channels) {

                // Also update the channel held by EPGData, if it exists
                try{
                    EPGData epgData = EPGData.getInstance();
                    Channel epgChannel = epgData.getChannel(channel.getId());
                    // A null lookup result throws here and is swallowed, so the passed channel
                    // below is still updated.
                    epgChannel.setStarred(value);
                }catch(Exception e) {

                }

                channel.setStarred(value);
            }

            notifyObservers();
        }

        return update;
    }

    /**
     * Returns the pending flag and clears it in one synchronized step. The nested register call
     * takes the same class lock again, which Java monitors allow.
     */
    public static synchronized boolean yieldStarredUpdate(Class<?> observerClass) {
        if(sStarredUpdateObserverClasses.containsKey(observerClass)) {
            boolean wasUpdatePending = sStarredUpdateObserverClasses.get(observerClass);
            if(wasUpdatePending) {
                sStarredUpdateObserverClasses.put(observerClass, false);
            }

            return wasUpdatePending;

        }

        // If observerClass not registered, register it and assume that the update pending value is true
        ChannelDataHelper.registerStarredUpdateObserverClass(observerClass);

        return true;
    }
}
