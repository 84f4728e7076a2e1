/*
 * Stand-in for ExoPlayer 2's DefaultTimeBar (com.google.android.exoplayer2.ui), which no registry here serves:
 * the controller's seek bar in the app's player layouts, a plain View here, since the stand-in player renders nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
