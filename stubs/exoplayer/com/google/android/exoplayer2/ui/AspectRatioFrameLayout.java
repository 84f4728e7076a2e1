/*
 * Stand-in for ExoPlayer 2's AspectRatioFrameLayout (com.google.android.exoplayer2.ui), which no registry here serves:
 * the frame that holds the video surface in the app's player layouts, a plain FrameLayout here, since the stand-in player renders nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
