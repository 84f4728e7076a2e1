/*
 * A WebView that, when its type is OPENBOX_MAIN, competes with its scrolling ancestors for
 * gestures. On a down it posts an event that turns horizontal scrolling off, records the down
 * point and claims the gesture. Moves reach the web view only once they are horizontal and beyond
 * the touch slop, and from then on the parent is told not to intercept. Up or cancel turns
 * horizontal scrolling back on and releases the parent. On the first down after each visibility
 * change, it also re-runs onScrollChanged at the current scroll position.
 */
package com.garvotro.epg.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;

public class InterceptingWebView extends WebView {
	private float mDownXpos = 0;
	private float mDownYpos = 0;
	private Type mType = Type.OTHER;
	private boolean mTouchcaptured = false;
	private int mTouchSlop;
    private boolean mFixApplied = false;
    private int mActualWidth;
    private int mActualHeight;
	
	/**
	 * Only OPENBOX_MAIN changes touch handling in this class; every other type, including the
	 * default OTHER, uses plain WebView behaviour.
	 */
	public static enum Type {
		BANNER,
		OPENBOX_MAIN,
		ZEETAG,
		OTHER
	}
	
	public InterceptingWebView(Context context) {
		super(context);
		setup();
	}

	public InterceptingWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public InterceptingWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}
	
	private void setup() {
		// The touch slop is the density-scaled distance in pixels a finger must move before a move
		// counts as a drag.
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
    public void applyAfterMoveFix() {
        // Passing the same position as old and new runs the scroll-changed handling without
        // actually scrolling.
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
    }
    
    public int getActualHeight() {
        return mActualHeight;
    }

    public int getActualWidth() {
        return mActualWidth;
    }
    
    public Type getType() {
		return mType;
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        mActualWidth = w;
        mActualHeight = h;
        
        super.onSizeChanged(w, h, ow, oh);
    }
    
	@SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouchEvent(MotionEvent event) {
        // mFixApplied is cleared in onVisibilityChanged, so this runs once per period of
        // visibility, on the first down.
        if ( !mFixApplied && event.getAction() == MotionEvent.ACTION_DOWN ) {
            mFixApplied = true;
            applyAfterMoveFix();
        }
		if (getType() == Type.OPENBOX_MAIN) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Disable the horizontal scrolling first
				EPGEventBus.post(new CustomViewEvents.ChangeHorizontalScrolling(false));
				// Record the down position to decide the gesture direction on move
				mDownXpos = event.getX();
				mDownYpos = event.getY();
				mTouchcaptured = false;
				// The web view still sees the down, and true is returned so the rest of the
				// gesture reaches this view.
				super.onTouchEvent(event);

				return true;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// Enable the horizontal scrolling
				EPGEventBus.post(new CustomViewEvents.ChangeHorizontalScrolling(true));
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Capture the gesture once it is clearly horizontal.
				float webScroll = Math.abs(event.getX() - mDownXpos);
				float panelScroll = Math.abs(event.getY() - mDownYpos);
				if (!mTouchcaptured) {
					if(webScroll > panelScroll && webScroll > mTouchSlop) {
						getParent().requestDisallowInterceptTouchEvent(true);
						mTouchcaptured = true;
					}
				}
				
				if(mTouchcaptured) {
					super.onTouchEvent(event);
					return true;
				} else {
					// Uncaptured moves are not passed to the web view, and the parent remains free
					// to intercept them, for example a vertical drag.
					return false;
				}
			}
			}
		}
		
		return super.onTouchEvent(event);
	}
	
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mFixApplied = false;
    }
    
	public void setType(Type type) {
		this.mType = type;
	}
}
