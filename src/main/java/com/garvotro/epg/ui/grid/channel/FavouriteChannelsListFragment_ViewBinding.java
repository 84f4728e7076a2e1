/*
 * Fills the fragment's bound view fields from its inflated layout, and unbind sets them back to
 * null. The list and the flipper go through findRequiredView, which fails when they are missing,
 * while the dialog title uses findViewById and may be left null.
 */
package com.garvotro.epg.ui.grid.channel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FavouriteChannelsListFragment_ViewBinding implements Unbinder {
    private FavouriteChannelsListFragment target;

    public FavouriteChannelsListFragment_ViewBinding(FavouriteChannelsListFragment target, View source) {
        this.target = target;

        target.mTextViewDialogTitle = Utils.castView(source.findViewById(R.id.textViewDialogTitle), R.id.textViewDialogTitle, "field 'mTextViewDialogTitle'", TextView.class);
        target.mListView = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mListView'"), android.R.id.list, "field 'mListView'", ListView.class);
        target.mFlipperEmpty = Utils.castView(Utils.findRequiredView(source, R.id.flipperEmpty, "field 'mFlipperEmpty'"), R.id.flipperEmpty, "field 'mFlipperEmpty'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        FavouriteChannelsListFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewDialogTitle = null;
        target.mListView = null;
        target.mFlipperEmpty = null;
    }
}
