/*
 * A ViewPager that settles once per gesture whether a drag is horizontal and keeps its parent from
 * taking horizontal drags. The parent is blocked from intercepting from ACTION_DOWN until the
 * first move with any displacement. That move fixes the direction, and only a horizontal one keeps
 * the parent locked out. UP or CANCEL releases it. Both touch methods share the start point and
 * the decision fields.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptingViewPager extends ViewPager {
	private float mInitX = 0;
	private float mInitY = 0;
	private boolean mDecided = false;
	private boolean mCapturing = false;

	public InterceptingViewPager(Context context) {
		super(context);
	}

	public InterceptingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates stay comparable even while the pager's own content moves
				// under the finger.
				mInitX = ev.getRawX();
				mInitY = ev.getRawY();
				mDecided = false;
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mDecided = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mDecided) {
					float dx = Math.abs(ev.getRawX() - mInitX);
					float dy = Math.abs(ev.getRawY() - mInitY);
					// Any nonzero movement settles the direction. Because the comparison is
					// strict, an equal drag such as dx 3 and dy 3 counts as vertical, and the
					// parent may then intercept.
					if (dx + dy > 0) {
						mDecided = true;
						mCapturing = dx > dy;
					}
				}
				// The parent stays blocked while the direction is unknown or once it is known to
				// be horizontal.
				getParent().requestDisallowInterceptTouchEvent(!mDecided || mCapturing);
				break;
			default:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This repeats the direction decision for moves that reach onTouchEvent. It uses the start
		// point recorded by onInterceptTouchEvent on ACTION_DOWN.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			if (!mDecided) {
				float dx = Math.abs(ev.getRawX() - mInitX);
				float dy = Math.abs(ev.getRawY() - mInitY);

				if (dx + dy > 0) {
					mDecided = true;
					if (dx > dy) {
						mCapturing = true;
					} else {
						mCapturing = false;
					}
				} else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}

			getParent().requestDisallowInterceptTouchEvent(mCapturing);
		}

		return super.onTouchEvent(ev);
	}
}
