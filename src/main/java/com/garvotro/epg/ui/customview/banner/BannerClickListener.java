/*
 * Routes a click to one of two static handlers, chosen by kind and fed the two stored objects.
 */
package com.garvotro.epg.ui.customview.banner;

import android.view.View;

import com.garvotro.epg.model.support.TileContent;
import com.garvotro.epg.ui.helpandsupport.SupportTilesAdapter;

public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BannerClickListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        // Kind 0 casts target to View and payload to Ribbon; any other kind casts them to
        // SupportTilesAdapter and TileContent, so mismatched objects throw ClassCastException on
        // click.
        if (kind == 0) Ribbon.onCloseClicked((View)target, (Ribbon)payload, v);
        else SupportTilesAdapter.handleTileClick(((SupportTilesAdapter)target), ((TileContent)payload), v);
    }
}
