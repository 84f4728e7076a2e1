/*
 * Downloads images on a single worker thread that runs this Runnable, taking requests in order
 * from a blocking queue. Callers enqueue a requester with a URL and may bind ImageViews to that
 * requester; after a download the handler is told of success or failure, and every bound view
 * receives the drawable on its own UI thread. The handler is held only weakly, so each callback
 * first checks it is still alive. stopThread ends the loop and reset discards pending requests and
 * view bindings.
 */
package com.zallevo.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncImageLoader implements Runnable {

    public static boolean DEBUG = false;
    
    public static class ImageRequest {
        public Object mRequester;
        public String mUrl;
        
        public ImageRequest(Object requester, String url) {
            mRequester = requester;
            mUrl = url;
        }
    }
    
    private WeakReference<AsyncImageHandler> mImageHandlerRef;
    /**
     * Maps each waiting ImageView to the requester it shows; a concurrent map because callers add
     * entries while the worker thread reads and removes them.
     */
    private Map<ImageView, Object> mRequestMap = new ConcurrentHashMap<ImageView, Object>();
    private BlockingQueue<ImageRequest> mRequestQueue;
    private Thread mThread;
    
    public AsyncImageLoader(AsyncImageHandler observer) {
        mImageHandlerRef = new WeakReference<AsyncImageHandler>(observer);
        mRequestQueue = new LinkedBlockingQueue<ImageRequest>();
    }
    
    /**
     * Has no effect until run has recorded its thread; running the loader on a thread again
     * records a new one.
     */
    public void stopThread() {
        if(mThread != null) {
            Thread t = mThread;
            mThread = null;
            t.interrupt();
        }
    }
    
    public void reset() {
        mRequestMap.clear();
        mRequestQueue.clear();
    }
    
    private boolean hasImageHandler() {
        return mImageHandlerRef != null && mImageHandlerRef.get() != null;
    }
    
    private AsyncImageHandler getImageHandler() {
        return mImageHandlerRef.get();
    }
    
    @Override
    public void run() {
        mThread = Thread.currentThread();
        while(true) {
            try {
                // take blocks until a request arrives, so an idle worker waits here; an interrupt
                // raised while fetching surfaces at the next take.
                ImageRequest request = mRequestQueue.take();
                fetchImage(request);
            } catch (InterruptedException e) {
                if(DEBUG) Logger.log(getClass(), "run interrupted", e);
                // stopThread() clears mThread before interrupting
                if(mThread == null) {
                    return;
                }
            }
        }
    }

    public void newImageRequest(Object requester, String url) {
        mRequestQueue.add(new ImageRequest(requester, url));
        if(DEBUG) {
            Logger.log(getClass(), "New image request. Url: " + url + 
                                            ", requester: " + requester);
        }
    }
    
    public void newImageRequest(Object requester, String url, ImageView imageView) {
        newImageRequest(requester, url);
        if(imageView != null) {
            addViewRequest(imageView, requester);
        }
    }
    
    public void addViewRequest(ImageView imageView, Object requester) {
        mRequestMap.put(imageView, requester);
    }
    
    public boolean isIdle() {
        // Only reports the queue: a request already taken by run may still be downloading.
        return mRequestQueue.isEmpty();
    }
    
    private void fetchImage(ImageRequest request) {
        Drawable d = null;
        InputStream data = null;
        // Two attempts in all, and only an IOException uses one up, so after two network failures
        // data stays null and NETWORK_FAIL is reported below.
        int numAttempts = 2;
        while(numAttempts > 0) {
            try {
                data = NetworkUtil.fetchData(request.mUrl);
                break;
            } catch (MalformedURLException e) {
                // Log immediately
                Logger.log(getClass(), 
                            "Warning: Invalid url: " + request.mUrl, e);
                // MalformedURLException is caught before IOException, which it extends, so a bad
                // URL fails at once with INVALID_URL and is not retried.
                if(hasImageHandler()) {
                    getImageHandler().onImageLoadingFailed(request.mRequester, 
                                        request.mUrl, AsyncImageHandler.ErrorCode.INVALID_URL);
                }
                return;
            } catch (IOException e) {
                numAttempts--;
            } catch(Throwable t) {
                Logger.log(getClass(), "Warning: Unknown error: " + request.mUrl, t);
                if(hasImageHandler()) {
                    getImageHandler().onImageLoadingFailed(request.mRequester, 
                                        request.mUrl, AsyncImageHandler.ErrorCode.UNKNOWN_ERROR);
                }
                return;
            }
        }
        
        if(data == null) {
            if(hasImageHandler()) {
                getImageHandler().onImageLoadingFailed(request.mRequester, 
                        request.mUrl, AsyncImageHandler.ErrorCode.NETWORK_FAIL);
            }
            return; // even after multiple attempts, fetching data failed
        }
        
        if(hasImageHandler()) {
            // The handler gets the first chance to decode the stream; Drawable.createFromStream is
            // the fallback when it returns null or has been collected.
            d = mImageHandlerRef.get().getDrawable(data);
        }
        if(d == null)
            d = Drawable.createFromStream(data, "");
        try {
            data.close();
        } catch (IOException e) {
            if(DEBUG) Logger.log(getClass(), "Could not close stream: " + request.mUrl, e);
        }
        if(d != null) {
            if(DEBUG) {
                Logger.log(getClass(), "Image loaded for url: " + request.mUrl);
            }
            if(mImageHandlerRef != null && mImageHandlerRef.get() != null) {
                mImageHandlerRef.get().onImageLoaded(request.mRequester, d); 
            }
            handleViewRequests(d, request.mRequester);
        } else {
            if(DEBUG) {
                Logger.log(getClass(), "Warning: Image could not be loaded from: " + request.mUrl);
            }
            if(hasImageHandler()) {
                getImageHandler().onImageLoadingFailed(request.mRequester, 
                        request.mUrl, AsyncImageHandler.ErrorCode.IMAGE_CREATION_FAILED);
            }
        } 
    }
    
    private void handleViewRequests(Drawable d, Object requester) {
        // loop through view mapping
        // Every view bound to this requester gets the image, matched with equals.
        if(mRequestMap.containsValue(requester)) {
            // The containsValue check skips the scan when no view waits on this requester;
            // removing while iterating is allowed by the ConcurrentHashMap, and each matched view
            // is unbound so a later image for the same requester does not reach it.
            final Set<ImageView> set = mRequestMap.keySet();
            for(final ImageView imgView : set) {
                final Object bound = mRequestMap.get(imgView);
                if(bound != null && bound.equals(requester)) {
                    updateImageView(imgView, d);
                    mRequestMap.remove(imgView);
                }
            }
        }
    }
    
    private void updateImageView(final ImageView view, final Drawable d) {
        // post runs the update on the view's UI thread, since this method is called from the
        // worker thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setImageDrawable(d);
            }
        });
    }

}
