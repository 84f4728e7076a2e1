/*
 * Reports the vertical scroll offset of a ScrollView to one ScrollListener. It takes over a touch
 * gesture only when the ScrollView itself would intercept it and the gesture detector sees a
 * scroll step that is more vertical than horizontal.
 */
package com.garvotro.epg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollListener is used to inform other views that the view has been scrolled.
 * Touch events are only intercepted for gestures that scroll mostly vertically.
 */
public class EPGVerticalScrollView extends ScrollView {
    /**
     * Fed every event passed to onInterceptTouchEvent. It returns true only from the onScroll
     * below, since the other listener callbacks keep their false defaults.
     */
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());
    private ScrollListener mListener;

    public EPGVerticalScrollView(Context context) {
        super(context);
    }

    public EPGVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EPGVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mListener != null) {
            // Passes the new absolute top offset, not the change since the last scroll.
            mListener.onScrollY(t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    public void setScrollListener(ScrollListener sl) {
        mListener = sl;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        if (!mGestureDetector.onTouchEvent(ev)) {
            result = false;
        }
        return result;
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean yScroll = false;
            try {
                // Equal distances count as horizontal: distanceX 5 and distanceY 5 give false, so
                // the event is not intercepted.
                yScroll = Math.abs(distanceY) > Math.abs(distanceX);
            } catch (Exception e) {
            }

            return yScroll;
        }
    }
}
