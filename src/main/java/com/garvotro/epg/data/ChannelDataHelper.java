package com.garvotro.epg.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGDatabase.ChannelColumns;
import com.garvotro.epg.soap.model.Channel;
import com.zallevo.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Class for performing various operations on the channels table that
 * stores channel icons and favourites. To store a channel to the table,
 * insert method must be used. To modify an already initialised channel,
 * either updateChannelIcon or updateStarredField
 * must be called.
 * 
 * Also includes helper methods for initialising channels at startup and
 * retrieving certain fields from the database.
 * 
 */
public class ChannelDataHelper {

    private static EPGController sEpgController = EPGController.getInstance();
    
    private static final boolean DEBUG = false;
    
    private static List<FavouritesObserver> sObservers = new ArrayList<FavouritesObserver>();
    
    public interface FavouritesObserver {
        public void onFavouritesChanged();
    }
    
    private ChannelDataHelper() {}
    
    /**
     * Register an observer for favourite changes that goes off
     * when the favourites change.
     * @param o observer to add
     */
    public static void addObserver(FavouritesObserver o) {
        sObservers.add(o);
    }
    
    /**
     * Unregister an observer added with addObserver.
     * @param o observer to remove
     */
    public static void removeObserver(FavouritesObserver o) {
        sObservers.remove(o);
    }
    
    /**
     * Goes off when the the favourites change.
     */
    public static void notifyObservers() {
        for (FavouritesObserver o : sObservers) {
            o.onFavouritesChanged();
        }
    }
    
    
    /**
     * Thread that handles persisting Channels to database.
     */
    private static class PersistHandler implements Runnable {

        private BlockingQueue<Channel> mRequestQueue = new LinkedBlockingQueue<Channel>();
        
        public PersistHandler() {}
        
        @Override
        public void run() {
            SQLiteDatabase db = sEpgController.getDatabase().getWritableDatabase();
            
            while (true) {
                try {
                    
                    Channel channel = mRequestQueue.take();
                   
                    
                    // reopen the database if it has been closed
                    if (!db.isOpen()) {
                        db = sEpgController.getDatabase().getWritableDatabase();
                    }
                    
                    // add the channel to the database
                    addChannel(channel, channel.getIconDrawable(), db);
                    
                    // clear the drawable and let gc do its thing
                    channel.setIconDrawable(null);
                } catch (InterruptedException e) {
                    Logger.log(this.getClass(), "Failed to persist", e);
                } 
            }
        }

        /**
         * Create a request to persist a channel. before calling this, you
         * must call Channel.setIconDrawable() to save the icon
         */
        public void newPersistRequest(Channel channel) {
            // this should never fail since it's an unbounded queue
            mRequestQueue.add(channel);
        }
    }
    
    private static PersistHandler sPersistHandler = new PersistHandler();
    
    static {
        // start the persist thread. it will execute until the application dies
        new Thread(sPersistHandler).start();
    }
    
    /**
     * Check if the table is empty, to determine if the channels should be
     * requested or loaded from the database.
     * @return true if the table is empty, else false
     */
    public static boolean isEmpty() {
        return sEpgController.getDatabase().isEmpty(EPGDatabase.CHANNELS_TABLE_NAME);
    }
    
    public static void clearChannelsTable() {
    }
    
    /**
     * Empty all icon fields, since the icon may be different.
     */
    public static void clearIconCache() {
        ContentValues values = new ContentValues();
        values.put(ChannelColumns.ICON_FIELD, new byte[0]);
        sEpgController.getDatabase().updateRow(
                EPGDatabase.CHANNELS_TABLE_NAME, values, null);
    }
    
    /**
     * Add a new Channel to the background queue for the PersistHandler to
     * handle persisting to the database.
     * @param channel the channel to add
     */
    public static void persistChannel(Channel channel) {
        sPersistHandler.newPersistRequest(channel);
    }
    
    /**
     * Persists a list of channels synchronously, within a single
     * manually handled transaction.
     */
    public static void persistChannelsSync(List<Channel> channels) {
        SQLiteDatabase db = sEpgController.getDatabase().getWritableDatabase();
        
        db.beginTransaction();
        try {
            for (Channel channel : channels) {
                Drawable icon = channel.getIconDrawable();
                if (icon == null) {
                    continue;
                }
                
                if (!channel.isInitedFromDb()) {
                    addChannel(channel, icon, db);
                } else {
                    updateChannelIcon(channel, icon);
                }
                
                channel.setIconDrawable(null);
            }
            // only flag this as successful if everything was ok
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // didn't work, the transaction is rolled back
        } finally {
            // commits the transaction if it is successful, otherwise rolls back
            db.endTransaction();
        }
    }
    
    private static byte[] drawableToByteArray(Drawable icon) {
        byte[] imageData = null;
        if (icon != null) {
            Bitmap picture = ((BitmapDrawable) icon).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imageData = stream.toByteArray();
        }
        
        return imageData;
    }
    
    private static int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }
    
    /**
     * Add a channel to the database, along with it's icon and
     * starred status.
     * 
     * If no icon is specified, field will be empty, but others fields
     * will have been inserted.
     *  
     * @param channel channel to add
     * @param icon icon to add, set null for empty field
     * @param db writable database to insert into
     * @return true if successful, else false
     */
    private static boolean addChannel(Channel channel, Drawable icon, SQLiteDatabase db) {
        boolean res;
        
        try {

            ContentValues values = new ContentValues();
            values.put(ChannelColumns.ID_FIELD, channel.getDigitalNumber());
            values.put(ChannelColumns.STARRED_FIELD,
                    booleanToInt(channel.isStarred()));
            
            if (icon != null) {
                byte[] imageData = drawableToByteArray(icon);
                values.put(ChannelColumns.ICON_FIELD, imageData);
            }
            
            res = db.insert(EPGDatabase.CHANNELS_TABLE_NAME, null, values) > 0;
        } catch (Exception e) {
            res = false;
        }
        
        return res;
    }

    /**
     * Update a channel's icon if it's initialised. This leaves all other
     * fields intact. Should be called once a channel's icon has been loaded
     * to update the database.
     * @param channel channel to update
     * @param icon icon to update
     */
    public static void updateChannelIcon(Channel channel, Drawable icon) {
        
        if (icon != null) {
            try {
                String where = ChannelColumns.ID_FIELD + "=" +
                    channel.getDigitalNumber();
                
                ContentValues values = new ContentValues();
                byte[] imageData = drawableToByteArray(icon);
                values.put(ChannelColumns.ICON_FIELD, imageData);
                
                sEpgController.getDatabase().updateRow(EPGDatabase.CHANNELS_TABLE_NAME, values, where);
            } catch (Exception e) {}
        }
    }
    
    /**
     * Get a cursor to the entire channels table.
     * @return Cursor for all rows in channels table
     */
    public static Cursor getAllChannels() {
        return sEpgController.getDatabase().fetchAll(EPGDatabase.CHANNELS_TABLE_NAME);
    }
    
    /**
     * Initialise all the channels from the database that are in a list.
     * @param channels channels to initialise
     * @return true if something was initialised, otherwise false
     */
    public static boolean initChannels(List<Channel> channels) {
        boolean res;
        
        if (!isEmpty()) {
            SQLiteDatabase db = sEpgController.getDatabase().getReadableDatabase();
            for (Channel channel : channels) {
                initChannel(channel, db);
            }
            res = true;
        } else {
            res = false;
        }
        
        return res;
    }
    
    /**
     * Get a channel's icon from the database. Does not perform any optimisations,
     * therefore is quite expensive. 
     * @return channel logo
     */
    public static Drawable getChannelIcon(Channel channel) {
        Cursor cursor = getChannelData(channel.getDigitalNumber(),
                sEpgController.getDatabase().getReadableDatabase());
        
        byte[] imageData;
        Drawable icon = null;
        if (cursor.moveToFirst()) {
            imageData = cursor.getBlob(cursor.getColumnIndex(
                    ChannelColumns.ICON_FIELD));
            if (imageData != null && imageData.length > 1) {
                
                icon = Drawable.createFromStream(
                        new ByteArrayInputStream(imageData), "");
            }
        }
        cursor.close();
        
        return icon;
    }
    
    /**
     * Initialise a channel that is already in the database, for example
     * setting it's starred attribute status.
     * @param channel channel to initialise data
     * @return true if channel is already in the database, otherwise false
     */
    public static boolean initChannel(Channel channel) {
        return initChannel(channel, sEpgController.getDatabase().getReadableDatabase());
    }
    
    private static boolean initChannel(Channel channel, SQLiteDatabase db) {
        Cursor cursor = getChannelData(channel.getDigitalNumber(), db);
        boolean res;
        
        if (cursor.moveToFirst()) {
            // favourites
            int starred = cursor.getInt(cursor.getColumnIndex(
                    ChannelColumns.STARRED_FIELD));
            
            cursor.close();
            channel.setStarred(starred == 1);
            channel.setInitedFromDb(true);
            res = true;
        } else {
            cursor.close();
            res = false;
        }
        
        return res;
    }
    
    /**
     * Get Cursor for a particular channel.
     * @param channelNum logical channel number
     * @return cursor for channel, empty if channel doesn't exist
     */
    public static Cursor getChannelData(int channelNum) {
        SQLiteDatabase db = sEpgController.getDatabase().getReadableDatabase();
        return getChannelData(channelNum, db);
    }
    
    /**
     * Get cursor for a particular channel.
     * Warning: the cursor is empty if channel is not initialised, so always
     * check cursor.moveToFirst().
     * @param channelNum channel to get data for
     * @param db readable database to query
     * @return Cursor for channel, which may be empty
     */
    private static Cursor getChannelData(int channelNum, SQLiteDatabase db) {
        // get the result of a query based on the channel id
        String query = "select *"
            + " from " + EPGDatabase.CHANNELS_TABLE_NAME
            + " where " + ChannelColumns.ID_FIELD
            + " = " + channelNum;
        
        Cursor c = db.rawQuery(query, null);
        
        return c;
    }
    
    /**
     * Add a channel as a favourite, so that it's in the Favourites category.
     * @param channel the channel to make a favourite
     * @return true if channel is made a favourite, else false
     */
    public static boolean addFavourite(Channel channel) {
        return updateStarredField(channel, true);
    }
    
    /**
     * Remove a channel from Favourites.
     * @param channel channel to remove from favourites
     */
    public static void removeFavourite(Channel channel) {
        updateStarredField(channel, false);
    }
    
    /**
     * Update whether a channel is starred/favourite or not. This doesn't
     * change the channel icon, just the starred status. Can be called to
     * change favourite status.
     * @param channel the channel to check
     * @param favourite true if channel is to be starred, or false if not
     */
    private static boolean updateStarredField(Channel channel, boolean favourite) {

        ContentValues values = new ContentValues();
        values.put(ChannelColumns.STARRED_FIELD, booleanToInt(favourite));
        
        String where = ChannelColumns.ID_FIELD + "=" +
            channel.getDigitalNumber();
        
        boolean res = sEpgController.getDatabase().updateRow(EPGDatabase.CHANNELS_TABLE_NAME, values, where);
        
        if (res) {
            res = true;
            channel.setStarred(favourite);
            notifyObservers();
        }
        
        return res;
    }
    
    /**
     * Check if the given channel is a favourite.
     * Warning: make sure the channel is in the database otherwise it will
     * return false, when it should actually be true.
     * @param channel the channel to check
     * @return true if channel is a favourite, otherwise false
     */
    public static boolean isFavourite(Channel channel) {
        String query = "select " + ChannelColumns.STARRED_FIELD
            + " from " + EPGDatabase.CHANNELS_TABLE_NAME
            + " where " + ChannelColumns.ID_FIELD
            + " = " + channel.getDigitalNumber();
        
        Cursor c = sEpgController.getDatabase().getQueryResults(query);
        
        boolean res;
        if (res = c.moveToFirst()) {
            int starred = c.getInt(c.getColumnIndex(ChannelColumns.STARRED_FIELD));
            res = starred == 1;
        }
        c.close();
        
        return res;
    }
    
    /**
     * Get all favourites ordered by channel id.
     * @return Cursor for rows starred favourites rows in the channels table
     */
    public static Cursor getFavourites() {
        String query = "select *"
            + " from " + EPGDatabase.CHANNELS_TABLE_NAME
            + " where " + ChannelColumns.STARRED_FIELD
            + " = 1 order by " + ChannelColumns.ID_FIELD + " ASC";
        
        Cursor c = sEpgController.getDatabase().getQueryResults(query);
        
        return c;
    }
    
    public static void printTable() {
    }
}
