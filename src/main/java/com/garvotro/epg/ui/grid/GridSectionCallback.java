/*
 * Stores two objects and an index for one of two uses. As d_2, accept passes a received List with
 * the GridDataHandler, GridSection and index to GridDataHandler.onRequestResult. As m_2.a_2,
 * invoke gives a w_2.c_2 listener the index and the two w_2.d_2 values.
 */
package com.garvotro.epg.ui.grid;

import com.google.android.exoplayer2.w_2;

import d5.m_2;

import java.util.List;

import s8.d_2;

public final class GridSectionCallback
implements d_2, m_2.a_2 {
    /**
     * Typed Object so both constructors can share these fields; each method casts back to its own
     * types, so calling the other role's method throws ClassCastException.
     */
    public final Object handler;
    public final Object section;
    public final int index;

    public GridSectionCallback(GridDataHandler handler, GridSection section, int index) {
        this.handler = handler;
        this.section = section;
        this.index = index;
    }

    public GridSectionCallback(w_2.d_2 handler, w_2.d_2 section, int index) {
        this.index = index;
        this.handler = handler;
        this.section = section;
    }

    @Override
    public final void accept(Object obj) {
        GridDataHandler.onRequestResult((GridDataHandler)this.handler, (GridSection)this.section, this.index, (List)obj);
    }

    @Override
    public final void invoke(Object obj) {
        w_2.c_2 listener = (w_2.c_2)obj;
        listener.onPositionDiscontinuity(this.index);
        // Both overloads are called on every invocation, the index-only one first.
        listener.onPositionDiscontinuity((w_2.d_2)this.handler, (w_2.d_2)this.section, this.index);
    }
}
