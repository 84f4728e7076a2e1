/*
 * A panel that slides horizontally by changing its leftMargin, with three states whose margins
 * come from getIntendedPosition. On the first layout it fixes its width at the laid-out width plus
 * the handle width. onInterceptTouchEvent records the starting margin on touch down and takes over
 * a gesture once a move is more horizontal than vertical. The gesture listener's onScroll then
 * drags the margin within bounds, and on release onTouchEvent picks a target state and animates to
 * it. Every state change posts SlidingPanelStateChanged on EPGEventBus, and the panel stays
 * INVISIBLE until a state is first set.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;

// Sliding panels can be closed, "partway" open, or fully open
public class SlidingPanel extends FrameLayout {
    // Values set in constructor
    private int mFullDuration = 500;
    /**
     * In pixels. It is added to the laid-out width and subtracted in every intended position.
     */
    private int mHandleWidth = 0;
    /**
     * Scales the closed-position distance when computing the PARTWAY margin.
     */
    private float mPartwayFraction = 0.5f;
    /**
     * The pixel distance the margin must move during a drag before release changes state.
     */
    private int mTransitionThreshold = 100;

    protected OpenState mOpenState = OpenState.CLOSED;
    /**
     * Zero until the first onLayout, so positions computed before layout are based on a width of
     * 0.
     */
    private int mInitialWidth;
    /**
     * When false, requests for OPEN are ignored and dragging stops at the PARTWAY margin.
     */
    private boolean mAllowFullOpen;
    /**
     * True from the move that triggered interception until up or cancel.
     */
    private boolean mSliding = false;

    /**
     * Shared by interception, onTouchEvent and the gesture listener for the touch in progress.
     */
    private final TouchState mTouchState = new TouchState();

    /**
     * The caller's listener for the current animation, replaced by each animated setOpenState.
     */
    private Animation.AnimationListener mListener;

    private final GestureDetector mGestureDetector;

    /**
     * Forwards every callback to the caller's listener. On end, it also turns the temporary
     * translation into a real layout position.
     */
    private final Animation.AnimationListener mEndAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {
            if (mListener != null) {
                mListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
            if (mListener != null) {
                mListener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            if (mListener != null) {
                mListener.onAnimationEnd(animation);
            }

            // A TranslateAnimation only shifts drawing, so it is cleared and the margin is set to
            // the target, which keeps the panel there once the animation is gone.
            clearAnimation();
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) SlidingPanel.this.getLayoutParams();
            // Set the margins for the current open state
            lp.width = mInitialWidth;
            lp.height = LayoutParams.MATCH_PARENT;
            lp.leftMargin = getIntendedPosition(mOpenState);
            lp.rightMargin = mInitialWidth * 2;
            SlidingPanel.this.setLayoutParams(lp);
        }
    };

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        mFullDuration = a.getInt(R.styleable.SlidingPanel_panelFullDuration, mFullDuration);
        mHandleWidth = a.getDimensionPixelSize(R.styleable.SlidingPanel_panelHandleWidth, mHandleWidth);
        mPartwayFraction = a.getFloat(R.styleable.SlidingPanel_panelPartwayFraction, mPartwayFraction);
        mTransitionThreshold = a.getDimensionPixelSize(R.styleable.SlidingPanel_panelTransitionThreshold, mTransitionThreshold);

        this.setVisibility(View.INVISIBLE);
        a.recycle();

        mGestureDetector = new GestureDetector(context, new SlidingPanelGestureListener());
    }

    // Determine the nearest panel state, given current position and a distance traveled in a specific direction
    private OpenState getTargetStateByDirection(final float directionalDistance, final float totalDistance) {
        // Positive distances mean rightward. CLOSED falls to the default and returns itself, so
        // releasing a drag from closed never changes state.
        switch (mOpenState) {
            case PARTWAY:
                // If the panel ended up to the right of where it started, move to closed
                if (totalDistance > 0) {
                    return OpenState.CLOSED;
                } else if (directionalDistance > 0) {
                    // Panel moved left overall, but the last movement was to the right
                    return OpenState.PARTWAY;
                } else {
                    return OpenState.OPEN;
                }
            case OPEN:
                // From OPEN, any rightward last movement goes straight to CLOSED, skipping
                // PARTWAY.
                if (directionalDistance > 0) {
                    return OpenState.CLOSED;
                } else {
                    return OpenState.OPEN;
                }
            default:
                return mOpenState;
        }
    }

    // Returns the leftMargin value for the panel to be in the given openState
    public int getIntendedPosition(final OpenState state) {
        switch (state) {
            case OPEN:
                // Example: a laid-out width of 300 and a handle of 20 give mInitialWidth 320, so
                // OPEN is -20, CLOSED is 300 and PARTWAY (fraction 0.5) is floor(300 × 0.5 - 20) =
                // 130.
                return -mHandleWidth;
            case CLOSED:
                return mInitialWidth - mHandleWidth;
            case PARTWAY:
                return (int) Math.floor((mInitialWidth - mHandleWidth) * mPartwayFraction - mHandleWidth);
            default:
                return 0;
        }
    }

    public OpenState getOpenState() {
        return mOpenState;
    }

    public boolean isAllowFullOpen() {
        return mAllowFullOpen;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull final MotionEvent ev) {
        // If this event is a swipe move, intercept it so only the panel will get events.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The leftmost allowed drag is the OPEN margin, or the PARTWAY margin when full
                // opening is off. The rightmost is mInitialWidth, a handle width past CLOSED.
                final int intendedPosition = getIntendedPosition(mAllowFullOpen ? OpenState.OPEN : OpenState.PARTWAY);
                final int maxX = mInitialWidth;

                // Record the position of the panel on this touch
                mTouchState.reset((FrameLayout.LayoutParams) getLayoutParams(), intendedPosition, maxX);

                // Then send the event to the gesture detector
                mGestureDetector.onTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sliding, every further move is claimed so children no longer get it.
                if (mSliding) {
                    // We should already be getting events, so don't try to intercept anything else
                    return true;
                }
                // Only intercept if we've dragged a certain direction (otherwise the panel is only supposed to recognize
                // horizontal scrolls)
                if (ev.getHistorySize() > 0 && Math.abs(ev.getX() - ev.getHistoricalX(0)) > Math.abs(ev.getY() - ev.getHistoricalY(0))) {
                    mSliding = true;
                    mGestureDetector.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Runs only while mInitialWidth is 0, normally just the first layout.
        if (mInitialWidth == 0) {
            // First time through layout, so set the panel's size to its preferred position
            mInitialWidth = (right - left) + mHandleWidth;

            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.width = mInitialWidth;
            lp.height = LayoutParams.MATCH_PARENT;
            lp.leftMargin = getIntendedPosition(mOpenState);
            lp.rightMargin = mInitialWidth * 2;
            setLayoutParams(lp);
        }

        // Children are laid out across the full width including the handle, rather than the bounds
        // that were passed in.
        super.onLayout(changed, left, top, left + mInitialWidth, bottom);
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;

                // If we moved far enough from our initial position, make the panel go to the next state
                final float width = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin - mTouchState.initialLeftMargin;
                if (Math.abs(width) > mTransitionThreshold) {
                    // The last move's direction is preferred; if no move was recorded it is 0, and
                    // the total displacement decides instead.
                    final float direction = mTouchState.slidingDirection != 0 ? mTouchState.slidingDirection : width;
                    setOpenState(getTargetStateByDirection(direction, width), null, ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin);
                } else {
                    // Below the threshold the panel animates from where it is back to its current
                    // state's position.
                    setOpenState(mOpenState, null, ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Make sure we're tracking the user's sliding direction
                final int historySize = ev.getHistorySize();
                // The direction comes only from the newest batch: current x minus its last
                // historical sample.
                if (historySize > 0) {
                    mTouchState.slidingDirection = ev.getX() - ev.getHistoricalX(historySize - 1);
                }
            // Moves fall through, so the detector also sees them and calls onScroll to drag the
            // panel.
            default:
                return mGestureDetector.onTouchEvent(ev);
        }

        // Up and cancel report false after starting the animation.
        return false;
    }

    public void setAllowFullOpen(final boolean allowFullOpen) {
        this.mAllowFullOpen = allowFullOpen;
    }

    public void setOpenState(final OpenState state, final Animation.AnimationListener listener) {
        // Animates from the current state's intended position, not from the actual margin.
        setOpenState(state, listener, getIntendedPosition(mOpenState));
    }

    public void setOpenStateImmediate(final OpenState state) {
        // Moves the margin without animation. Requests for the current state, or for OPEN while
        // full opening is off, do nothing and post no event.
        if (mAllowFullOpen || state != OpenState.OPEN) {
            if (mOpenState != state) {

                // Inside the outer state check this always ends up true, so the posted event
                // carries true.
                boolean hasChanged = false;
                if (mOpenState != state)
                    hasChanged = true;
                mOpenState = state;

                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                lp.leftMargin = getIntendedPosition(mOpenState);
                setLayoutParams(lp);

                setVisibility(View.VISIBLE);

                EPGEventBus.post(new CustomViewEvents.SlidingPanelStateChanged(mOpenState,hasChanged));

            }
        }
    }

    // Attempt to set the open state, unless we are set to not draw this open state
    private void setOpenState(final OpenState state, final Animation.AnimationListener listener, final int currentX) {
        // A rejected OPEN request returns without calling the listener and without posting an
        // event.
        if (mAllowFullOpen || state != OpenState.OPEN) {
            mListener = listener;
            clearAnimation();


            boolean hasChanged = false;

            if (mOpenState != state)
                hasChanged = true;
            // Set before animating, so getOpenState reports the target while the panel is still
            // moving.
            mOpenState = state;

            final int targetMargin = getIntendedPosition(state);
            final int dX = targetMargin - currentX;

            // The duration scales with the distance. With mInitialWidth 320, mFullDuration 500 and
            // dX 170, it is (170/320) × 500 = 265 ms; a dX of 0 gives 0 ms.
            final float percentage = (float) Math.abs(dX) / mInitialWidth;
            final int duration = (int) (percentage * mFullDuration);

            setVisibility(View.VISIBLE);
            // The translation runs from the current margin to the target; mEndAnimationListener
            // then commits the target margin.
            final Animation anim = new TranslateAnimation(0, dX, 0, 0);

            anim.setAnimationListener(mEndAnimationListener);
            // Fill-after keeps the panel drawn at the target until the end listener clears the
            // animation.
            anim.setFillBefore(true);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            anim.setDuration(duration);
            startAnimation(anim);

            // Posted even when the state is unchanged, for example when a short drag snaps back,
            // with hasChanged false.
            EPGEventBus.post(new CustomViewEvents.SlidingPanelStateChanged(mOpenState,hasChanged));
        }
    }

    public enum OpenState {
        CLOSED, PARTWAY, OPEN;
    }

    /**
     * Per-touch data, reset on each touch down and read by onScroll and the release handling.
     */
    public static class TouchState {
        int initialLeftMargin;
        float slidingDirection;
        int minX;
        int maxX;

        private TouchState() {
        }

        public void reset(final FrameLayout.LayoutParams lp, final int minX, final int maxX) {
            this.initialLeftMargin = lp.leftMargin;
            this.slidingDirection = 0;
            this.minX = minX;
            this.maxX = maxX;
        }
    }

    public class SlidingPanelGestureListener extends GestureDetector.SimpleOnGestureListener {
        private SlidingPanelGestureListener() {
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            // Adjust the panel's position
            final int newX = mTouchState.initialLeftMargin + (int) e2.getRawX() - (int) e1.getRawX();
            final int confinedX = Math.min(Math.max(newX, mTouchState.minX), mTouchState.maxX);
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.leftMargin = confinedX;
            // The changed margin takes effect only at the next layout pass.
            SlidingPanel.this.requestLayout();

            return true;
        }
    }
}
