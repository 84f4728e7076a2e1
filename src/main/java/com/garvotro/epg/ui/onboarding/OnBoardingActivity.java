/*
 * Drives the onboarding pager. Content is fetched as JSON from an Adobe Target location, parsed
 * with Gson, filtered and shown one page at a time, and the presenter supplies the content when
 * that path yields nothing usable. Each page selection restyles the background and both buttons
 * from that screen's fields and logs the screen name to analytics. Showing the content or tapping
 * a primary button records a completion flag in local cache, and every way out goes through
 * setResult and finish. The static helpers at the end let code outside the class reach private
 * members.
 */
package com.garvotro.epg.ui.onboarding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetRequest;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity;
import com.garvotro.epg.model.onboarding.ExitJourneyConfig;
import com.garvotro.epg.model.onboarding.OnboardingResponse;
import com.garvotro.epg.model.onboarding.OnboardingScreens;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.authentication.login.fingerprint.BiometricUtilsKt;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.broadbandpackage.ClickActionRouter;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.ui.whatsnew.ZoomOutPageTransformer;
import com.garvotro.epg.utils.AdobeTargetUtil;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager of onboarding screens. Secondary users request content in onCreate. Other users request it
 * when the eligibility broadcast arrives. If the response is empty or malformed, the presenter
 * supplies the content. Every exit sets result code RESULT_CODE_LOGIN_SUCCESS.
 */
public class OnBoardingActivity extends BaseAPIAppCompatActivity implements OnboardingContract.View {

    static final int TO_SHOW_ALL_SCREENS = 0;
    static final int TO_SHOW_ONLY_FF_SCREENS = 1;
    static final int TO_SHOW_NON_FF_SCREENS = 2;

    static final int BIOMETRIC_NONE = 0;
    static final int BIOMETRIC_TOUCH_ID = 1;
    static final int BIOMETRIC_FACE_ID = 2;

    private static final String TAG = "OnBoardingActivity";
    /**
     * Same instance as the base class's mPresenter, kept with its own type so getPresenter can
     * return it without a cast.
     */
    private OnboardingPresenter presenter;

    @BindView(R.id.onboarding_parent_bg)
    RelativeLayout onboardingParentBg;

    @BindView(R.id.onboarding_primary_button)
    Button btnPrimary;

    @BindView(R.id.onboarding_secondary_button)
    Button btnSecondary;

    @BindView(R.id.viewpager_whatsnew)
    ViewPager viewPagerOnboarding;

    @BindView(R.id.tabdots_whatsnew)
    TabLayout tabDots;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    /**
     * Replaced on every Target request, so the field always holds the latest callback.
     */
    private AdobeCallback<String> callbackTargetOnboardingContent;

    /**
     * Computed once in onCreate and passed to filterBiometricSupportScreen when the adapter is
     * built.
     */
    private boolean mIsDeviceSupportBiometric;

    /**
     * Styling for the primary button on the final page. It is set each time content is shown and
     * may be null, in which case the screen's own styling is used.
     */
    private ExitJourneyConfig mExitJourneyConfig;


    @Override
    public int getLayout() {
        return R.layout.activity_onboarding;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public void initPresenter() {
        presenter = new OnboardingPresenter<>(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Back is treated the same as completing onboarding: result RESULT_CODE_LOGIN_SUCCESS and
        // finish.
        goToCallerActivityAfterOnboardingCompleted();
    }

    @Override
    public void showLoadingIndicator() {
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        // The null check lets this run after the views have been unbound, for example from a late
        // content callback.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        // If device support biometric then only show biometric screen
        mIsDeviceSupportBiometric = BiometricUtilsKt.deviceHasBiometricCapability(this);

        // Secondary users never register the eligibility receiver, so this is their only request.
        if (Utility.isSecondaryUser(this)) {
            // Fetch on-boarding screens content from Target for secondary user
            callAdobeTargetForOnboardingContent(this);
        }
        // Shown after the request is issued; this class hides it when Target content is displayed
        // or in errorLoadingOnboardingScreens.
        showLoadingIndicator();
    }

    @Override
    public void onPause() {
        // Unregistered on every pause, matching the registration that onResume makes for
        // non-secondary users.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGarvotroFirstEligibilityStatusReceiver);
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Utility.isSecondaryUser(this)) {
            //Register Receiver
            LocalBroadcastManager.getInstance(this).registerReceiver(mGarvotroFirstEligibilityStatusReceiver,
                    new IntentFilter(GarvotroFirstConstants.BroadcastReceiverAction.GARVOTRO_FIRST_ELIGIBILITY_STATUS_ACTION));
        }
        //Analytics for On boarding screen
        MobileCore.setApplication(getApplication());
        // A null map starts the lifecycle session without extra context data.
        MobileCore.lifecycleStart(null);
    }

    public BroadcastReceiver mGarvotroFirstEligibilityStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast received while the screen is resumed issues a fresh Target request
            // and replaces the stored callback.
            requestOnboardingContent(OnBoardingActivity.this, OnBoardingActivity.this);
        }
    };

    private void callAdobeTargetForOnboardingContent(final Activity activityContext) {
        callbackTargetOnboardingContent = new AdobeCallback<String>() {
            @Override
            public void call(String jsonStringFromTarget) {
                //Return ASAP if Activity is destroyed or finished
                if (activityContext == null || activityContext.isFinishing() ||
                        activityContext.isDestroyed()) {
                    return;
                }

                activityContext.runOnUiThread(new Runnable() {
                    public void run() {

                        // Checked again on the UI thread because the activity may finish between
                        // posting the runnable and running it.
                        if (activityContext.isFinishing() ||
                                activityContext.isDestroyed()) {
                            return;
                        }
                        // Malformed JSON raises JsonSyntaxException, and a shape Gson cannot map
                        // raises IllegalStateException; both land in the catch below and take the
                        // same presenter fallback as an empty response.
                        try {
                            OnboardingResponse onboardingResponse = new Gson().fromJson(jsonStringFromTarget,
                                    OnboardingResponse.class);
                            // Content is used only when the body has at least one screen; a null
                            // response, null body, missing list or empty list falls back to the
                            // presenter.
                            if (onboardingResponse != null && onboardingResponse.getBody() != null &&
                                    onboardingResponse.getBody().getOnboardingScreens() != null &&
                                    onboardingResponse.getBody().getOnboardingScreens().size() >= 1) {
                                //call this method to get sorted and filtered onboarding screens list filtered for secondary user.
                                showOnboardingScreensContent(onboardingResponse.getBody().getExitJourneyConfig(),
                                        OnboardingScreenFilterHelper.sortAndFilterOnboardingScreensList(onboardingResponse));
                                //After getting the response from target, hide loading indicator.
                                hideLoadingIndicator();
                            } else {
                                // Fall back to the presenter's onboarding screens content
                                if (getPresenter(OnBoardingActivity.this) != null) {
                                    getPresenter(OnBoardingActivity.this).getOnboardingScreenContent();
                                }
                            }
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.getLocalizedMessage();

                            // Fall back to the presenter's onboarding screens content
                            if (getPresenter(OnBoardingActivity.this) != null) {
                                getPresenter(OnBoardingActivity.this).getOnboardingScreenContent();
                            }
                        }
                    }
                });
            }
        };

        List<TargetRequest> requestsOnboardingContent = new ArrayList<>();
        // One request for the named Target location; the third argument is the default content the
        // SDK returns when the location has nothing to give.
        requestsOnboardingContent.add(new TargetRequest(
                "mfa-onboarding-content-mbox",
                AdobeTargetUtil.getTargetParameter(),
                "Response returned for location mfa-onboarding-content-mbox",
                callbackTargetOnboardingContent
        ));

        // The null argument means no parameters are shared across requests; the result comes back
        // through the callback above.
        Target.loadRequests(requestsOnboardingContent, null);
    }


    @Override
    public void showOnboardingScreensContent(ExitJourneyConfig exitJourneyConfig, List<OnboardingScreens> onboardingScreensList) {
        // Stored first because setPageSelection reads it when styling the last page.
        this.mExitJourneyConfig = exitJourneyConfig;
        OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter
                (this, OnboardingScreenFilterHelper.filterBiometricSupportScreen(onboardingScreensList, mIsDeviceSupportBiometric));

        viewPagerOnboarding.setAdapter(onBoardingPagerAdapter);
        viewPagerOnboarding.setPageTransformer(true, new ZoomOutPageTransformer());
        tabDots.setupWithViewPager(viewPagerOnboarding);

        // The page-change listener does not fire for the initial page, so page 0 is styled and
        // logged directly.
        setPageSelection(0, onboardingScreensList);
        // If there is single screen then hide tab dot indicator.
        if (onboardingScreensList.size() == 1) {
            tabDots.setVisibility(View.GONE);
        }
        viewPagerOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-runs the full styling, analytics and click wiring for each page the user
                // lands on, including pages already visited.
                setPageSelection(position, onboardingScreensList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // update the onboarding screens status as completed
        setOnboardingStatusAsCompleted();
    }

    /**
     * Called for page 0 and for every later selection. It resets the visibility, text, colours and
     * listeners of both buttons each time, so nothing from the previous page carries over.
     */
    private void setPageSelection(int position, List<OnboardingScreens> onboardingScreensList) {
        // position must be a valid index into the list; get throws otherwise.
        OnboardingScreens onboardingScreen = onboardingScreensList.get(position);
        String onboardingScreenName = onboardingScreen.getScreenName();

        //Analytics to track each onboarding screen name
        AnalyticsUtil.analytics(false, onboardingScreenName, null);

        // A missing or unparseable colour falls back to white through getColor below.
        onboardingParentBg.setBackgroundColor(getColor(onboardingScreen.getBgColor()));
        //Set Primary button
        if (onboardingScreen.isPrimaryButton()) {
            btnPrimary.setVisibility(View.VISIBLE);
            int screenType = onboardingScreen.getScreenType();
            //Exit journey screen
            if (position == onboardingScreensList.size() - 1 && screenType != 1 && mExitJourneyConfig != null) {
                // Example: with three screens, page 2 uses the exit journey text and colours
                // unless its screenType is 1 or no config was supplied; pages 0 and 1 always use
                // their own primary button fields.
                updateButtonProperties(btnPrimary, mExitJourneyConfig.getButtonText(),
                        mExitJourneyConfig.getButtonTextColor(), mExitJourneyConfig.getButtonBgColor(), mExitJourneyConfig.getButtonBorderColor());
            } else {
                updateButtonProperties(btnPrimary, onboardingScreen.getPrimaryButtonText(),
                        onboardingScreen.getPrimaryButtonTextColor(), onboardingScreen.getPrimaryButtonBgColor(), onboardingScreen.getPrimaryButtonBorderColor());
            }
            // The listener is replaced on each page change, so it captures the current screen's
            // name and text. A tap records completion and returns to the caller, even on a screen
            // whose type is 1.
            btnPrimary.setOnClickListener(view -> {
                trackButtonAction(onboardingScreenName, onboardingScreen.getPrimaryButtonText(),
                        "onboarding.screen.primary.button.click");
                setOnboardingStatusAsCompleted();
                goToCallerActivityAfterOnboardingCompleted();
            });
        } else {
            btnPrimary.setVisibility(View.GONE);
        }

        //Set Secondary button
        if (onboardingScreen.isSecondaryButton()) {
            btnSecondary.setVisibility(View.VISIBLE);
            updateButtonProperties(btnSecondary, onboardingScreen.getSecondaryButtonText(),
                    onboardingScreen.getSecondaryButtonTextColor(), onboardingScreen.getSecondaryButtonBgColor(),
                    onboardingScreen.getSecondaryButtonBorderColor());
            // Clicks are handed to ClickActionRouter together with this screen's name and data.
            btnSecondary.setOnClickListener(new ClickActionRouter(this, onboardingScreenName, onboardingScreen, 1));
        } else {
            btnSecondary.setVisibility(View.GONE);
        }
    }

    /**
     * Completion is recorded first. Screen type 1 then opens FFLandingActivity, and any other type
     * returns to the caller.
     */
    private void onSecondaryClick(String onboardingScreenName, OnboardingScreens onboardingScreen, View view) {

        trackButtonAction(onboardingScreenName, onboardingScreen.getSecondaryButtonText(), "onboarding.screen.secondary.button.click");
        setOnboardingStatusAsCompleted();
        if (onboardingScreen.getScreenType() == 1) {
            goToFFActivityAfterOnboardingCompleted();
        } else {
            goToCallerActivityAfterOnboardingCompleted();
        }
    }

    /**
     * Sends an analytics action named by eventTriggeredFrom, carrying the screen name and button
     * text as context data.
     */
    private void trackButtonAction(String onboardingScreenName, String buttonText, String eventTriggeredFrom) {
        Map<String, String> data = new HashMap<>();
        data.put("Onboarding screen name", onboardingScreenName);
        data.put("Onboarding screen button text", buttonText);
        AnalyticsUtil.analytics(true,
                eventTriggeredFrom, data);
    }

    /*
     * To update primaryButton and secondary button as per the Target content for on-boarding screens.
     */
    private void updateButtonProperties(Button btn, String text, String textColor,
                                        String bgColor, String borderColor) {

        btn.setText(text);
        // Each colour string goes through getColor, so a bad value turns that part white instead
        // of failing.
        btn.setTextColor(getColor(textColor));

        // The cast requires the button's background to be a GradientDrawable; any other drawable
        // throws ClassCastException here.
        GradientDrawable bgButton = (GradientDrawable) btn.getBackground();
        bgButton.setColor(getColor(bgColor));
        //1 is width of border
        bgButton.setStroke(1, getColor(borderColor));
    }

    //Get color from hex string.
    private @ColorInt
    int getColor(String colorBG) {
        // if color string is null then take white as default color
        try {
            // Example: "#1A2B3C" parses to that colour, while null, "", "  " or an unparseable
            // string such as "blue-ish" returns white.
            if (colorBG != null && !StringUtils.isBlank(colorBG)) {
                return Color.parseColor(colorBG);
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return getResources().getColor(R.color.white);
    }

    // Once user will finish on-boarding screens journey, then user will directed to the caller activity from where on-boarding screens has been called.
    private void goToCallerActivityAfterOnboardingCompleted() {
        // The caller receives RESULT_CODE_LOGIN_SUCCESS with an empty intent.
        Intent intentStartCallingActivity = new Intent();
        intentStartCallingActivity.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        setResult(MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS, intentStartCallingActivity);
        finish();
    }

    //Go to FF landing activity once when user will finish on-boarding screens journey.
    private void goToFFActivityAfterOnboardingCompleted() {
        // Clears any pending banner before FFLandingActivity opens; the same intent also serves as
        // the result data for the caller.
        BannerHandler.cancel();
        Intent intent = new Intent(OnBoardingActivity.this, FFLandingActivity.class);
        setResult(MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS, intent);
        startActivity(intent);
        finish();
    }

    // Set onboarding screen status as completed.
    private void setOnboardingStatusAsCompleted() {
        // Writes only when the cached value is missing or different, so repeated calls from
        // showing content and from button taps cost one write at most.
        String value = Utility.readLocalCache(this, "ONBOARDING_COMPLETE");
        if (value == null || !value.equals("ONBOARDING_COMPLETE")) {
            Utility.writeLocalCache(this, "ONBOARDING_COMPLETE", "ONBOARDING_COMPLETE");
        }
    }

    /**
     * A load failure exits the same way as completing onboarding, with result code
     * RESULT_CODE_LOGIN_SUCCESS.
     */
    @Override
    public void errorLoadingOnboardingScreens() {
        // Go to caller activity as give option to user as exit on-boarding flow.
        goToCallerActivityAfterOnboardingCompleted();
        hideLoadingIndicator();
    }

    // Request on-boarding screens content
    public static void requestOnboardingContent(OnBoardingActivity onBoardingActivity, OnBoardingActivity context) {
        // When called from the eligibility receiver, both arguments are the same activity.
        onBoardingActivity.callAdobeTargetForOnboardingContent(context);
    }

    // On page selected in viewpager
    public static void selectPage(OnBoardingActivity onBoardingActivity, int position, List list) {
        // The raw List is passed straight on, so its elements must be OnboardingScreens or the
        // element access inside setPageSelection throws ClassCastException.
        onBoardingActivity.setPageSelection(position, list);
    }

    // Invoke secondary button click action
    public static void dispatchSecondaryClick(OnBoardingActivity onBoardingActivity, String onboardingScreenName, OnboardingScreens onboardingScreens, View view) {
        onBoardingActivity.onSecondaryClick(onboardingScreenName, onboardingScreens, view);
    }

    // getter function to get presenter
    public static OnboardingPresenter getPresenter(OnBoardingActivity onBoardingActivity) {
        // Returns null until initPresenter has run, which is why callers check the result.
        return onBoardingActivity.presenter;
    }
}
