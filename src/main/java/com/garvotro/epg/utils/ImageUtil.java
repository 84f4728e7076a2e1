package com.garvotro.epg.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.ChannelDataHelper;
import com.garvotro.epg.soap.model.Channel;
import com.zallevo.utils.AsyncImageHandler;
import com.zallevo.utils.AsyncImageLoader;
import com.zallevo.utils.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Class that handles how images {@link Drawable}'s are fetched, decoded, and loaded into an {@link ImageView}
 *
 */
public class ImageUtil implements AsyncImageHandler {

    /**
     * Static, so it is shared by every instance. decodeImage gets whatever setResources last
     * stored, which may be null.
     */
    private static Resources mResources;
    private boolean mLoadMoreIcons;
    private boolean mThreadStarted;
    private AsyncImageLoader mImageLoader;


    /**
     * Outside tablet mode the loader thread starts here; in tablet mode it waits for
     * startProcessingThread. mThreadStarted is set only by that method, not here.
     */
    public ImageUtil(AsyncImageLoader imageLoader) {
        mImageLoader = imageLoader;
        if (!EPGController.getInstance().inTabletMode()) {
            Thread t = new Thread(mImageLoader);
            t.start();
        }
    }

    public ImageUtil() {
        mImageLoader = new AsyncImageLoader(ImageUtil.this);
        if (!EPGController.getInstance().inTabletMode()) {
            // Kick off the thread that polls the image queue
            Thread t = new Thread(mImageLoader);
            t.start();
        }
    }

    /**
     * This method starts the processing thread that handles image requests, if it has not
     * already been started by this method.
     */
    public void startProcessingThread() {
        if (!mThreadStarted) {
            Thread t = new Thread(mImageLoader);
            t.start();
            mThreadStarted = true;
        }
    }

    /**
     * Sets the resources used when decoding images.
     *
     * @param res
     */
    public static void setResources(Resources res) {
        mResources = res;
    }

    /**
     * Method that decodes the image at half its size.
     *
     * @param is
     * @return
     */
    public static Drawable decodeImage(InputStream is, Resources resources) {
        Drawable d = null;
        try {
            // An inSampleSize of 2 halves each dimension, so a 200x100 image decodes to 100x50, a
            // quarter of the pixels. Returns null only if an exception is thrown.
            int scale = 2;

            //Decode with inSampleSize
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            Bitmap bm = BitmapFactory.decodeStream(is, null, options);

            d = new BitmapDrawable(resources, bm);
        } catch (Exception e) {
            Logger.log(ImageUtil.class, "decodeImage", e);
        }
        return d;
    }

    /**
     * Performs a blocking network read. Any failure, including a malformed url, yields null.
     */
    public static Drawable getDrawable(String url, boolean shouldDecodeBitmap) {
        Drawable d = null;
        try {
            URL requestURL = new URL(url);
            InputStream stream = (InputStream) requestURL.getContent();
            if (shouldDecodeBitmap) {
                d = decodeImage(stream, mResources);
            } else {
                d = Drawable.createFromStream(stream, "");
            }
            stream.close();
        } catch (Exception e) {
        }
        return d;
    }


    /**
     * Start a thread that disables persisting channels after 60 seconds.
     * Note: that a resquest will not be interrupted but will terminate after the responce is computed.
     *
     * @param channels
     */
    public void persistChannelIcons(List<Channel> channels) {
        // A timer thread clears this flag after 60000 ms, which is 60 s. The flag is checked only
        // before each channel, so a request already running completes.
        mLoadMoreIcons = true;
        // Start thread!
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(60000);
                    mLoadMoreIcons = false;
                } catch (Exception e) {
                }
            }
        }.start();
        // Loop requesting images until the time is up
        for (Channel c : channels) {
            if (!mLoadMoreIcons) {
                break;
            }

            String url;
            boolean shouldDecodeBitmap = false;
            // Tablet mode uses the HQ logo decoded at half size. Otherwise the channel's image
            // path is appended to the host and decoded at full size.
            if (EPGController.getInstance().inTabletMode()) {
                url = getEpgHQUrl(c.getDigitalNumber());
                shouldDecodeBitmap = true;
            } else {
                url = "http://www.tvguide.example" + c.getImageURL();
            }

            Drawable icon = getDrawable(url, shouldDecodeBitmap);
            if (icon != null) {
                c.setIconDrawable(icon);
            }
        }
        // Runs once the loop ends or time is up, for the whole list, including channels that got
        // no new icon.
        ChannelDataHelper.persistChannelsSync(channels);
    }

    /**
     * Method access the datahelper class to determine if the icon is in the database.
     * Returns the icon from the database, or null if there is none.
     *
     * @param channel
     */
    private Drawable getIconDrawable(Channel channel) {
        Drawable d = null;
        Drawable icon = ChannelDataHelper.getChannelIcon(channel);
        if (icon != null) {
            d = icon;
        }
        return d;
    }

    /**
     * Method that gets the icon for the specified channel.
     *
     * @param channel
     * @return
     */
    public Drawable getChannelIcon(ImageView iconView, Channel channel) {
        // Returns the stored icon, or null while a download is pending. The view is registered on
        // every call so it is updated when the image arrives. Only one request per channel is sent
        // while isRequestInProgress is set; the flag is cleared when the image loads or fails.
        Drawable d = getIconDrawable(channel);

        if (d == null) {
            // Check that the channel is not already requested
            if (!channel.isRequestInProgress()) {
                String url;
                if (EPGController.getInstance().inTabletMode()) {
                    url = ImageUtil.getEpgHQUrl(channel.getDigitalNumber());
                } else {
                    url = "http://www.tvguide.example" + channel.getImageURL();
                }
                mImageLoader.addViewRequest(iconView, channel);
                mImageLoader.newImageRequest(channel, url);
                channel.setRequestInProgress(true);
            } else {
                mImageLoader.addViewRequest(iconView, channel);
            }
        }
        return d;
    }

    public static String getSuggestTabPosterUrl(String url) {
        // Drops the last four characters, so "p1.jpg" becomes "p1_tab.jpg". The url must be at
        // least four characters long.
        url = url.substring(0, url.length() - 4);
        return url + "_tab.jpg";
    }


    public static String getEpgHQUrl(int channel) {
        // For example, channel 101 gives a URL ending in "101HQ.png".
        return "http://www.tvguide.example/cms/fragments/fragment_epgflash/logoshq/" + channel + "HQ.png";
    }

    public static int getResForRating(float rating) {
        // Only exact half steps from 0 to 5 match, and these are exact in float. Any other value,
        // such as 3.7, returns 0, meaning no resource.
        int res = 0;
        if (rating == 0) {
            res = R.drawable.starrating_0;
        } else if (rating == 0.5) {
            res = R.drawable.starrating_0_5;
        } else if (rating == 1) {
            res = R.drawable.starrating_1;
        } else if (rating == 1.5) {
            res = R.drawable.starrating_1_5;
        } else if (rating == 2) {
            res = R.drawable.starrating_2;
        } else if (rating == 2.5) {
            res = R.drawable.starrating_2_5;
        } else if (rating == 3) {
            res = R.drawable.starrating_3;
        } else if (rating == 3.5) {
            res = R.drawable.starrating_3_5;
        } else if (rating == 4) {
            res = R.drawable.starrating_4;
        } else if (rating == 4.5) {
            res = R.drawable.starrating_4_5;
        } else if (rating == 5) {
            res = R.drawable.starrating_5;
        }
        return res;
    }

    @Override
    public Drawable getDrawable(InputStream in) {
        return null;
    }

    @Override
    public void onImageLoaded(Object obj, Drawable image) {
        // Objects other than Channel are ignored. A channel read from the database gets only its
        // icon updated; any other channel is given the icon and stored whole.
        if (obj instanceof Channel) {
            Channel channel = (Channel) obj;
            channel.setRequestInProgress(false);
            if (channel.isInitedFromDb()) {
                ChannelDataHelper.updateChannelIcon(channel, image);
            } else {
                channel.setIconDrawable(image);
                ChannelDataHelper.persistChannel(channel);
            }
        }
    }

    @Override
    public void onImageLoadingFailed(Object obj, String url, ErrorCode errorCode) {
        if (obj instanceof Channel) {
            ((Channel) obj).setRequestInProgress(false);
        }
    }
}
