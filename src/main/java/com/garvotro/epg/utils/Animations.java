/*
 * Builds slide-in and slide-out TranslateAnimations for the four screen edges on first request and
 * caches each one in a single shared instance, so every later caller gets the same Animation
 * object. Positions are fractions of the parent's size, so 1.0 means one full parent width or
 * height. Vertical slides last 700 ms and horizontal slides 500 ms, and all of them speed up as
 * they go.
 */
package com.garvotro.epg.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A Util class that can be used to retreive generic animations used in the application.
 */

public class Animations {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final Animations sInstance = new Animations();
    /**
     * Duration in milliseconds for the top and bottom slides.
     */
    private final int mListAnimDuration = 700;
    /**
     * Duration in milliseconds for the left and right slides, and the value getAnimationTime
     * reports.
     */
    private final int mViewAnimDuration = 500;
    /**
     * Each cached animation stays null until its getter first runs; settings changed on a returned
     * object carry over to every caller.
     */
    private Animation mInFromTop;
    private Animation mOutToBottom;
    private Animation mInFromBottom;
    private Animation mOutToTop;
    private Animation mInFromRight;
    private Animation mOutToLeft;
    private Animation mInFromLeft;
    private Animation mOutToRight;

    private Animations() {

    }

    public static Animations getInstance() {
        return sInstance;
    }

    /**
     * Reports only the horizontal duration, 500 ms, not the 700 ms vertical one.
     */
    public int getAnimationTime() {
        return mViewAnimDuration;
    }

    public Animation inFromTopAnimation() {
        if (mInFromTop == null) {
            // Arguments run fromX, toX, fromY, toY. Here Y goes from -1.0 to 0, so with an 800 px
            // tall parent the view starts 800 px above its place and ends at rest.
            mInFromTop = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mInFromTop.setDuration(mListAnimDuration);
            // Accelerates from a slow start, so the slide ends at full speed.
            mInFromTop.setInterpolator(new AccelerateInterpolator());
        }
        return mInFromTop;
    }

    public Animation outToBottomAnimation() {
        if (mOutToBottom == null) {
            // Y goes from 0 to 1.0, moving the view one parent height down and out.
            mOutToBottom = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            mOutToBottom.setDuration(mListAnimDuration);
            mOutToBottom.setInterpolator(new AccelerateInterpolator());
        }
        return mOutToBottom;
    }

    public Animation inFromBottomAnimation() {
        if (mInFromBottom == null) {
            // Mirrors inFromTop, starting one parent height below.
            mInFromBottom = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mInFromBottom.setDuration(mListAnimDuration);
            mInFromBottom.setInterpolator(new AccelerateInterpolator());
        }
        return mInFromBottom;
    }

    public Animation outToTopAnimation() {
        if (mOutToTop == null) {
            mOutToTop = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f);
            mOutToTop.setDuration(mListAnimDuration);
            mOutToTop.setInterpolator(new AccelerateInterpolator());
        }
        return mOutToTop;
    }

    public Animation inFromRightAnimation() {
        if (mInFromRight == null) {
            // X goes from +1.0 to 0, coming from one parent width to the right back to rest.
            mInFromRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, +1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mInFromRight.setDuration(mViewAnimDuration);
            mInFromRight.setInterpolator(new AccelerateInterpolator());
        }
        return mInFromRight;
    }

    public Animation outToLeftAnimation() {
        if (mOutToLeft == null) {
            // X goes from 0 to -1.0, leaving by one parent width to the left.
            mOutToLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mOutToLeft.setDuration(mViewAnimDuration);
            mOutToLeft.setInterpolator(new AccelerateInterpolator());
        }
        return mOutToLeft;
    }

    public Animation inFromLeftAnimation() {
        if (mInFromLeft == null) {
            mInFromLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mInFromLeft.setDuration(mViewAnimDuration);
            mInFromLeft.setInterpolator(new AccelerateInterpolator());
        }
        return mInFromLeft;
    }

    public Animation outToRightAnimation() {
        if (mOutToRight == null) {
            // X goes from 0 to 1.0, leaving by one parent width to the right.
            mOutToRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mOutToRight.setDuration(mViewAnimDuration);
            mOutToRight.setInterpolator(new AccelerateInterpolator());
        }
        return mOutToRight;
    }

}
