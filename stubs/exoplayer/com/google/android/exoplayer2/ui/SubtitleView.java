/*
 * Stand-in for ExoPlayer 2's SubtitleView (com.google.android.exoplayer2.ui), which no registry here serves:
 * the subtitle overlay in the app's player layouts, a plain View here, since the stand-in player renders nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubtitleView extends View {

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
