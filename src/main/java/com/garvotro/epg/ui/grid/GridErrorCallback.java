/*
 * Reports a failed request for one grid section: it holds the handler, context and section given
 * at construction, and passes them with the received Throwable to GridDataHandler.onRequestError.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;

import s8.d_2;

public final class GridErrorCallback implements d_2 {

    public final GridDataHandler handler;
    public final Context context;
    public final GridSection section;

    public GridErrorCallback(GridDataHandler gridDataHandler, Context context, GridSection section) {
        this.handler = gridDataHandler;
        this.context = context;
        this.section = section;
    }

    @Override
    public final void accept(Object obj) {
        GridDataHandler.onRequestError(this.handler, this.context, this.section, (Throwable)obj);
    }
}
