/*
 * Fills the six bound view fields of EventListFragment from the root view and clears them again.
 * Each lookup throws if the id is missing or the view has the wrong type, and the message names
 * the field. The fragment calls ButterKnife.bind in onCreateView; unbind nulls the fields and
 * drops the target.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class EventListFragment_ViewBinding implements Unbinder {

    private EventListFragment target;

    public EventListFragment_ViewBinding(EventListFragment target, View source) {
        this.target = target;

        target.mLayoutContainer = Utils.castView(Utils.findRequiredView(source, R.id.layoutContainer, "field 'mLayoutContainer'"), R.id.layoutContainer, "field 'mLayoutContainer'", ViewGroup.class);
        target.mFlipperEmpty = Utils.castView(Utils.findRequiredView(source, R.id.flipperEmpty, "field 'mFlipperEmpty'"), R.id.flipperEmpty, "field 'mFlipperEmpty'", ViewFlipper.class);
        target.mTextViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'mTextViewTitle'"), R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
        target.mLayoutHeader = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeader, "field 'mLayoutHeader'"), R.id.layoutHeader, "field 'mLayoutHeader'", ViewGroup.class);
        target.mTextViewSynopsisEventTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'"), R.id.textViewSynopsisEventTitle, "field 'mTextViewSynopsisEventTitle'", TextView.class);
        target.mTextViewSynopsisEpisodeTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'"), R.id.textViewSynopsisEpisodeTitle, "field 'mTextViewSynopsisEpisodeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EventListFragment target = this.target;
        // A second unbind throws, because the target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutContainer = null;
        target.mFlipperEmpty = null;
        target.mTextViewTitle = null;
        target.mLayoutHeader = null;
        target.mTextViewSynopsisEventTitle = null;
        target.mTextViewSynopsisEpisodeTitle = null;
    }
}
