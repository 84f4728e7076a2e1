/*
 * A ViewFlipper whose detach step, on API level 7 or above, ignores an IllegalArgumentException
 * from the parent and then stops flipping in every case.
 */
package com.garvotro.epg.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class EPGViewFlipper extends ViewFlipper {
    private static final int ECLAIR = 7;
    /**
     * Stays -1 until the first detach reads the platform level, which is then reused.
     */
    private int mApiLevel = -1;

    public EPGViewFlipper(Context context) {
        super(context);
    }

    public EPGViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mApiLevel == -1) {
            mApiLevel = Build.VERSION.SDK_INT;
        }
        if (mApiLevel >= ECLAIR) {
            try {
                super.onDetachedFromWindow();
            } catch (IllegalArgumentException e) {
                // DISREGARD
            } finally {
                // Runs whether or not detaching threw.
                super.stopFlipping();
            }
        } else {
            super.onDetachedFromWindow();
        }
    }
}
