/*
 * A RelativeLayout that loads an image from a URL through a RoboSpice SpiceManager and shows one
 * of four stacked children: progress, error, no-image or the ImageView. The visible child is the
 * one whose index equals the current State's position. The constructor builds those children in
 * that index order from styled attributes, using empty placeholders for omitted layouts, and then
 * resets to UNINITIALISED. loadImage cancels any earlier request, records the URL and dispatches a
 * fetch; its ImageRequestListener crops the result off the main thread, stores it in an optional
 * LruCache keyed by URL, and shows it only if that URL is still current.
 * tryToLoadImageFromCacheOtherwiseFetch checks that cache first, and state and bitmap changes run
 * on the main thread, posted through a Handler when called from elsewhere.
 */
package com.garvotro.epg.ui.customview.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.data.SpiceDispatcher;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

public class WebImageView extends RelativeLayout {
    /**
     * Each value holds the child index it makes visible; UNINITIALISED and FETCHING share 0, so
     * the progress child shows in both.
     */
    public enum State {
        UNINITIALISED(0),
        FETCHING(0),
        ERROR(1),
        NO_IMAGE(2),
        IMAGE_SET(3);
        
        private int mViewPos;

        State(int viewPos) {
            setViewPos(viewPos);
        }

        public final int getViewPos() {
            return this.mViewPos;
        }

        private void setViewPos(int viewPos) {
            this.mViewPos = viewPos;
        }
    }

    /**
     * Called on the main thread right after a fetched bitmap is shown; a cache hit in
     * tryToLoadImageFromCacheOtherwiseFetch does not call it.
     */
    public interface OnBitmapPreparedListener {
        void onBitmapPrepared(Bitmap bitmap);
    }

    /**
     * Pixels trimmed from each edge by prepareBitmap before the bitmap is displayed and cached;
     * left plus right must stay below the bitmap width and top plus bottom below its height for
     * Bitmap.createBitmap to accept the region.
     */
    public static class Crop {
        int bottom;
        int left;
        int right;
        int top;

        public Crop(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Optional cache keyed by URL that holds bitmaps after cropping, so a hit is shown exactly as
     * stored.
     */
    private LruCache<String, Bitmap> mLruImageCache;
    private OnBitmapPreparedListener mOnBitmapPreparedListener;
    private View mErrorLayout;
    private int mErrorLayoutId;
    private ImageView mImageView;
    private String mImageUrl;
    private View mNoImageLayout;
    private int mNoImageLayoutId;
    private View mProgressLayout;
    private int mProgressLayoutId;
    private ScaleType mScaleType;
    /**
     * Bound to the main looper so runOnUiThread can post from worker threads; it is not created in
     * edit mode.
     */
    private Handler mHandler;
    /**
     * Last dispatched request, kept so reset and cancelRequest can cancel it; it is not cleared
     * when the request completes.
     */
    private CachedSpiceRequest<Bitmap> mFetchBitmapRequest;
    private boolean mMatchParentWidth;
    private Crop mCrop;

    /**
     * The default layouts apply only when attrs is null. With attrs, each omitted layout attribute
     * becomes -1, which the setters turn into an empty placeholder, and a present attribute
     * replaces it only if it resolves to a resource id above zero. In edit mode the constructor
     * returns before adding children or creating the handler. The three layouts and then the
     * ImageView are added at State positions 0 to 3, which setStateInternal relies on.
     */
    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mProgressLayoutId = R.layout.webimageview_progress_default;
        this.mErrorLayoutId = R.layout.webimageview_error_default;
        this.mNoImageLayoutId = R.layout.webimageview_no_image_default;
        if (isInEditMode()) {
            setStateInternal(State.UNINITIALISED);
            return;
        }
        this.mHandler = new Handler(Looper.getMainLooper());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WebImageView);
            if (!a.hasValue(0)) {
                this.mProgressLayoutId = -1;
            }
            if (!a.hasValue(1)) {
                this.mErrorLayoutId = -1;
            }
            if (!a.hasValue(2)) {
                this.mNoImageLayoutId = -1;
            }
            int progressResourceId = a.getResourceId(0, -1);
            if (progressResourceId > 0) {
                this.mProgressLayoutId = progressResourceId;
            }
            int errorResourceId = a.getResourceId(1, -1);
            if (errorResourceId > 0) {
                this.mErrorLayoutId = errorResourceId;
            }
            int noImageResourceId = a.getResourceId(2, -1);
            if (noImageResourceId > 0) {
                this.mNoImageLayoutId = noImageResourceId;
            }
            this.mMatchParentWidth = a.getBoolean(3, false);
            // Any failure to read or resolve android:scaleType is swallowed, leaving mScaleType
            // null so setImageBitmap never touches the ImageView's scale type.
            try {
                String scaleType = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType");
                if (scaleType != null) {
                    // android:scaleType may arrive as an ordinal or as an enum name
                    int scaleTypeI;
                    try {
                        scaleTypeI = Integer.parseInt(scaleType);
                    } catch (Exception e) {
                        scaleTypeI = -1;
                    }
                    if (scaleTypeI >= 0) {
                        // A number with no matching ordinal sets nothing.
                        for (ScaleType type : ScaleType.values()) {
                            if (type.ordinal() == scaleTypeI) {
                                setScaleType(type);
                            }
                        }
                    } else {
                        // valueOf needs the exact constant name, such as CENTER_CROP; any other
                        // text throws and is caught below.
                        setScaleType(ScaleType.valueOf(scaleType));
                    }
                }
            } catch (Exception e2) {
            }
            a.recycle();
        }
        setProgressLayout(this.mProgressLayoutId);
        setErrorLayout(this.mErrorLayoutId);
        setNoImageLayout(this.mNoImageLayoutId);
        this.mImageView = new ImageView(context);
        this.mImageView.setAdjustViewBounds(true);
        // Index 3 is IMAGE_SET's position; the width params are chosen once here from
        // mMatchParentWidth.
        addView(this.mImageView, State.IMAGE_SET.getViewPos(), this.mMatchParentWidth ? createMatchParentParams() : createWrapContentParams());
        reset();
    }

    /**
     * Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
     */
    private RelativeLayout.LayoutParams createMatchParentParams() {
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    /**
     * Width and height both WRAP_CONTENT (-2).
     */
    private RelativeLayout.LayoutParams createWrapContentParams() {
        return new RelativeLayout.LayoutParams(-2, -2);
    }

    /**
     * Runs on the AsyncTask worker thread. With a Crop it copies the inner region, so 800x450 with
     * Crop(10, 20, 30, 40) yields a 760x390 bitmap starting at (10, 20); without one the input is
     * returned as is.
     */
    private Bitmap prepareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (this.mCrop != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, this.mCrop.left, this.mCrop.top, (width - this.mCrop.left) - this.mCrop.right, (height - this.mCrop.top) - this.mCrop.bottom);
        }
        return bitmap;
    }

    /**
     * Runs inline when already on the main thread and posts otherwise, so calls made from one
     * thread keep their order.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            this.mHandler.post(runnable);
        }
    }

    /**
     * Assumes child index equals State position: only the child at the state's position becomes
     * VISIBLE and every other child becomes GONE.
     */
    private void setStateInternal(State state) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (state.getViewPos() == i) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels without touching state or mImageUrl, so the view keeps showing whatever it showed.
     */
    public void cancelRequest() {
        if (this.mFetchBitmapRequest != null && !this.mFetchBitmapRequest.isCancelled()) {
            this.mFetchBitmapRequest.cancel();
        }
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public boolean isMatchParentWidth() {
        return this.mMatchParentWidth;
    }

    /**
     * reset() runs first, cancelling the previous request and clearing the
     * OnBitmapPreparedListener, so a listener must be set after this call. mImageUrl is set before
     * dispatch so that the new ImageRequestListener, which captures it, can tell its result is
     * current. A null URL shows NO_IMAGE and dispatches nothing.
     */
    public void loadImage(SpiceManager spiceManager, String imageUrl, long spiceDurationMins) {
        reset();
        this.mImageUrl = imageUrl;
        if (this.mImageUrl == null) {
            setState(State.NO_IMAGE);
            return;
        }
        setState(State.FETCHING);
        this.mFetchBitmapRequest = SpiceDispatcher.dispatchBitmapRequest(getContext(), spiceManager, imageUrl, new ImageRequestListener(this.mImageUrl), spiceDurationMins);
    }

    /**
     * A null current URL always reloads. The same URL does nothing, even after an ERROR: two calls
     * with "a" dispatch once.
     */
    public void loadImageIfChanged(SpiceManager spiceManager, String imageUrl, long spiceDurationMins) {
        if (this.mImageUrl == null || !this.mImageUrl.equals(imageUrl)) {
            loadImage(spiceManager, imageUrl, spiceDurationMins);
        }
    }

    /**
     * setImageBitmap(null) switches to NO_IMAGE and setState then overrides it with UNINITIALISED;
     * both go through runOnUiThread, so they run in that order. mImageUrl is left unchanged.
     */
    public void reset() {
        if (this.mFetchBitmapRequest != null) {
            this.mFetchBitmapRequest.cancel();
        }
        setImageBitmap(null);
        setState(State.UNINITIALISED);
        this.mOnBitmapPreparedListener = null;
    }

    public void setCrop(Crop crop) {
        this.mCrop = crop;
    }

    /**
     * -1 adds an empty RelativeLayout so that position 1 is still filled and later indices stay
     * aligned with State positions. The inflated view has no parent and takes its params from
     * addView.
     */
    public void setErrorLayout(int errorLayoutId) {
        if (errorLayoutId == -1) {
            addView(new RelativeLayout(getContext()), State.ERROR.getViewPos(), createMatchParentParams());
            return;
        }
        this.mErrorLayoutId = errorLayoutId;
        this.mErrorLayout = LayoutInflater.from(getContext()).inflate(this.mErrorLayoutId, null);
        this.mErrorLayout.setVisibility(View.GONE);
        addView(this.mErrorLayout, State.ERROR.getViewPos(), createMatchParentParams());
    }

    /**
     * null clears the image and shows NO_IMAGE. Otherwise the stored scale type is applied first,
     * and the whole view is made VISIBLE before switching to IMAGE_SET.
     */
    public void setImageBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    WebImageView.this.mImageView.setImageBitmap(null);
                    WebImageView.this.setState(State.NO_IMAGE);
                    return;
                }
                if (WebImageView.this.mScaleType != null) {
                    WebImageView.this.mImageView.setScaleType(WebImageView.this.mScaleType);
                }
                // Match-parent width forces FIT_XY over any set scale type. Height follows the
                // bitmap's aspect ratio: 800x450 in a 1100-wide view with 50 padding on each side
                // gives 1000 * 0.5625 = 562. Before the first measure the width is 0, so the
                // height is left to wrap the content (-2).
                if (WebImageView.this.mMatchParentWidth) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WebImageView.this.mImageView.getLayoutParams();
                    WebImageView.this.mImageView.setScaleType(ScaleType.FIT_XY);
                    int availableWidth = WebImageView.this.getMeasuredWidth() - WebImageView.this.getPaddingLeft() - WebImageView.this.getPaddingRight();
                    params.height = availableWidth > 0 ? (int) ((1.0f * bitmap.getHeight() / bitmap.getWidth()) * availableWidth) : -2;
                    WebImageView.this.mImageView.setLayoutParams(params);
                }
                WebImageView.this.mImageView.setImageBitmap(bitmap);
                WebImageView.this.setVisibility(View.VISIBLE);
                WebImageView.this.setState(State.IMAGE_SET);
            }
        });
    }

    /**
     * Without a cache every tryToLoadImageFromCacheOtherwiseFetch call fetches, and results are
     * not stored.
     */
    public void setLRUCache(LruCache<String, Bitmap> lruImageCache) {
        this.mLruImageCache = lruImageCache;
    }

    /**
     * Read again only by setImageBitmap, which then forces FIT_XY and computes the height; the
     * width params the constructor gave the ImageView stay as set.
     */
    public void setMatchParentWidth(boolean matchParentWidth) {
        this.mMatchParentWidth = matchParentWidth;
    }

    /**
     * Same placeholder rule as setErrorLayout, at position 2.
     */
    public void setNoImageLayout(int noImageLayoutId) {
        if (noImageLayoutId == -1) {
            addView(new RelativeLayout(getContext()), State.NO_IMAGE.getViewPos(), createMatchParentParams());
            return;
        }
        this.mNoImageLayoutId = noImageLayoutId;
        this.mNoImageLayout = LayoutInflater.from(getContext()).inflate(this.mNoImageLayoutId, null);
        this.mNoImageLayout.setVisibility(View.GONE);
        addView(this.mNoImageLayout, State.NO_IMAGE.getViewPos(), createMatchParentParams());
    }

    public void setOnBitmapPreparedListener(OnBitmapPreparedListener listener) {
        this.mOnBitmapPreparedListener = listener;
    }

    /**
     * Position 0 is shared by UNINITIALISED and FETCHING. Rules 10 and 12 are
     * RelativeLayout.ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM, so the progress layout spans the
     * full height.
     */
    public void setProgressLayout(int progressLayoutId) {
        if (progressLayoutId == -1) {
            addView(new RelativeLayout(getContext()), State.FETCHING.getViewPos(), createMatchParentParams());
            return;
        }
        this.mProgressLayoutId = progressLayoutId;
        this.mProgressLayout = LayoutInflater.from(getContext()).inflate(this.mProgressLayoutId, null);
        this.mProgressLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = createMatchParentParams();
        params.addRule(10);
        params.addRule(12);
        addView(this.mProgressLayout, State.FETCHING.getViewPos(), params);
    }

    /**
     * Only stored; it reaches the ImageView at the next non-null setImageBitmap, and match-parent
     * width overrides it with FIT_XY.
     */
    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    /**
     * Callable from any thread; the child switch itself runs on the main thread.
     */
    public void setState(final State state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebImageView.this.setStateInternal(state);
            }
        });
    }

    /**
     * Unlike loadImage, a hit does no reset, so the prepared listener is neither cleared nor
     * called. A miss falls through to loadImage, whose success fills the cache.
     */
    public void tryToLoadImageFromCacheOtherwiseFetch(SpiceManager spiceManager, String imageUrl, long spiceDurationMins) {
        boolean fetched = false;
        if (this.mLruImageCache != null) {
            // A cache hit shows the bitmap without a request and holds the new URL.
            Bitmap b = this.mLruImageCache.get(imageUrl);
            if (b != null) {
                fetched = true;
                // Stops any in-flight fetch; a late success for an older URL would also fail its
                // URL check once mImageUrl changes below.
                cancelRequest();
                this.mImageUrl = imageUrl;
                setImageBitmap(b);
            }
        }
        if (!fetched) {
            loadImage(spiceManager, imageUrl, spiceDurationMins);
        }
    }

    /**
     * Captures the URL at dispatch time, and results are applied only while it still equals the
     * view's mImageUrl.
     */
    private final class ImageRequestListener implements RequestListener<Bitmap> {
        private String mImageUrl;

        public ImageRequestListener(String imageUrl) {
            this.mImageUrl = imageUrl;
        }

        @Override
        public final void onRequestFailure(SpiceException spiceException) {
            // loadImage never dispatches for a null URL, so this field is non-null here.
            if (!this.mImageUrl.equals(WebImageView.this.mImageUrl)) {
                return;
            }
            WebImageView.this.setState(State.ERROR);
        }

        @Override
        public final void onRequestSuccess(Bitmap result) {
            // Cropping runs in doInBackground and onPostExecute runs on the main thread, so
            // setImageBitmap there takes effect immediately.
            new AsyncTask<Bitmap, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Bitmap... params) {
                    return WebImageView.this.prepareBitmap(params[0]);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // A null result leaves the view in FETCHING.
                    if (bitmap != null) {
                        // The cache is filled before the URL check, so a result for an earlier URL
                        // is still stored; putting only when the key is absent keeps the first
                        // bitmap stored for a URL.
                        if (WebImageView.this.mLruImageCache != null && WebImageView.this.mLruImageCache.get(ImageRequestListener.this.mImageUrl) == null) {
                            WebImageView.this.mLruImageCache.put(ImageRequestListener.this.mImageUrl, bitmap);
                        }
                        if (ImageRequestListener.this.mImageUrl.equals(WebImageView.this.mImageUrl)) {
                            WebImageView.this.setImageBitmap(bitmap);
                            // The listener is called only after the bitmap is on screen.
                            if (WebImageView.this.mOnBitmapPreparedListener != null) {
                                WebImageView.this.mOnBitmapPreparedListener.onBitmapPrepared(bitmap);
                            }
                        }
                    }
                }
            }.execute(result);
        }
    }
}
