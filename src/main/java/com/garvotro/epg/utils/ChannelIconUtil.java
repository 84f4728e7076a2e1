/*
 * Loads channel logos for the guide. fetchChannelIcon reuses a drawable already held by the
 * channel, then one from the local channel store, and only then starts an asynchronous download.
 * Downloads are throttled by a static count of requests in flight, which is zeroed once a
 * one-second window lapses; the callbacks decrement it and clear the channel's in-progress flag.
 * Downloaded bytes are decoded (downsampled on low-memory devices), attached to the channel,
 * persisted and announced on the event bus. checkUpdatedIconsStatus separately expires the stored
 * icons, using a timestamp kept in shared preferences.
 */
package com.garvotro.epg.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.IconReload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelIconUtil {

    /**
     * Target width and height, in pixels, that icons are downsampled toward on low-memory devices.
     */
    private static final int LOW_MEMORY_ICON_DIMENSIONS = 90;
    /**
     * Once sNumChannelsBeingRequested reaches this value, fetchChannelIcon returns null without
     * queuing another download.
     */
    private static final int MAX_NUM_SIMULTANEOUS_CHANNEL_REQUESTS = 10;

    /**
     * Counts downloads started and not yet answered. It is shared by every caller, and it is also
     * forced to zero whenever sChannelRequestResetTime has passed.
     */
    private static int sNumChannelsBeingRequested;
    /**
     * Epoch milliseconds after which the counter is zeroed. It is pushed CHANNEL_RESET_TIMEOUT_MS
     * ahead each time a call gets past the limit check.
     */
    private static long sChannelRequestResetTime;

    // EPG cache expiry time for Channel images of every 90 mins.
    // Channel images will be refreshed when the cache does not contain images OR CHANNEL_ICON_EXPIRY has passed
    public static final long CHANNEL_ICON_EXPIRY = 90 * 60; // 90 mins
    /**
     * Window length in milliseconds used for sChannelRequestResetTime.
     */
    private static long CHANNEL_RESET_TIMEOUT_MS = 1000;

    /**
     * Shared-preferences key holding the last expiry stamp, in seconds since the epoch.
     */
    private static final String KEY_LAST_ICON_UPDATE = "lastIconUpdate";
    private static final String TAG = ChannelIconUtil.class.getName();

    private ChannelIconUtil() {
    }

    public static int getNumChannelsBeingRequested() {
        return sNumChannelsBeingRequested;
    }

    public static void setNumChannelsBeingRequested(int numChannelsBeingRequested) {
        sNumChannelsBeingRequested = numChannelsBeingRequested;
    }

    /**
     * Expects options already filled by a bounds-only decode. If either raw side exceeds the
     * request, each side's ratio is rounded and the smaller one is used; otherwise the result is
     * 1, meaning no downsampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth,
            int reqHeight) {
        // Raw Height and widths of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 400x300 raw image against a 90x90 request gives widthRatio round(4.44)=4 and
        // heightRatio round(3.33)=3, so the sample size is 3.
        if (height > reqHeight || width > reqWidth) {
            // Rounded ratios of the raw dimensions to the requested dimensions
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Use the smaller of the two ratios as inSampleSize
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns true only when stored icons were cleared. That needs a non-empty channel store, an
     * earlier stamp and more than CHANNEL_ICON_EXPIRY seconds (5,400) since that stamp. Any
     * Throwable is swallowed and gives false.
     */
    public static boolean checkUpdatedIconsStatus(Context context) {
        // Check whether the cached channel icons have expired
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences("garvotroEpg",
                    Context.MODE_PRIVATE);
            // A value of -1 means no stamp has been written yet.
            long lastUpdateTime = sharedPrefs.getLong(KEY_LAST_ICON_UPDATE, -1);

            IconReload iconReload = new IconReload();
            // Current time in whole seconds, the same unit as CHANNEL_ICON_EXPIRY and the stored
            // stamp.
            iconReload.setReload(System.currentTimeMillis() / 1000);

            if (!ChannelDataHelper.isEmpty(EPGController.getInstance().getDatabase())
                    && lastUpdateTime != -1) {
                // Example: a stamp of 10,000 and a current time of 15,401 differ by 5,401, which
                // exceeds 5,400, so icons are cleared. At a difference of exactly 5,400 they are
                // kept.
                if (((iconReload.getReload() - lastUpdateTime) > CHANNEL_ICON_EXPIRY) && iconReload.getReload() > 0) {
                    // clear the cache to next time load the new images
                   ChannelDataHelper.clearIconCache();
                   SharedPreferences.Editor editor = sharedPrefs.edit();
                   // Restarts the expiry window from now.
                   editor.putLong(KEY_LAST_ICON_UPDATE, iconReload.getReload());
                   editor.commit();
                    return true;
                }
            } else {
                // Empty database or no previous update: record the current time
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putLong(KEY_LAST_ICON_UPDATE, iconReload.getReload());
                editor.commit();
            }

        } catch (Throwable tr) {

        }
        return false;
    }


    /**
     * On low-memory devices a bounds-only pass reads the dimensions first and sets inSampleSize
     * toward 90x90. On other devices inSampleSize is left untouched and the image decodes at full
     * size.
     */
    public static Drawable createScaledDrawableFromBytes(byte[] imageBytes) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (EPGController.getInstance().isLowMemoryDevice()) {
            options.inJustDecodeBounds = true;
            // Because inJustDecodeBounds is set, this pass only fills outWidth and outHeight and
            // produces no pixels.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

            // Calculate inSampleSize
            options.inSampleSize =
                    calculateInSampleSize(options, LOW_MEMORY_ICON_DIMENSIONS, LOW_MEMORY_ICON_DIMENSIONS);
        }

        // Decode Bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Second pass that actually decodes the pixels.
        final Bitmap bitmap =
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        return new BitmapDrawable(EPGApplication.getContext()
                .getResources(), bitmap);
    }


    /**
     * Returns a drawable at once when one is held on the channel or in the local store, otherwise
     * null. A null means the icon arrives later through ChannelEvents.ImageReturned, if the
     * download succeeds. The imageView is only set in the local-store case.
     */
    public static Drawable fetchChannelIcon(ImageView imageView,
            final Channel channel) {
        if (channel.getIconDrawable() != null) {
            return channel.getIconDrawable();
        }
        Drawable image = ChannelDataHelper.getChannelIcon(channel);
        if (image != null) {
            if (imageView != null) {
                imageView.setImageDrawable(image);
            }
            return image;
        }

        // Reset the number of requests once the reset timeout has passed
        if (sChannelRequestResetTime < System.currentTimeMillis()) {
            sNumChannelsBeingRequested = 0;
        }

        // Let at most MAX_NUM_SIMULTANEOUS_CHANNEL_REQUESTS be requested at a time
        if (sNumChannelsBeingRequested >= MAX_NUM_SIMULTANEOUS_CHANNEL_REQUESTS) {
            return null;
        }
        // Extends the window even when the channel below is already being fetched.
        sChannelRequestResetTime = System.currentTimeMillis() + CHANNEL_RESET_TIMEOUT_MS;

        // The per-channel flag stops duplicate downloads; if one is already running, null is
        // returned and nothing is counted.
        if (!channel.isRequestInProgress()) {
            ++sNumChannelsBeingRequested;
            channel.setRequestInProgress(true);
            String iconUrl = ChannelIconUtil.getIconUrl(channel);
            EPGAPIService.getInstance(Inject.getSharedPrefRepo())
                    .downloadChannelIcon(iconUrl)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                Response<ResponseBody> response) {
                            // The slot is freed before the success check, so unsuccessful
                            // responses also release it.
                            setNumChannelsBeingRequested(getNumChannelsBeingRequested()-1);
                            // A valid response - update if relevant
                            if (response.isSuccessful()) {
                                try {
                                    // Reading the body can throw. That is caught below together
                                    // with decode and persist failures, which leaves the channel
                                    // without a drawable.
                                    byte[] bytes = response.body().bytes();
                                    Drawable drawable = createScaledDrawableFromBytes(bytes);
                                    // The drawable is set before persisting and posting, so
                                    // handlers of ImageReturned find it through getIconDrawable.
                                    channel.setIconDrawable(drawable);
                                    ChannelDataHelper.persistChannel(channel, bytes);
                                    EPGEventBus.post(new ChannelEvents.ImageReturned(channel));
                                } catch (Exception e) {
                                    Log.w(TAG, "Channel icon could not be loaded", e);
                                }
                            }
                            // Cleared on every response, so a later fetch can retry this channel.
                            channel.setRequestInProgress(false);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call,
                                Throwable t) {
                            setNumChannelsBeingRequested(getNumChannelsBeingRequested()-1);
                            channel.setRequestInProgress(false);
                        }
                    });
        }
        return null;
    }

    /**
     * Appends the channel's medium image path to a fixed host.
     */
    private static String getIconUrl(Channel channel) {
        return "https://www.epg-images.example" +
                channel.getChannelImages()
                        .getMedium();
    }
}
