/*
 * Drives the profile menu screen. onCreate binds views, reads optional simulate-click extras, and
 * then either builds the screen through setUpUi or sends a logged-out user to login;
 * onActivityResult picks up again after login, MFA or a detail screen. Every tile tap goes through
 * onClick, which first routes MFA-eligible users through InitiateMFAActivity and replays the
 * stored tile click once MFA succeeds. The presenter fetches a partner token at start and shows or
 * hides that tile through the contract callbacks, and onResume redraws the enrol/unenrol tile from
 * the stored eligibility status each time the screen returns.
 */
package com.garvotro.epg.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.foxtelfirst.unenroll.FFUnenrollActivity;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.mfa.InitiateMFAActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.util.HashMap;

/**
 * Class for user profile screen, displays the user's details and provides options to navigate to further details of the user
 */
public class UserProfileActivity extends BaseAPIAppCompatActivity implements UserProfileNetflixContract.View, View.OnClickListener {


    /**
     * These codes are matched against the NavigationUtil.SIMULATE_ACTION intent extra in setUpUi. The default of
     * 0 matches none of them, so no click is simulated.
     */
    public static final int SIMULATE_CLICK_FOR_ACCOUNT_HOLDER_INFORMATION  = 1;

    public static final int SIMULATE_CLICK_FOR_BILLING_ADDRESS = 2;
    /**
     * Unlike codes 1 and 2, code 3 starts FFUnenrollActivity directly in setUpUi, so it skips
     * onClick's analytics and MFA check.
     */
    public static final int SIMULATE_CLICK_FOR_FF_PROFILE_UNENROL = 3;

    /**
     * Request code for detail screens. A result of AppConfig.DATA_UPDATE_RESULT_CODE is ignored,
     * and MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS re-runs setUpUi.
     */
    private final static  int DATA_UPDATE = 100;
    /**
     * Set from the NavigationUtil.SIMULATE_CLICK extra and cleared after the first simulation, so
     * a later setUpUi call, for example after a login-success result, does not repeat the action.
     */
    private boolean simulateClick;
    private int simulateEvent;
    private UserProfileNetflixPresenter presenter;
    private String mNetflixToken = null;
    /**
     * Tile view whose click is waiting on MFA: onClick stores it and a successful MFA result
     * replays it. Its id is saved in onSaveInstanceState so the replay still works if the activity
     * is recreated while MFA is showing.
     */
    private View viewID;
    private int mGarvotroFirstStatusOfUser = GarvotroFirstConstants.INVALID_FF_TEXT; // INVALID_FF_TEXT will hide the Tile by default and based eligibility we will show the tile

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.layout_for_account_details)
    LinearLayout mLayoutForAccountDetails;

    @BindView(R.id.layout_marketing_preferences)
    LinearLayout mMarketingPreferenceLayout;

    @BindView(R.id.layout_netflix_bob)
    LinearLayout mNetflixBOBLayout;

    @BindView(R.id.layout_garvotro_first)
    LinearLayout mGarvotroFirstLayout;

    @BindView(R.id.txt_account_holder_information_title)
    TextView mTxtAccountHolderInformation;

    @BindView(R.id.txt_billing_address_title)
    TextView mTxtBillingAddress;

    @BindView(R.id.txt_username_title)
    TextView mTxtUserNameTitle;

    @BindView(R.id.txt_marketing_preferences_section_view)
    TextView mTxtMarketingPreferences;

    @BindView(R.id.txt_netflix_bob_section_view)
    TextView mTxtviewNetflixBOB;

    @BindView(R.id.txt_garvotro_first_section_view)
    TextView mTxtviewGarvotroFirst;
    @Override
    public int getLayout() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initializeUIElements, which uses the bound fields.
        unbinder = ButterKnife.bind(this);
        if (savedInstanceState != null) {
            int savedViewId = savedInstanceState.getInt("mfaPendingViewId", View.NO_ID);
            // NO_ID, which is saved when no click was pending, leaves viewID null, so a later MFA
            // success replays nothing.
            if (savedViewId != View.NO_ID) {
                viewID = findViewById(savedViewId);
            }
        }
        this.setupActionBar(getResources().getString(R.string.profile_actionbar_title));
        initializeUIElements();
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            this.simulateClick = extras.getBoolean(NavigationUtil.SIMULATE_CLICK, false);
            // Without extras simulateClick stays false, so setUpUi never simulates a click.
            this.simulateEvent = extras.getInt(NavigationUtil.SIMULATE_ACTION, 0);
        }
        // A logged-out user is sent to login first. The result of the login request is handled in
        // onActivityResult.
        if(Utility.isUserLoggedIn(this)){
            setUpUi();
        }else{
            startActivityForResult(new Intent(UserProfileActivity.this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before teardown. The presenter's callbacks return early when isViewAttached
        // reports no view, so a late token response does not touch this activity.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving NO_ID when nothing is pending lets onCreate tell the two cases apart.
        outState.putInt("mfaPendingViewId", viewID != null ? viewID.getId() : View.NO_ID);
    }

    @Override
    public void initPresenter() {
        // The activity is passed to the constructor, where it becomes the presenter's mView used
        // by the callbacks. It is also attached through onAttach, which getNetflixToken checks
        // first.
        presenter = new UserProfileNetflixPresenter<UserProfileNetflixContract.View>(UserProfileActivity.this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }


    @Override
    public void showLoadingIndicator() {
        // Null once unbind has cleared the bindings. The visibility check skips a redundant set.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

     @Override
    public void hideLoadingIndicator() {
        // Same null guard as showLoadingIndicator, because the presenter calls this from its
        // response callbacks.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * initialize the UI elements in the screen
     */
    private void initializeUIElements(){
        // Keeps the loading overlay drawn above its sibling layouts.
        mLayoutLoading.bringToFront();
        // Customer types 02 and 04 hide the account details and marketing preference sections.
        // getCustomerType must return a non-null value here and in setUpUi.
        if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("02")
                || SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("04")){
            mLayoutForAccountDetails.setVisibility(View.GONE);
            mMarketingPreferenceLayout.setVisibility(View.GONE);
        }
        mTxtUserNameTitle.setEnabled(true);
        // Starts the token request while the screen is being built. presenter must already be set
        // by initPresenter, and the result arrives later through onNetflixTokenRetrievalSuccess or
        // onNetflixTokenRetrievalFailed.
        presenter.getNetflixToken();
    }

    /**
     * set up the UI for the stored customer type and perform any requested simulated click
     */
    private void setUpUi()  {
        String customerType = SampleAppStorage.getInstance(UserProfileActivity.this).getCustomerType();
        if(customerType.equalsIgnoreCase("03")) {
            // For type 03 the string is parsed as a number, so "03" is passed as 3, and no
            // simulated click runs for this type.
            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_OTHER_CTA,getResources().getString(R.string.content_restricted_generic_error),Integer.parseInt(customerType));
        }else{
            // Only type 01 honours a simulated click. For example, SIMULATE_ACTION 2 calls
            // performClick on the billing title, which reaches onClick through the bound listener,
            // so it still logs analytics and may route through MFA.
            if(customerType.equalsIgnoreCase("01") && simulateClick){
                if(SIMULATE_CLICK_FOR_ACCOUNT_HOLDER_INFORMATION == simulateEvent){
                    mTxtAccountHolderInformation.performClick();
                }else if(SIMULATE_CLICK_FOR_BILLING_ADDRESS == simulateEvent){
                    mTxtBillingAddress.performClick();
                }else if (SIMULATE_CLICK_FOR_FF_PROFILE_UNENROL ==  simulateEvent) {
                    Intent intent = new Intent(UserProfileActivity.this, FFUnenrollActivity.class);
                    startActivity(intent);
                }
                simulateClick = false;
            }
        }
    }


    @Override
    @OnClick({R.id.txt_account_holder_information_title, R.id.txt_billing_address_title, R.id.txt_username_title,
            R.id.txt_marketing_preferences_section_view, R.id.txt_netflix_bob_section_view,
            R.id.txt_garvotro_first_section_view, R.id.txt_account_delete_section_view})
    public void onClick(View view) {
        int id = view.getId();
        // The title is read from the clicked view's text, which assumes every view bound to this
        // handler is a TextView.
        String title = ((TextView)findViewById(view.getId())).getText().toString();
        AnalyticsUtil.buttonClickAnalytics(title, "Profile - Details view");
        // When MFA applies, no tile opens now. The view is kept in viewID, and after a successful
        // MFA result onActivityResult calls onClick again with it, which re-runs this check.
        if (MFASingleton.INSTANCE.UserEligibleForMFA(this)) {
            viewID = view;
            InitiateMFAActivity.mfaInitializeStartActivityForResult(UserProfileActivity.this);
        } else
        switch (id) {

            case R.id.txt_account_holder_information_title: /* Account holder ✓*/ {
                Intent intentProfileAccountHolder = new Intent(UserProfileActivity.this, ProfileAccountHolderActivity.class);
                // DATA_UPDATE results from the account holder, billing address and username
                // screens come back to onActivityResult.
                startActivityForResult(intentProfileAccountHolder, DATA_UPDATE);
                break;
            }
            case R.id.txt_billing_address_title:  /* BILLING ADDRESS ✓*/ {
                Intent intentProfileAccountHolder = new Intent(UserProfileActivity.this, ProfileBillingAddressActivity.class);
                startActivityForResult(intentProfileAccountHolder, DATA_UPDATE);
              break;
            }
            case R.id.txt_username_title:  /* username TILE ✓*/ {
                userNameInfoClick();
                break;
            }
            case R.id.txt_marketing_preferences_section_view:  /* Marketing preferences ✓*/  {
                // Marketing preferences open in WebviewInAppActivity rather than a native screen,
                // and no result is awaited.
                WebviewInAppActivity.startWebViewWithURL(UserProfileActivity.this,  getString(R.string.marketing_preferences), Urls.MYACCOUNT_MARKETING_PREFERENCES, null, Boolean.TRUE);
                break;
            }
            case R.id.txt_netflix_bob_section_view: /* NETFLIX BOB ✓*/  {
                AnalyticsUtil.analytics(true, "netflixbob.account.retrieval.button.click", null);
                // mNetflixToken is set only in onNetflixTokenRetrievalSuccess, which makes this
                // tile visible in the same step. The token is appended as the ptoken query value.
                openUrlInExternalBrowser("https://www.netflix.com/partner/home?ptoken=" + mNetflixToken);
                break;
            }
            case R.id.txt_garvotro_first_section_view: { /* GARVOTRO FIRST */
                // Status INVALID_FF_TEXT means the tile is hidden, so the click does nothing.
                // UNENROL_FF_TEXT sends unenrol analytics, and ENROL_FF_TEXT sends enrol analytics
                // plus the opt-out extra. Any other value opens the screen with no analytics and
                // no extra.
                if (mGarvotroFirstStatusOfUser != GarvotroFirstConstants.INVALID_FF_TEXT){
                    Intent intent = new Intent(UserProfileActivity.this, FFUnenrollActivity.class);
                    if (mGarvotroFirstStatusOfUser == GarvotroFirstConstants.UNENROL_FF_TEXT) {
                        AnalyticsUtil.analytics(true, "foxtelfirst.unenrol.tile.from.profile.click", null);
                    } else if (mGarvotroFirstStatusOfUser == GarvotroFirstConstants.ENROL_FF_TEXT) {
                        // call FF enrolment screen from here
                        AnalyticsUtil.analytics(true, "foxtelfirst.enrol.tile.from.profile.click", null);
                        intent.putExtra(Extras.EXTRA_FF_OPTOUT_USER_CONTENT, GarvotroFirstConstants.ENROL_FF_TEXT);
                    }
                    startActivity(intent);
                }
                break;
            }

            case R.id.txt_account_delete_section_view: { /**DELETE USER ACCOUNT*/
                // Account deletion opens in the base class's internal webview and, like the other
                // webview tiles, returns no result here.
                openUrlInInternalWebview(getString(R.string.account_delete_webview_title), Urls.ACCOUNT_DELETION_URL);
                break;
            }

        }
    }

    /**
     * A null stored username disables the title and opens nothing. Otherwise the name is passed on
     * as the Extras.USERNAME extra.
     */
    private void userNameInfoClick() {
        String userName = Inject.getSharedPrefRepo().getUserName();
        if(userName != null){
            // Re-enables the title in case an earlier click found no stored name and disabled it.
            mTxtUserNameTitle.setEnabled(true);
            Intent intentProfileUserName = new Intent(UserProfileActivity.this, ProfileUserNameActivity.class);
            intentProfileUserName.putExtra(Extras.USERNAME, userName);
            startActivityForResult(intentProfileUserName, DATA_UPDATE);
        }else{
            mTxtUserNameTitle.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Checks run in this order. A RESULT_CODE_LOGIN_SUCCESS result from any request, including
            // login, runs setUpUi. Login returning anything else leaves the screen.
            if(requestCode == DATA_UPDATE && resultCode == AppConfig.DATA_UPDATE_RESULT_CODE){
                // nothing to do for this result
            }else if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
                setUpUi();
            }else if(requestCode == InitiateMFAActivity.REQUEST_DO_MFA_CODE && resultCode == InitiateMFAActivity.SUCCESS_DO_MFA_CODE) {
                // viewID is null when no click was pending, for example after a recreate that
                // saved NO_ID, so nothing is replayed.
                if (viewID != null) {
                    onClick(viewID);
                }
            }else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
                // Any login result other than RESULT_CODE_LOGIN_SUCCESS closes this screen as
                // well.
                onBackPressed();
            }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so coming back from FFUnenrollActivity picks up a changed
        // status, and onClick branches on the fresh value.
        drawGarvotroFirstTile();
        HashMap<String, String> data = new HashMap<>();
        data.put("category.android.resume", "UserProfileScreen");
        MobileCore.setApplication(getApplication());
        // The context map tags this lifecycle start with the screen name, and onPause pairs it
        // with lifecyclePause.
        MobileCore.lifecycleStart(data);
        AnalyticsUtil.analytics(false, "Profile - Details view", null);

    }

    private void drawGarvotroFirstTile() {
        // A status of UNENROL_FF_TEXT shows the unenrol title, and ENROL_FF_TEXT shows the enrol
        // title. Any other value other than INVALID_FF_TEXT keeps the tile visible with the
        // layout's own text.
        mGarvotroFirstStatusOfUser =   GarvotroFirstHelper.getTitleBasedOnFFEligibilityStatus();
        if (mGarvotroFirstStatusOfUser != GarvotroFirstConstants.INVALID_FF_TEXT){ // INVALID_FF_TEXT will Hide the Tile by default
            mGarvotroFirstLayout.setVisibility(View.VISIBLE);
            if (mGarvotroFirstStatusOfUser == GarvotroFirstConstants.UNENROL_FF_TEXT) {
                mTxtviewGarvotroFirst.setText(R.string.title_unenrol);
            } else  if (mGarvotroFirstStatusOfUser == GarvotroFirstConstants.ENROL_FF_TEXT) {
                mTxtviewGarvotroFirst.setText(R.string.title_enrol);
            }
        } else if (mGarvotroFirstStatusOfUser == GarvotroFirstConstants.INVALID_FF_TEXT) {
            mGarvotroFirstLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onNetflixTokenRetrievalSuccess(@NonNull String token) {
        if(mNetflixBOBLayout != null){
            mNetflixBOBLayout.setVisibility(View.VISIBLE);
            // The token is stored only while the layout is bound, so after unbind it stays null.
            mNetflixToken = token;
        }
    }

    @Override
    public void onNetflixTokenRetrievalFailed() {
        if(mNetflixBOBLayout != null){
            // A failed or empty-token response hides the tile and leaves mNetflixToken unchanged.
            mNetflixBOBLayout.setVisibility(View.GONE);
        }
    }
}
