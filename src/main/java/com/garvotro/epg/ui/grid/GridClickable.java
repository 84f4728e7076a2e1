/*
 * Base for grid items that handle taps and long taps and expose their Event.
 */
package com.garvotro.epg.ui.grid;

import android.view.MotionEvent;

import com.garvotro.epg.model.epg.Event;

public abstract class GridClickable
{
    public abstract void onClick( MotionEvent pMotionEvent );

    public abstract boolean onLongClick( MotionEvent pMotionEvent );

    public abstract Event getEvent();
}
