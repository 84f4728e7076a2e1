/*
 * Shows the channel filter screen. It binds the toolbar views with ButterKnife and makes the
 * toolbar the action bar, with the title drawn in its own text view. It also hosts a
 * GridRefineFragment in the layoutFrame container, and tapping the reset text calls that
 * fragment's setOnClickResetFilter. Resume and pause report the activity lifecycle to Adobe
 * MobileCore, and each resume also records a "Guide - Filter view" analytics call.
 */
package com.garvotro.epg.ui.grid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

public class ChannelFilterActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate, either from the fragment manager after recreation or as a fresh instance;
     * resetFilter relies on it being set.
     */
    private GridRefineFragment mFragment;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.txtview_reset)
    TextView mTxtViewReset;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_channel_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //injectData Bind view for butterknife
        unbinder = ButterKnife.bind(this);
        // Must follow the bind call, because it reads mToolbar, mTitle and mTxtViewReset.
        setUpActionBar();

        FragmentManager fm = getSupportFragmentManager();
        // A new fragment is created only when none was restored with the recreated activity.
        mFragment = (GridRefineFragment) fm.findFragmentById(R.id.layoutFrame);
        if (mFragment == null) {
            mFragment = GridRefineFragment.newInstance(true);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.layoutFrame, mFragment);
            ft.commit();
        }
    }


    @Override
    public void onPause() {
        //AdobeSDK- add Pause lifecycle
        MobileCore.lifecyclePause();
        // Lifecycle pause is reported before the superclass pauses, the reverse of onResume, where
        // the start is reported after super.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is handed to MobileCore before the lifecycle start is reported.
        MobileCore.setApplication(this.getApplication());
        //AdobeSDK- set Analytic in Resume
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Guide - Filter view", null);

    }

    private void setUpActionBar() {
        // Set your custom toolbar as actionbar then use it.
        setSupportActionBar(mToolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title view shows the title, as on the guide and search screens.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mTitle.setText(getResources().getString(R.string.actionbar_menu_filter));
        mTxtViewReset.setOnClickListener(this::resetFilter);
    }

    private void resetFilter(View view) {
        mFragment.setOnClickResetFilter();
    }
}
