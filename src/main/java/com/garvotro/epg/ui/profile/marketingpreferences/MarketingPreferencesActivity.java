/*
 * Shows the user's marketing preferences as a vertical list and sends the edited choices back
 * through a presenter. onCreate binds the views, sets the action bar title and clickable footer
 * links, then asks the presenter to load. The presenter answers through the view callbacks:
 * showMarketingPreference fills the list, the loading callbacks switch between the overlay and the
 * content, and onMarketingPreferenceUpdateSuccess confirms a save. The Update button posts the
 * adapter's current list. A retry from an outage fragment removes that fragment and loads again.
 * onResume and onPause also report lifecycle and page-view analytics.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.marketingpreferences.MarketingPreferenceMappingDTO;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import java.util.List;

/**
 * This class provides the methods to show marketing preferences screen.
 */
public class MarketingPreferencesActivity extends BaseAPIAppCompatActivity implements MarketingPreferenceContract.View, UnplannedOutageFragment.OnFragmentInteractionListener, PlannedOutageFragment.OnFragmentInteractionListener {

    @BindView(R.id.btnUpdate)
    Button mBtnUpdate;
    @BindView(R.id.recylerviewMarkPrefs)
    RecyclerView mRecyclerViewMarkPref;
    @BindView(R.id.txtMarketingPrefFooter)
    TextView mTxtViewFooter;
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.scrollViewLayout)
    ScrollView mScrollViewLayout;

    /**
     * Kept with its own type so the activity can call the marketing-specific methods; the same
     * object is also stored in the base class's mPresenter.
     */
    private MarketingPreferencePresenter presenter;
    /**
     * Stays null until a non-empty list arrives; the Update button reads the edited list back from
     * it.
     */
    private MarketingPreferenceRecyclerViewAdapter marketingPreferenceRecyclerViewAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_marketing_preferences;
    }

    @Override
    public void initPresenter() {
        presenter = new MarketingPreferencePresenter<>(this, this, Inject.getMarketingPreferenceRepository());
        // The presenter is attached to this activity before the base class receives it.
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before setUpUI, which uses mTxtViewFooter.
        unbinder = ButterKnife.bind(this);

        setUpUI();

        getMarketingPreference();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base teardown runs.
        presenter.onDetach();
        super.onDestroy();
    }

    private void getMarketingPreference() {
        presenter.getMarketingPreference();
    }

    /**
     * Hides the loading overlay and shows the content; each view is checked for null and current
     * visibility, so repeated calls change nothing.
     */
    private void dismissProgressLoading() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }

        if (mScrollViewLayout != null && mScrollViewLayout.getVisibility() != View.VISIBLE) {
            mScrollViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnUpdate)
    public void btnUpdateMarketingPref() {
        // Sends the adapter's list, which holds the state of every row as the user left it.
        presenter.updateMarketingPreference(marketingPreferenceRecyclerViewAdapter.getMarketingPreferenceDTOList());
    }

    @Override
    public void showMarketingPreference(List<MarketingPreferenceMappingDTO> marketingPrefMappingDTOs) {
        // A null or empty result is treated as a service failure and shows the error screen
        // instead of the list.
        if (marketingPrefMappingDTOs != null && !marketingPrefMappingDTOs.isEmpty()) {
            // The Update button is shown only for more than two entries: with 3 it becomes
            // visible, with 2 it keeps its layout visibility.
            if (marketingPrefMappingDTOs.size() > 2) {
                mBtnUpdate.setVisibility(View.VISIBLE);
            }
            mRecyclerViewMarkPref.setLayoutManager(new LinearLayoutManager(MarketingPreferencesActivity.this, LinearLayoutManager.VERTICAL, false));
            marketingPreferenceRecyclerViewAdapter = new MarketingPreferenceRecyclerViewAdapter(marketingPrefMappingDTOs, this);
            mRecyclerViewMarkPref.setAdapter(marketingPreferenceRecyclerViewAdapter);
        } else {
            showServiceError(ErrorType.SERVICE_ERROR);
        }
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment found by the base class's fragmentTag before reloading, so
        // the list is not left hidden under it.
        removeOutageFragment(fragmentTag);
        getMarketingPreference();
    }

    @Override
    public void onMarketingPreferenceUpdateSuccess() {
        Toast.makeText(MarketingPreferencesActivity.this, getResources().getString(R.string.marketing_pref_update_msg), Toast.LENGTH_SHORT).show();

        /* Omiture for Marketing Preferences */
        AnalyticsUtil.analytics(true, "myaccount.marketing.preferences.update", null);

    }

    @Override
    public void onPause() {
        // Pauses the MobileCore lifecycle session before the base pause runs.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application must be set on MobileCore before lifecycleStart; null means no extra
        // context data is sent.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);

        /* Omiture for Marketing Preferences */
        AnalyticsUtil.analytics(false, "Marketing Preference Landing view", null);
    }

    private void setUpUI() {
        setupActionBar(getResources().getString(R.string.marketing_preferences));
        // LinkMovementMethod makes the links in the footer text respond to taps.
        mTxtViewFooter.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of the default ones.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void showLoadingIndicator() {
        // Only shows the overlay; the scroll content is revealed again by hideLoadingIndicator.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgressLoading();
    }
}
