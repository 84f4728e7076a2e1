package com.zallevo.utils;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Callbacks for image loads. AsyncImageLoader calls them all on its worker thread;
 * GetDrawableFromUrlTask reports failures from its background thread and successes on the UI
 * thread.
 */
public interface AsyncImageHandler {
    
    /**
     * Reason passed to onImageLoadingFailed.
     */
    public enum ErrorCode {
        INVALID_URL,
        NETWORK_FAIL,
        IMAGE_CREATION_FAILED,
        UNKNOWN_ERROR
    }
    
    /**
     * Gets a drawable from the InputStream which represents image data
     * @param data
     * @return
     */
    public Drawable getDrawable(InputStream data);

    /**
     * Called on successful image load from network
     * @param requester 
     * @param drawable
     */
    public void onImageLoaded(Object requester, Drawable drawable);
    
    /**
     * Called if there was any failure in image download
     * Might be invoked from any of the following reasons:
     *      1. Invalid URL
     *      2. Network issue
     *      3. Drawable creation failure
     *      4. Others
     *      
     * @param requester 
     * @param url
     * @param code
     */
    public void onImageLoadingFailed(Object requester, String url, ErrorCode code);
    
}
