/*
 * Holds references to the views of the activity_stb layout: a button, a loading layout, a scroll
 * view, a RecyclerView and five text views. The FrameLayout root is also exposed as
 * fragmentContainer. inflate builds the tree unattached, adds it to the parent only on request,
 * and passes the root to bind. bind resolves each ID in declaration order and throws with the
 * first unresolved resource name. The binding keeps no state beyond its final fields.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityStbBinding {
    private final FrameLayout rootView;

    public final BetterButton btnStpUpgradeFlow;

    /**
     * This is the same object as rootView, since bind assigns the cast root instead of searching
     * for a child.
     */
    public final FrameLayout fragmentContainer;

    public final LinearLayout layoutLoading;

    public final ScrollView settingsScroll;

    public final RecyclerView stbRecycler;

    public final EpgTextview txtSettingsSeriesLinkAlwaysSeries;

    public final EpgTextview txtSettingsSeriesLinkAskEverytime;

    public final EpgTextview txtSettingsSeriesLinkLabel;

    public final EpgTextview txtSettingsSeriesLinkNeverSeries;

    public final EpgTextview txtSettingsStbLabel;

    private ActivityStbBinding(FrameLayout rootView, BetterButton btnStpUpgradeFlow,
            FrameLayout fragmentContainer, LinearLayout layoutLoading, ScrollView settingsScroll,
            RecyclerView stbRecycler, EpgTextview txtSettingsSeriesLinkAlwaysSeries,
            EpgTextview txtSettingsSeriesLinkAskEverytime,
            EpgTextview txtSettingsSeriesLinkLabel, EpgTextview txtSettingsSeriesLinkNeverSeries,
            EpgTextview txtSettingsStbLabel) {
        this.rootView = rootView;
        this.btnStpUpgradeFlow = btnStpUpgradeFlow;
        this.fragmentContainer = fragmentContainer;
        this.layoutLoading = layoutLoading;
        this.settingsScroll = settingsScroll;
        this.stbRecycler = stbRecycler;
        this.txtSettingsSeriesLinkAlwaysSeries = txtSettingsSeriesLinkAlwaysSeries;
        this.txtSettingsSeriesLinkAskEverytime = txtSettingsSeriesLinkAskEverytime;
        this.txtSettingsSeriesLinkLabel = txtSettingsSeriesLinkLabel;
        this.txtSettingsSeriesLinkNeverSeries = txtSettingsSeriesLinkNeverSeries;
        this.txtSettingsStbLabel = txtSettingsStbLabel;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStbBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no parent layout params until the caller places
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_stb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides which ID is reported when several are missing. For example, if
            // both btn_stp_upgrade_flow and stb_recycler are absent, only btn_stp_upgrade_flow is
            // named, because it is checked first.
            id = R.id.btn_stp_upgrade_flow;
            BetterButton btnStpUpgradeFlow = (BetterButton) ViewBindings.findChildViewById(rootView, id);
            if (btnStpUpgradeFlow == null) {
                break missingId;
            }

            // No search is made here: the root FrameLayout is reused, so this step cannot break
            // out of the block.
            FrameLayout fragmentContainer = (FrameLayout) rootView;

            // The layoutLoading ID is cast to LinearLayout here, while ActivityStepupAuthBinding
            // casts the same ID to RelativeLayout; each cast must match its own layout.
            id = R.id.layoutLoading;
            LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.settingsScroll;
            ScrollView settingsScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (settingsScroll == null) {
                break missingId;
            }

            id = R.id.stb_recycler;
            // A view with this ID that is not a RecyclerView throws ClassCastException here rather
            // than reaching the missing-ID message.
            RecyclerView stbRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (stbRecycler == null) {
                break missingId;
            }

            id = R.id.txt_settings_series_link_always_series;
            EpgTextview txtSettingsSeriesLinkAlwaysSeries = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsSeriesLinkAlwaysSeries == null) {
                break missingId;
            }

            id = R.id.txt_settings_series_link_ask_everytime;
            EpgTextview txtSettingsSeriesLinkAskEverytime = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsSeriesLinkAskEverytime == null) {
                break missingId;
            }

            id = R.id.txt_settings_series_link_label;
            EpgTextview txtSettingsSeriesLinkLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsSeriesLinkLabel == null) {
                break missingId;
            }

            id = R.id.txt_settings_series_link_never_series;
            EpgTextview txtSettingsSeriesLinkNeverSeries = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsSeriesLinkNeverSeries == null) {
                break missingId;
            }

            id = R.id.txt_settings_stb_label;
            EpgTextview txtSettingsStbLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsStbLabel == null) {
                break missingId;
            }

            // This is reached only when all nine lookups found a view.
            return new ActivityStbBinding((FrameLayout) rootView, btnStpUpgradeFlow,
                    fragmentContainer, layoutLoading, settingsScroll, stbRecycler,
                    txtSettingsSeriesLinkAlwaysSeries, txtSettingsSeriesLinkAskEverytime,
                    txtSettingsSeriesLinkLabel, txtSettingsSeriesLinkNeverSeries,
                    txtSettingsStbLabel);
        }
        // id still holds the ID whose lookup failed, because it is set just before each search and
        // nothing changes it after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
