/*
 * An ImageView that plays the progress_anim animation in discrete steps instead of continuously.
 * Each constructor reads the frame count and duration from the ProgressView styleable attributes,
 * builds the animation and starts it. setVisibility restarts the stored animation when the view
 * becomes VISIBLE and clears it otherwise.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.garvotro.epg.R;

/**
 * Implements the progress animation defined in res/anim/progress_anim
 */
public class ProgressView extends ImageView {

    private static final int DEFAULT_DURATION = 12;
    private static final int DEFAULT_FRAMES = 12;
    private int mFrameCount; // Number of animation frames
    private int mDuration;   // Number of millis to cycle through all frames
    /**
     * Replaced on every setAnimation(int, int) call, and restarted by setVisibility.
     */
    private Animation mAnimation;

    public ProgressView(Context context) {
        super(context);
        // The cast selects the private AttributeSet overload; a bare null would be ambiguous with
        // View.setAnimation(Animation).
        setAnimation((AttributeSet) null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation(attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAnimation(attrs);
    }

    private void setAnimation(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.ProgressView);
        // The defaults apply when an attribute is absent.
        mFrameCount = ta.getInt(R.styleable.ProgressView_progressFrameCount, DEFAULT_FRAMES);
        mDuration = ta.getInt(R.styleable.ProgressView_progressDuration, DEFAULT_DURATION);
        // The values are copied into fields before the TypedArray is recycled, since it must not
        // be read afterwards.
        ta.recycle();
        setAnimation(mFrameCount, mDuration);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation(mAnimation);
        } else {
            clearAnimation();
        }

    }

    public void setAnimation(final int frameCount, int duration) {
        // The animation is reloaded from resources on each call, so earlier duration or
        // interpolator settings are not carried over.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        mAnimation.setDuration(duration);
        mAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Progress is floored to a multiple of 1/frameCount. With 12 frames, an input of
                // 0.55 gives floor(6.6)/12 = 0.5, and the output holds there until the input
                // reaches 7/12.
                return (float) Math.floor(input * frameCount) / frameCount;
            }
        });
        // Starts at once, whatever the current visibility.
        startAnimation(mAnimation);
    }
}
