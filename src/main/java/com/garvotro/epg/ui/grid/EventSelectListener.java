/*
 * Callbacks for select, press, release and long-press gestures; only release gets no MotionEvent.
 */
package com.garvotro.epg.ui.grid;

import android.view.MotionEvent;

/**
 * Listener class for events selected
 */
public interface EventSelectListener
{
    void onSelect(MotionEvent pEvent);

    void onPress(MotionEvent pEvent);

    void onRelease();

    void onLongPress(MotionEvent pEvent);
}
