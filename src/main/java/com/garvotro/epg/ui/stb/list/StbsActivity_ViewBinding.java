/*
 * Connects StbsActivity's annotated fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view and casts it. For clickable
 * views it installs a debouncing listener that calls the matching activity method. The four
 * listener views are kept so that unbind can detach their listeners after nulling every field.
 */
package com.garvotro.epg.ui.stb.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class StbsActivity_ViewBinding implements Unbinder {

    private StbsActivity target;
    /**
     * binder1 to binder4 keep the views that received click listeners, in the order
     * ask-every-time, always-series, never-series, upgrade button.
     */
    private View binder1;
    private View binder2;
    private View binder3;
    private View binder4;

    public StbsActivity_ViewBinding(StbsActivity target) {
        // Without a source view, lookup starts from the activity window's decor view, so the
        // content view must already be set or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public StbsActivity_ViewBinding(final StbsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView throws if the id is not in the layout, naming the field in its
        // message, and castView throws on a type mismatch. A single missing view fails the whole
        // bind.
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);

        target.settingsScroll = Utils.castView(Utils.findRequiredView(source, R.id.settingsScroll, "field 'settingsScroll'"), R.id.settingsScroll, "field 'settingsScroll'", ScrollView.class);
        target.txt_settings_series_link_label = Utils.castView(Utils.findRequiredView(source, R.id.txt_settings_series_link_label, "field 'txt_settings_series_link_label'"), R.id.txt_settings_series_link_label, "field 'txt_settings_series_link_label'", TextView.class);
        // One view serves as both a field and a click source, so its description names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.txt_settings_series_link_ask_everytime, "field 'txt_settings_series_link_ask_everytime' and method 'seriesLinkClick'");
        target.txt_settings_series_link_ask_everytime = Utils.castView(view, R.id.txt_settings_series_link_ask_everytime, "field 'txt_settings_series_link_ask_everytime'", TextView.class);
        binder1 = view;
        // ButterKnife's DebouncingOnClickListener drops any debounced click that arrives before
        // the re-enable posted by the previous one has run; otherwise it calls seriesLinkClick
        // with the clicked view. Calls the activity makes through performClick pass through it as
        // well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seriesLinkClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_settings_series_link_always_series, "field 'txt_settings_series_link_always_series' and method 'seriesLinkClick'");
        target.txt_settings_series_link_always_series = Utils.castView(view, R.id.txt_settings_series_link_always_series, "field 'txt_settings_series_link_always_series'", TextView.class);
        binder2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seriesLinkClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_settings_series_link_never_series, "field 'txt_settings_series_link_never_series' and method 'seriesLinkClick'");
        target.txt_settings_series_link_never_series = Utils.castView(view, R.id.txt_settings_series_link_never_series, "field 'txt_settings_series_link_never_series'", TextView.class);
        binder3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seriesLinkClick(v);
            }
        });
        target.tvSettingsSTB = Utils.castView(Utils.findRequiredView(source, R.id.txt_settings_stb_label, "field 'tvSettingsSTB'"), R.id.txt_settings_stb_label, "field 'tvSettingsSTB'", TextView.class);
        target.mStbRecycler = Utils.castView(Utils.findRequiredView(source, R.id.stb_recycler, "field 'mStbRecycler'"), R.id.stb_recycler, "field 'mStbRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_stp_upgrade_flow, "field 'btnUpgradeStbFlow' and method 'stbUpgradeBtnClick'");
        target.btnUpgradeStbFlow = Utils.castView(view, R.id.btn_stp_upgrade_flow, "field 'btnUpgradeStbFlow'", Button.class);
        binder4 = view;
        // The upgrade button calls stbUpgradeBtnClick, which takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.stbUpgradeBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        StbsActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed. Any use of a bound view in the
        // activity after this fails with a null reference.
        target.mLayoutLoading = null;

        target.settingsScroll = null;
        target.txt_settings_series_link_label = null;
        target.txt_settings_series_link_ask_everytime = null;
        target.txt_settings_series_link_always_series = null;
        target.txt_settings_series_link_never_series = null;
        target.tvSettingsSTB = null;
        target.mStbRecycler = null;
        target.btnUpgradeStbFlow = null;

        // Removing the listeners stops later taps on views that are still alive from calling into
        // the activity.
        binder1.setOnClickListener(null);
        binder1 = null;
        binder2.setOnClickListener(null);
        binder2 = null;
        binder3.setOnClickListener(null);
        binder3 = null;
        binder4.setOnClickListener(null);
        binder4 = null;
    }
}
