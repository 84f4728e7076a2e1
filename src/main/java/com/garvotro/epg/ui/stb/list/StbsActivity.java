/*
 * Shows the logged-in customer's set-top boxes together with the series-link preference options
 * and an upgrade button. onCreate either builds the list, or sends the user to login and builds it
 * when login returns. onStart asks the presenter for the boxes and sets which options are visible.
 * The presenter answers through showSTB or showEmptyStbList, which refill the one shared list that
 * every adapter wraps. Tapping a box opens the update screen, and that screen's result renames the
 * matching box in place.
 */
package com.garvotro.epg.ui.stb.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.stb.update.STBUpdateActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class StbsActivity extends BaseAPIAppCompatActivity implements STBContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener,
        StbListAdapter.STBListClickListener {

    /**
     * Request code for the update screen.
     */
    private static final int REQUEST_CODE = 100;

    private static final String TAG = StbsActivity.class.getSimpleName();
    private Unbinder mBinder;

    /**
     * This one list instance is given to every adapter. It is refilled in place rather than
     * replaced, so the adapter keeps seeing current data.
     */
    private List<StbRetrieved> mStbRetrievedList = new ArrayList<>();


    /**
     * Set in initPresenter, and also stored as the base class's mPresenter.
     */
    private STBContract.Presenter presenter;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.settingsScroll)
    ScrollView settingsScroll;

    @BindView(R.id.txt_settings_series_link_label)
    TextView txt_settings_series_link_label;
    @BindView(R.id.txt_settings_series_link_ask_everytime)
    TextView txt_settings_series_link_ask_everytime;
    @BindView(R.id.txt_settings_series_link_always_series)
    TextView txt_settings_series_link_always_series;
    @BindView(R.id.txt_settings_series_link_never_series)
    TextView txt_settings_series_link_never_series;

    @BindView(R.id.txt_settings_stb_label)
    TextView tvSettingsSTB;

    @BindView(R.id.stb_recycler)
    RecyclerView mStbRecycler;

    @BindView(R.id.btn_stp_upgrade_flow)
    Button btnUpgradeStbFlow;

    /**
     * Recreated by each setUpRecyclerView call; notifyDataSetChanged calls always go to the most
     * recent one.
     */
    private StbListAdapter mListAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setUpUi and before any other use of the annotated view fields,
        // which are null until then.
        mBinder = ButterKnife.bind(this);
        setupActionBar(getString(R.string.stb_select_label));
        // Logged-out users go to login first. setUpUi runs later from onActivityResult when the
        // result code is RESULT_CODE_LOGIN_SUCCESS.
        if (Utility.isUserLoggedIn(this)) {
            setUpUi();
        } else {
            startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
        }

    }

    private void checkUserCanUpgradeSTB() {
        // This only ever shows the button and never hides it, so the button keeps its layout
        // visibility when the flag is false.
        if (SampleAppStorage.getInstance(this).getCanUpgradeSTB()) {
            btnUpgradeStbFlow.setVisibility(View.VISIBLE);
        }
    }

    private void setUpUi() {
        String customerType = SampleAppStorage.getInstance(this).getCustomerType();
        // Customer type "03" gets the content-restricted fragment in place of the list, with the
        // type passed as the int 3 produced by Integer.parseInt.
        if (customerType.equalsIgnoreCase("03")) {
            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_OTHER_CTA, getResources().getString(R.string.content_restricted_generic_error), Integer.parseInt(customerType));
        } else {
            // The list starts empty, and rows appear once the presenter answers.
            setUpRecyclerView(mStbRetrievedList);
            checkUserCanUpgradeSTB();
        }
    }

    private void setUpRecyclerView(List<StbRetrieved> listData) {
        // Builds a fresh adapter around the given list, with this activity as the click listener,
        // and gives the list a vertical, non-reversed layout.
        mListAdapter = new StbListAdapter(listData, this, this);
        mStbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mStbRecycler.setAdapter(mListAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stb;
    }

    private void restrictLoggedInSettingOpt() {
        if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("03")) {
            // Type "03" hides the loading overlay and the series-link options. The presenter
            // starts no request for that type, so no response would ever hide the overlay.
            if (mLayoutLoading.getVisibility() == View.VISIBLE) {
                mLayoutLoading.setVisibility(View.GONE);
            }
            setVisibilityToAllSettingsOptions(View.GONE);
        } else {
            setVisibilityToAllSettingsOptions(View.VISIBLE);
        }
    }

    /**
     * The logged-out state hides the options, the STB label and the loading overlay.
     */
    private void restrictLoggedOutSettingOpt() {
        setVisibilityToAllSettingsOptions(View.GONE);
        tvSettingsSTB.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    /**
     * Applies one visibility to the series-link label and its three choices, and leaves the STB
     * list views alone.
     */
    private void setVisibilityToAllSettingsOptions(int visibilityStatus) {
        txt_settings_series_link_label.setVisibility(visibilityStatus);
        txt_settings_series_link_ask_everytime.setVisibility(visibilityStatus);
        txt_settings_series_link_always_series.setVisibility(visibilityStatus);
        txt_settings_series_link_never_series.setVisibility(visibilityStatus);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on each onStart, so the boxes are fetched again and the stored series-link
        // choice is reapplied whenever the activity becomes visible again.
        getSettingsDetails();
    }

    private void getSettingsDetails() {
        // The fetch comes first. For a logged-out user the presenter returns without making a
        // request, and the visibility step below then hides the options.
        getSettingsForUser();

        if (Utility.isUserLoggedIn(this)) {
            restrictLoggedInSettingOpt();
        } else {

            restrictLoggedOutSettingOpt();
        }
    }

    @Override
    public void initPresenter() {
        // Builds the presenter with the repository from Inject, and attaches this activity before
        // storing the presenter in the base class's mPresenter field.
        presenter = new STBPresenter<>(this, Inject.getSTBRepository());
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;
    }

    private void getSettingsForUser() {
        presenter.getCustomerSetTopBox();

        // Getting series link settings from preferences
        int seriesLinks = SettingsData.getSeriesLinkSetting(this);

        // 0 = !Series Always on, 1 = !Ask Me, 2 = Never series
        if (seriesLinks == 1) {
            // performClick goes through the bound click listener to seriesLinkClick, which draws
            // the tick and writes the same value back. For example, a stored 1 ticks
            // ask-every-time and stores 1 again.
            txt_settings_series_link_ask_everytime.performClick();
        } else if (seriesLinks == 0) {
            txt_settings_series_link_always_series.performClick();
        } else {
            // Any value other than 0 or 1 lands here, so seriesLinkClick stores 2 in its place.
            txt_settings_series_link_never_series.performClick();
        }
    }

    @OnClick({R.id.txt_settings_series_link_always_series, R.id.txt_settings_series_link_ask_everytime,
            R.id.txt_settings_series_link_never_series})
    public void seriesLinkClick(View v) {
        // Each choice ticks its own text view, clears the tick on the other two, and stores 0 for
        // always-series, 1 for ask-every-time or 2 for never-series.
        switch (v.getId()) {
            case R.id.txt_settings_series_link_always_series:
                txt_settings_series_link_always_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_orange, 0);
                txt_settings_series_link_ask_everytime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt_settings_series_link_never_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                SettingsData.setSeriesLinkSetting(this, 0);
                break;
            case R.id.txt_settings_series_link_ask_everytime:
                txt_settings_series_link_ask_everytime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_orange, 0);
                txt_settings_series_link_always_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt_settings_series_link_never_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                SettingsData.setSeriesLinkSetting(this, 1);
                break;
            case R.id.txt_settings_series_link_never_series:
                txt_settings_series_link_never_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_orange, 0);
                txt_settings_series_link_always_series.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt_settings_series_link_ask_everytime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                SettingsData.setSeriesLinkSetting(this, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the application with MobileCore and starts its lifecycle on each resume,
        // paired with lifecyclePause in onPause. It then reports the screen name through
        // AnalyticsUtil.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Account - Set Top Boxes", null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the ButterKnife unbind nulls the bound view fields.
        presenter.onDetach();
        if (null != mBinder) {
            mBinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void retryAction() {
        // Removes the outage fragment named by the base class's fragmentTag, shows the settings
        // again, and repeats the fetch.
        removeOutageFragment(fragmentTag);
        settingsScroll.setVisibility(View.VISIBLE);
        getSettingsDetails();
    }

    @Override
    public void hideLoadingIndicator() {
        mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingIndicator() {
        // The overlay is brought to the front on every call, so it sits above the list even if it
        // was already visible.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
        mLayoutLoading.bringToFront();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An update-screen result that carries an STB renames every list entry whose non-empty
        // smart card number matches it, ignoring case, and then refreshes the adapter.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getSerializableExtra(Extras.STB_DATA_KEY) != null && mStbRetrievedList != null) {
            StbRetrieved selectedStb = (StbRetrieved) data.getSerializableExtra(Extras.STB_DATA_KEY);
            for (int i = 0; i < mStbRetrievedList.size(); i++) {
                if (!TextUtils.isEmpty(mStbRetrievedList.get(i).getSmartCardNumber()) && mStbRetrievedList.get(i).getSmartCardNumber().equalsIgnoreCase(selectedStb.getSmartCardNumber())) {
                    mStbRetrievedList.get(i).setDeviceNickname(selectedStb.getDeviceNickname());
                    mListAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            // A login-success result code builds the screen; this check ignores the request code.
            setUpUi();
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            // Any other result of the login request leaves this screen through onBackPressed.
            onBackPressed();
        }
    }

    @Override
    public void showSTB(List<StbRetrieved> stbList) {
        // All three STB views are made visible first, and an empty list then hides only the label.
        settingsScroll.setVisibility(View.VISIBLE);
        tvSettingsSTB.setVisibility(View.VISIBLE);
        mStbRecycler.setVisibility(View.VISIBLE);
        // An empty list also rebuilds the adapter, while a non-empty list only refreshes the
        // existing one.
        if (null != stbList && stbList.isEmpty()) {
            tvSettingsSTB.setVisibility(View.GONE);
            mStbRetrievedList.clear();
            mStbRetrievedList.addAll(stbList);
            synchronized (mStbRetrievedList) {
                mStbRetrievedList.notify();
            }
            mListAdapter.notifyDataSetChanged();
            setUpRecyclerView(mStbRetrievedList);

        } else {
            mStbRetrievedList.clear();
            mStbRetrievedList.addAll(stbList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyStbList() {
        // Empties the shared list and refreshes the current adapter, then replaces that adapter
        // with a new one over the same list.
        List<StbRetrieved> stbData = new ArrayList<>();
        mStbRetrievedList.clear();
        mStbRetrievedList.addAll(stbData);
        synchronized (mStbRetrievedList) {
            mStbRetrievedList.notify();
        }
        mListAdapter.notifyDataSetChanged();
        setUpRecyclerView(mStbRetrievedList);
    }

    @Override
    public void hideStbView() {
        // Hides the list and its label, but leaves the scroll view and the series-link options as
        // they are.
        mStbRecycler.setVisibility(View.GONE);
        tvSettingsSTB.setVisibility(View.GONE);
    }

    @Override
    public void stbItemClick(StbRetrieved stbRetrieved) {
        // Reports the tapped box's nickname as a button click. It then opens the update screen
        // with the box and the presenter's last response body, which is null if no body has
        // arrived yet.
        AnalyticsUtil.buttonClickAnalytics(stbRetrieved.getDeviceNickname(), "Account - Set Top Boxes");
        Intent intent = new Intent(this, STBUpdateActivity.class);
        intent.putExtra(Extras.STB_DATA_KEY, stbRetrieved);
        intent.putExtra(Extras.STB_BODY, presenter.getStbBody());
        // The result comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty CreationExtras instance for any ViewModel this activity creates.
        return CreationExtras.Empty.INSTANCE;
    }

    @OnClick(R.id.btn_stp_upgrade_flow)
    public void stbUpgradeBtnClick() {
        // When the feature toggle config exists and isArtemisEnabled is true, the tap is reported
        // and the page opens titled stb_upgrade_label. Otherwise the same URL opens titled
        // iq_upgrade_label, with no analytics.
        if (EPGApplication.getAppInstance().getFeatureToggleConfig() != null
                && EPGApplication.getAppInstance().getFeatureToggleConfig().isArtemisEnabled()) {
            AnalyticsUtil.buttonClickAnalytics(
                    btnUpgradeStbFlow.getText().toString(),
                    "Account - Set Top Boxes");

            WebviewInAppActivity.startWebViewWithURL(this,
                    getString(R.string.stb_upgrade_label),
                    Urls.STB_UPGRADE_LINK, null);
        } else {
            WebviewInAppActivity.startWebViewWithURL(this,
                    getString(R.string.iq_upgrade_label),
                    Urls.STB_UPGRADE_LINK, null);
        }
    }
}
