package com.garvotro.epg.ui.customview.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Custom animation that resizes a single view along one dimension
 * 
 */
public final class ResizeAnimation extends Animation {
    /**
     * Dimension direction used in the animation
     */
    public enum Direction {
        HORIZONTAL, VERTICAL,
    }

    // From which dimension the animation should start from
    private final float mFrom;

    // To which dimension the animation should end to
    private final float mTo;

    // In which direction the animation occurs
    private final Direction mDirection;

    // View whose size will be adjusted
    private final View mView;

    public ResizeAnimation(View view, Direction direction, float fromValue, float toValue) {
        mView = view;
        mDirection = direction;
        mFrom = fromValue;
        mTo = toValue;
    }

    /**
     * Set the width or height of the given view and request a new layout
     * 
     * @param view
     * @param direction
     * @param dimension
     */
    public static void setSize(View view, Direction direction, float dimension) {
        // The view must already have layout params, or this dereference fails. Values of -1 and -2
        // map to MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (direction == Direction.HORIZONTAL) {
            params.width = (int) dimension;
        } else {
            params.height = (int) dimension;
        }
        view.requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear step from mFrom to mTo: from 100 to 300 at interpolatedTime 0.25 gives 100 + 200
        // * 0.25 = 150. setSize truncates the result, so 150.7 becomes 150.
        setSize(
            mView,
            mDirection,
             (mFrom + ((mTo - mFrom) * interpolatedTime)) // Value of start + difference
                                                                                     // between start and desired dimension
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean willChangeBounds() {
        // Size changes on every frame, so bounds always change.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean willChangeTransformationMatrix() {
        return true;
    }
}
