/*
 * A ListView that passes a gesture to a WebView row when the gesture starts over one. On
 * ACTION_DOWN it looks up which direct child lies under the finger and keeps it if it is a
 * WebView. Later events in the same gesture are shifted into that WebView's coordinates and
 * offered to it first. Only events the WebView does not consume go through normal list dispatch.
 * The kept WebView and the capturing flag are the state that carries over from one event to the
 * next.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

public class DirectionSensitiveListView extends ListView {
    private Rect mRect = new Rect();
    private WebView mWebView;
    private boolean mWebViewCapturingEvents = false;
    
    public DirectionSensitiveListView(Context context) {
        super(context);
    }

    public DirectionSensitiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionSensitiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Children are checked in index order, and the first whose visible rectangle, converted to
     * list coordinates, contains the point decides the result. If that child is not of the
     * requested class, null is returned even when a later child would match. For example, a touch
     * over a LinearLayout row returns null.
     */
    private <T extends View> T touchInsideView(ViewGroup aContainer, MotionEvent pEvent, Class<T> aClass) {
        for (int i = 0; i < aContainer.getChildCount(); i++) {
            View v = aContainer.getChildAt(i);
            v.getLocalVisibleRect(mRect);
            offsetDescendantRectToMyCoords(v, mRect);
            if (mRect.contains((int)pEvent.getX(), (int)pEvent.getY())) {
                if (aClass.isInstance(v)) {
                    return aClass.cast(v);
                }
                else {
                    return null;
                }
            }
        }
        return null;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        boolean weCapturedExternally = false;
        // This starts as the WebView kept from an earlier event in the gesture.
        View externalViewToCapture = mWebView;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A down outside any WebView row sets this to null, so the new gesture is not
            // forwarded.
            mWebView = touchInsideView(this, ev, WebView.class);
            externalViewToCapture = mWebView;
            if (externalViewToCapture != null) {
                mWebViewCapturingEvents = true;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (externalViewToCapture == null) {
                if (externalViewToCapture != null) {
                    MotionEvent newEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ev.getX(), ev.getY(), 0);
                    externalViewToCapture.onTouchEvent(newEvent);
                    newEvent.recycle();
                }
            }
            // Capturing ends here, but weCapturedExternally still lets this final up or cancel
            // reach the WebView so it can finish its gesture.
            mWebViewCapturingEvents = false;
            weCapturedExternally = true;
            break;
        case MotionEvent.ACTION_MOVE:
            if (externalViewToCapture == null) {
                if (externalViewToCapture != null) {
                    MotionEvent newEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0);
                    externalViewToCapture.onTouchEvent(newEvent);
                    newEvent.recycle();
                }
            }
            break;
        }

        // Forward the gesture to the web view while it is capturing events.
        if (externalViewToCapture != null
            && (mWebViewCapturingEvents || weCapturedExternally)
            && ev.getAction() != MotionEvent.ACTION_DOWN)
        {
            // The down itself is not forwarded here; it reaches the WebView through the normal
            // dispatch below. The event is shifted into the WebView's coordinates and then shifted
            // back. For example, if the WebView's top is at y 240 in the list, y 300 becomes 60
            // for the WebView and is restored to 300 for the list.
            externalViewToCapture.getLocalVisibleRect(mRect);
            offsetDescendantRectToMyCoords(externalViewToCapture, mRect);
            ev.offsetLocation(-mRect.left, -mRect.top);
            consumed = externalViewToCapture.onTouchEvent(ev);
            ev.offsetLocation(mRect.left, mRect.top);
        }
        // Anything the WebView did not consume, including every down, goes through normal list
        // dispatch, which lets the list scroll.
        if (!consumed) {
            consumed = super.dispatchTouchEvent(ev);
        }
        return consumed;
    }
    
    
}
