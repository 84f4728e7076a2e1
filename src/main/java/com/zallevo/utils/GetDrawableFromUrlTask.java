/*
 * Downloads one image URL in an AsyncTask, retrying once on an IOException and decoding first
 * through the handler, then Drawable.createFromStream. Failures are reported from the background
 * thread and success from the UI thread in onPostExecute, always with a null requester.
 */
package com.zallevo.utils;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class GetDrawableFromUrlTask extends AsyncTask<String, Void, Drawable>{

    private AsyncImageHandler mImageHandler;
    
    public GetDrawableFromUrlTask(AsyncImageHandler imageHandler) {
        mImageHandler = imageHandler;
    }
    
    @Override
    protected Drawable doInBackground(String... params) {
        Drawable d = null;
        InputStream data = null;
        int numAttempts = 2;
        // Only the first parameter is read; the task must be executed with at least one URL.
        String url = params[0];
        while(numAttempts > 0) {
            try {
                data = NetworkUtil.fetchData(url);
                break;
            } catch (MalformedURLException e) {
                // Log immediately
                Logger.log(getClass(), 
                            "Warning: Invalid url: " + url, e);
                mImageHandler.onImageLoadingFailed(null, 
                        url, AsyncImageHandler.ErrorCode.INVALID_URL);
                return null;
            } catch (IOException e) {
                numAttempts--;
            }
        }
        
        if(data == null) {
            mImageHandler.onImageLoadingFailed(null, 
                    url, AsyncImageHandler.ErrorCode.NETWORK_FAIL);
        } else {
            // A null from the handler falls back to the platform decoder, and
            // IMAGE_CREATION_FAILED is reported only when both return null.
            d = mImageHandler.getDrawable(data);
            if (d == null) {
                d = Drawable.createFromStream(data, "");
            }
            if(d == null) {
                mImageHandler.onImageLoadingFailed(null, url, 
                        AsyncImageHandler.ErrorCode.IMAGE_CREATION_FAILED);
            }
            try {
                data.close();
            } catch (IOException e) {
                // Nothing more to do with the stream.
            }
        }
        
        return d;
    }
    
    @Override
    protected void onPostExecute(Drawable result) {
        // A null result means a failure was already reported in doInBackground, so nothing more is
        // sent.
        if (result != null) {
            mImageHandler.onImageLoaded(null, result);
        }
    }

}
