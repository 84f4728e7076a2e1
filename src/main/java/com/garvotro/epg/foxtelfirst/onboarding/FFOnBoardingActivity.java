/*
 * Hosts the onboarding fragment in a frame container and owns its presenter. setUpUi replaces the
 * container's fragment with a new one, creates the presenter on first use and attaches it to that
 * fragment. The same setup runs again after a step-up result and on retry after an outage. The
 * activity also shows or hides a loading overlay and logs an analytics event on back navigation.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsConstants;
import com.garvotro.epg.utils.AnalyticsUtil;

/**
 * The type FFOnBoarding activity
 *
 */
public class FFOnBoardingActivity extends BaseAPIAppCompatActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    @BindView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;

    @BindView(R.id.fragment_container)
    FrameLayout mContainerLayout;

    private FFOnBoardingPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_ff_onboarding;
    }

    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before setUpUi so the overlay and container fields are set by then.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getString(R.string.title_reward_hub));
        setUpUi();
    }

    private void setUpUi() {
        FFOnBoardingFragment onBoardingFragment = FFOnBoardingFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, onBoardingFragment, null);
        fragmentTransaction.commit();
        // The presenter is built once and reused by later calls from a step-up result or a retry;
        // only the fragment is new each time.
        if (presenter == null) {
            initPresenter();
        }
        // initPresenter attached the activity first; the new fragment is attached after it and is
        // then given the same presenter.
        presenter.onAttach(onBoardingFragment);
        onBoardingFragment.setPresenter(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the step-up result rebuilds the UI. Other results leave the current fragment in
        // place.
        if (resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            setUpUi();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new FFOnBoardingPresenter<>();
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Tracked before finishing; the item still goes on to the superclass handler.
            trackBackPress();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the superclass has handled the back press.
        trackBackPress();
    }

    /**
     * Track ffirst back button click.
     */
    public void trackBackPress() {
        AnalyticsUtil.analytics(true, AnalyticsConstants.GarvotroFirst.Action.ONBOARDING_BACK, null);
    }

    @Override
    public void showLoadingIndicator() {
        // Only a GONE overlay is shown, so an INVISIBLE one stays as it is; bringToFront draws it
        // above the fragment container.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.GONE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void retryAction() {
        // The outage fragment named by the inherited tag is removed before the onboarding fragment
        // is rebuilt.
        removeOutageFragment(fragmentTag);
        setUpUi();
    }
}
