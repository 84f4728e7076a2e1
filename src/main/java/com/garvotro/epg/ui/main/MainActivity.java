/*
 * Hosts the home screen: it attaches a HomeScreenContainerFragment, asks the presenter for the
 * home template on every start, and shows templates, an overlay banner, service errors and an app
 * rating dialog through the MainContract.View callbacks. Launch and new intents carry deep link,
 * notification and CTA extras that become NavigationUtil codes or a login request. Login results
 * return through onActivityResult, where the request code picks the follow-up work; one path sets
 * a flag that makes onResume register an eligibility receiver and onPause remove it. Push tokens
 * are sent only when their cached hash changes.
 */
package com.garvotro.epg.ui.main;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.db.ReminderDataHelper;
import com.garvotro.epg.data.source.local.pref.AppRatingPreferenceHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.homescreen.AppRatingPopupContentResponseBody;
import com.garvotro.epg.model.homescreen.OverlayBannerContent;
import com.garvotro.epg.model.homescreen.PageTemplate;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.helpandsupport.messageus.yellow.YellowChatLauncher;
import com.garvotro.epg.ui.home.HomeScreenContainerFragment;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.BootstrapHelper;
import com.garvotro.epg.utils.DeeplinksHelper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class MainActivity extends BaseAPIAppCompatActivity implements MainContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener, AppRatingPreferenceHelper.AppRatingHelperInterface {
    public static final String APP_UPDATED = "APP_UPDATED";
    private static final String TAG = "MainActivity";

    @BindView(R.id.constraint_layout_overlay_banner)
    ConstraintLayout constraintlayoutOverlayBanner;
    /**
     * Created in onCreate and used there only, to handle the launch intent and read its stretch
     * rewards URL.
     */
    private DeeplinksHelper deeplinksHelper;

    @BindView(R.id.framelayout_overlaybanner)
    FrameLayout frameLayoutOverlayBanner;
    private HomeScreenContainerFragment homeScreenContainerFragment;
    /**
     * Read from the launch intent in onCreate and never updated by onNewIntent; the eligibility
     * receiver appends it to the GARVOTRO_FIRST code when it is non-null.
     */
    private String stretchRewardsUrlFromDeepLinkInLoggedOutState;
    /**
     * Set by initPresenter, which also stores it as mPresenter; onCreate and onStart call it
     * without a null check, while the login and rating paths check it first.
     */
    private MainContract.Presenter presenter = null;
    /**
     * Set only after a login started with REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST succeeds. onResume registers the
     * eligibility receiver while it is set, and onPause unregisters it and clears the flag.
     */
    private boolean isAppOpenedFromGarvotroFirstDeeplinkInLoggedOutState = false;

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtview_overlay_description)
    TextView txtviewOverlayDescription;

    @BindView(R.id.txtview_overlay_title)
    TextView txtviewOverlayTitle;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void deleteCachedFirebaseToken() {
        // Resetting the cached hash means the next token fetched in handleDeviceTokenTaskComplete
        // will normally differ from the cache and be sent to the backend again.
        SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String getTabSelectionIndex() {
        return "Home\n";
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view, the account API service and the customer repository;
        // onAttach binds it before the base class reference is set.
        MainPresenter mainPresenter = new MainPresenter(this, Inject.getMyAccountAPIService(), Inject.getCustomerRepository(this));
        this.presenter = mainPresenter;
        mainPresenter.onAttach(this);
        this.mPresenter = (BasePresenter) this.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.unbinder = ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        this.deeplinksHelper = new DeeplinksHelper();
        // Deep links and app shortcuts are handled before the home fragment is added further down
        // in onCreate.
        this.deeplinksHelper.handleDeeplinkAndAppShortcuts(getIntent(), this);
        // Kept for the eligibility receiver, which reads it through getStretchRewardsUrl once
        // login via REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST has succeeded.
        this.stretchRewardsUrlFromDeepLinkInLoggedOutState = this.deeplinksHelper.getStretchRewardsUrl(getIntent());
        // The update notification prompt is considered only when the launch intent carries extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            notificationCheckPoint(getIntent());
        }
        handleIMNotification(getIntent());
        // CTA extras are read from the launch intent here and from later intents in onNewIntent; a
        // null bundle returns at once.
        handleCTAEvents(getIntent().getExtras());
        ReminderDataHelper.fillMapFromDatabase();
        addHomeScreenContainerFragment();
        ((EPGApplication) getApplicationContext()).setDirectDebitResponseVo(null);
        registerDeviceForBillingPushNotification();
        this.presenter.getOverlayBannerContent();
        initializeAppRatingHelper();
    }

    /**
     * replace drops whatever is in fragment_container, so calling this again swaps in a fresh
     * instance under the same tag, and the field always points at the newest one.
     */
    private void addHomeScreenContainerFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        this.homeScreenContainerFragment = HomeScreenContainerFragment.newInstance();
        transaction.replace(R.id.fragment_container, this.homeScreenContainerFragment, HomeScreenContainerFragment.FRAGMENT_TAG);
        transaction.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only CTA extras are processed for an intent delivered to a running activity; the deep
        // link, notification and stretch rewards steps of onCreate are not repeated, and getIntent
        // still returns the launch intent.
        handleCTAEvents(intent.getExtras());
    }

    private void handleIMNotification(Intent intent) {
        Bundle extras;
        if (intent == null || (extras = intent.getExtras()) == null || !extras.containsKey("salesforce_im_chat_local_notification_channel_id")) {
            return;
        }
        // The message-us navigation code is used for the chat notification, with the whole extras bundle
        // passed along.
        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.MESSAGE_GARVOTRO), this, extras);
    }

    private void handleCTAEvents(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("ctaction")) {
            return;
        }
        int ctaAction = bundle.getInt("ctaction");
        // getInt yields 0 when programOREventId is missing.
        int programOrEventId = bundle.getInt("programOREventId");
        // The GARVOTRO_FIRST action does not navigate. It opens login, and only when the user is logged out.
        if (ctaAction != NavigationUtil.GARVOTRO_FIRST) {
            String navigationTarget = String.valueOf(ctaAction);
            // Example: ctaction 12 with programOREventId 345 gives the target 12:345; only -1
            // leaves the bare code 12.
            if (programOrEventId != -1) {
                navigationTarget = ctaAction + ":" + programOrEventId;
            }
            NavigationUtil.handleInternalActivityNavigation(navigationTarget, this, bundle);
            return;
        }
        // A logged-in user gets neither navigation nor login for this action.
        if (Utility.isUserLoggedIn(this)) {
            return;
        }
        // This request code sets the eligibility flag in onActivityResult.
        startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST);
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The Adobe lifecycle session is paused here and restarted by lifecycleStart in onResume.
        MobileCore.lifecyclePause();
        if (getIntent() != null) {
            getIntent().putExtra(Extras.FROM_FAQ_ACTIVITY, false);
        }
        // The flag pairs this unregister with the register in onResume, and clearing it limits the
        // receiver to the first resume after that login.
        if (this.isAppOpenedFromGarvotroFirstDeeplinkInLoggedOutState) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mGarvotroFirstEligibilityStatusReceiver);
            this.isAppOpenedFromGarvotroFirstDeeplinkInLoggedOutState = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        // The id from AnalyticsUtil is synced to Adobe Identity under the accountid type as
        // authenticated, and only when it is non-empty.
        if (!StringUtils.isEmpty(AnalyticsUtil.getSHAGarvotroID(this))) {
            Identity.syncIdentifier("accountid", AnalyticsUtil.getSHAGarvotroID(this), VisitorID.AuthenticationState.AUTHENTICATED);
        }
        // Secondary users never get the eligibility receiver; for others it is registered only
        // while the flag from onActivityResult is set, and Android delivers that result before
        // onResume runs.
        if (Utility.isSecondaryUser(this) || !this.isAppOpenedFromGarvotroFirstDeeplinkInLoggedOutState) {
            return;
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mGarvotroFirstEligibilityStatusReceiver, new IntentFilter(GarvotroFirstConstants.BroadcastReceiverAction.GARVOTRO_FIRST_ELIGIBILITY_STATUS_ACTION));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The template is requested on every start, including returns from other activities, not
        // only on creation.
        this.presenter.getHomeTemplate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The specific request codes are tested first. The last branch catches any other code
        // returning RESULT_CODE_LOGIN_SUCCESS, so adding a new code above changes which branch handles it.
        if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_MESSAGE && resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS && Utility.isUserLoggedIn(this) && this.presenter != null) {
            // Login from a message deep link refreshes the home data and then starts the chat
            // client.
            doAfterLoginSuccess();
            YellowChatLauncher.INSTANCE.chatInitialize(this);
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_DEEPLINK_GARVOTRO_FIRST && resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS && Utility.isUserLoggedIn(this) && this.presenter != null) {
            doAfterLoginSuccess();
            // The flag is set after the refresh; onResume checks it to register the eligibility
            // receiver.
            this.isAppOpenedFromGarvotroFirstDeeplinkInLoggedOutState = true;
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_BROADBAND && resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS && Utility.isUserLoggedIn(this) && this.presenter != null) {
            // Broadband login skips the template refresh and rating check and runs only the
            // broadband check.
            doAfterBroadbandApiCall();
        } else if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS && Utility.isUserLoggedIn(this) && this.presenter != null) {
            // Any other request code that reports login success gets the common refresh.
            doAfterLoginSuccess();
        }
    }

    /**
     * Work that depends on login state is rerun: the home template, the rating check and, for
     * primary users with push enabled, token registration.
     */
    private void doAfterLoginSuccess() {
        this.presenter.getHomeTemplate();
        initializeAppRatingHelper();
        registerDeviceForBillingPushNotification();
    }

    public void doAfterBroadbandApiCall() {
        // The spinner shown here is hidden again in isBroadbandAvailable.
        if (this.homeScreenContainerFragment != null) {
            this.homeScreenContainerFragment.toggleProgressIndicator(true);
        }
        this.presenter.getCustomerBroadbandPackageDetails(false);
    }

    /**
     * Logged-in users run the broadband check at once; everyone else goes through login first.
     */
    public void checkLoginForBroadBand() {
        if (Utility.isUserLoggedIn(this)) {
            doAfterBroadbandApiCall();
            return;
        }
        // This request code resumes the broadband check after login.
        startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN_BROADBAND);
    }

    @Override
    public void isBroadbandAvailable(boolean isAvailable) {
        if (this.homeScreenContainerFragment != null) {
            this.homeScreenContainerFragment.toggleProgressIndicator(false);
        }
        Bundle bundle = new Bundle();
        // Both branches fill the same two keys; only the bundle link and the title resource
        // differ.
        if (isAvailable) {
            bundle.putString("phone_broadband_url", Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK);
            bundle.putString("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.buy_wifi_modem_title));
        } else {
            bundle.putString("phone_broadband_url", Urls.ACTIVE_USER_NO_BROADBAND_BUNDLE_LINK);
            bundle.putString("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.broad_band_bundle_title));
        }
        // The broadband navigation code opens the bundle URL and title set above.
        NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.BROADBAND), this, bundle);
    }

    /**
     * Static accessor used by the eligibility receiver; it returns null when the launch intent
     * carried no stretch rewards URL.
     */
    public static String getStretchRewardsUrl(MainActivity mainActivity) {
        return mainActivity.stretchRewardsUrlFromDeepLinkInLoggedOutState;
    }

    @Override
    public void showHomeTemplate(List<PageTemplate> list) {
        // A null field, whether before the first add or after removeHomeContentFragment, leads to
        // a new fragment being added before the templates are passed on.
        if (this.homeScreenContainerFragment == null) {
            addHomeScreenContainerFragment();
        }
        if (this.homeScreenContainerFragment != null) {
            this.homeScreenContainerFragment.addHomePageTemplates(list);
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // The reference is dropped before the base class shows the error, so the next
        // showHomeTemplate builds a new container fragment.
        removeHomeContentFragment();
        super.showServiceError(errorType);
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        removeHomeContentFragment();
        super.showServiceUnavailable(outageBody);
    }

    private void removeHomeContentFragment() {
        if (this.homeScreenContainerFragment != null) {
            // Only the field is cleared and no fragment transaction runs, so the existing fragment
            // stays until addHomeScreenContainerFragment replaces it.
            this.homeScreenContainerFragment = null;
        }
    }

    private void notificationCheckPoint(Intent intent) {
        // The prompt appears only when APP_UPDATED is true and notifications are off for the app;
        // a missing extra counts as false.
        if (intent == null || !intent.getBooleanExtra(APP_UPDATED, false) || NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        showEnableNotificationAlertDialog();
    }

    private void registerDeviceForBillingPushNotification() {
        // All three must hold: a primary user, a loaded feature toggle config, which is null when
        // the fetch in InitialConfigService fails, and push enabled in that config.
        if (Utility.isPrimaryUser(this) && EPGApplication.getAppInstance().getFeatureToggleConfig() != null && EPGApplication.getAppInstance().getFeatureToggleConfig().isPushNotification()) {
            // The token arrives asynchronously, and the listener reaches the instance method
            // through the static onDeviceTokenTaskComplete.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onDeviceTokenTaskComplete(this, task));
        }
    }

    public static void onDeviceTokenTaskComplete(MainActivity mainActivity, Task task) {
        mainActivity.handleDeviceTokenTaskComplete(task);
    }

    // Registers the push token with the backend only when it differs from the cached one.
    private void handleDeviceTokenTaskComplete(Task<String> task) {
        // A failed token task ends here with nothing cached or sent.
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }
        String result = task.getResult();
        // Only hash codes are compared and stored, and the hash is saved before the presenter
        // call, so the same token is sent at most once whatever that call returns.
        if (result.hashCode() != SampleAppStorage.getInstance(this).getDeviceFirebaseTokenHash()) {
            SampleAppStorage.getInstance(this).setDeviceFireBaseTokenHash(result.hashCode());
            this.presenter.registerDeviceTokenForPushNotification(result, "Android");
        }
    }

    @Override
    public void showOverlayBanner(OverlayBannerContent overlayBannerContent) {
        // The banner frame is shown before its content is set; hideOverlayBanner hides it again.
        this.frameLayoutOverlayBanner.setVisibility(View.VISIBLE);
        int color = getColor(overlayBannerContent.getOverlayBannerTextColor(), 1);
        this.constraintlayoutOverlayBanner.setBackgroundColor(getColor(overlayBannerContent.getOverlayBannerBgColor(), 0));
        // Title and description use different analytics suffixes; the click handler adds home
        // after the suffix, so the final URL is the link, then the suffix, then home.
        setTextAndTextToClickableLink(this.txtviewOverlayTitle, overlayBannerContent.getTitle(), overlayBannerContent.getTitleLinkedText(), overlayBannerContent.getTitleLink(), color, "?icid=maa_online_service&utm_source=maa&utm_medium=app&utm_campaign=service_options_");
        setTextAndTextToClickableLink(this.txtviewOverlayDescription, overlayBannerContent.getDescription(), overlayBannerContent.getDescriptionLinkedText(), overlayBannerContent.getDescriptionLink(), color, "?icid=maa_content_screens&utm_source=maa&utm_medium=app&utm_campaign=more_content_screens_");
    }

    private void setTextAndTextToClickableLink(TextView textView, String text, final String linkedText, final String linkedUrl, final int txtviewColor, final String analyticsToAppend) {
        if (StringUtils.isBlank(text)) {
            // Text that fails this check hides the view entirely.
            textView.setVisibility(View.GONE);
            return;
        }
        // Unless a non-blank linked text and URL are given and the text contains that linked text,
        // the text is shown plainly in the banner color with no link.
        if (StringUtils.isBlank(text) || StringUtils.isBlank(linkedText) || StringUtils.isBlank(linkedUrl) || !text.contains(linkedText)) {
            textView.setText(text);
            textView.setTextColor(txtviewColor);
            return;
        }
        // Only the first occurrence becomes the link. Example: text Visit our site today with
        // linked text our site gives linkStart 6 and a span from 6 to 14.
        int linkStart = text.indexOf(linkedText);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                // When no activity can handle the view intent, the exception is caught and the tap
                // does nothing.
                try {
                    String url = linkedUrl + analyticsToAppend + "home";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(url));
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }

            @Override // android.text.style.ClickableSpan
            public void updateDrawState(TextPaint textPaint) {
                // The link keeps the color of the surrounding text and stands out by underline and
                // fake bold instead.
                textPaint.setColor(txtviewColor);
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        }, linkStart, linkStart + linkedText.length(), 0);
        textView.setText(spannableString);
        textView.setTextColor(txtviewColor);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void hideOverlayBanner() {
        this.frameLayoutOverlayBanner.setVisibility(View.GONE);
    }

    /**
     * Parses a string such as #FF0000 with Color.parseColor; a null, blank or unparseable value
     * falls back to a resource chosen by colorType.
     */
    private int getColor(String colorString, int colorType) {
        try {
            if (colorString != null && !StringUtils.isBlank(colorString)) {
                return Color.parseColor(colorString);
            }
        } catch (IllegalArgumentException e) {
            e.getLocalizedMessage();
        }
        // colorType 1 falls back to black and any other value to bgPrimaryGray; showOverlayBanner
        // passes 1 for the text and 0 for the background.
        return colorType == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.bgPrimaryGray);
    }

    @Override
    public void fetchAppRatingContentAndShowPopup() {
        if (this.presenter != null) {
            this.presenter.getAppRatingPopupContent();
        }
    }

    @Override
    public void showAppRatingPopupContentFromServer(AppRatingPopupContentResponseBody appRatingPopupContentResponseBody) {
        // Title and description are used as received, while blank button texts from the server
        // fall back to the local strings.
        String title = appRatingPopupContentResponseBody.getTitle();
        String description = appRatingPopupContentResponseBody.getDescription();
        String primaryButtonText = getString(R.string.rating_popup_cta_primary_btn_text);
        String secondaryButtonText = getString(R.string.rating_popup_cta_secondary_btn_text);
        if (!StringUtils.isBlank(appRatingPopupContentResponseBody.getPrimaryButtonText())) {
            primaryButtonText = appRatingPopupContentResponseBody.getPrimaryButtonText();
        }
        if (!StringUtils.isBlank(appRatingPopupContentResponseBody.getSecondaryButtonText())) {
            secondaryButtonText = appRatingPopupContentResponseBody.getSecondaryButtonText();
        }
        showAppRatingDialog(title, description, primaryButtonText, secondaryButtonText);
    }

    private void showAppRatingDialog(String title, String description, final String primaryButtonText, final String secondaryButtonText) {
        // Each display is tracked once, before the dialog is built.
        AnalyticsUtil.trackAppRatingPopup("proactive-rating-popup", "proactive-rating-popup");
        final EPGAlertDialog dialog = new EPGAlertDialog(this, title, description);
        dialog.setButton(0, primaryButtonText, view -> openPlayStoreFromRating(primaryButtonText, dialog, view));
        dialog.setButton(1, secondaryButtonText, view -> onSecondaryRatingButtonClick(secondaryButtonText, dialog, view));
        // With cancelling off, only the two buttons close the dialog, and each tracks the tap
        // before dismissing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void openPlayStoreFromRating(String buttonText, EPGAlertDialog dialog, View view) {
        // The primary button tracks its own text, dismisses the dialog, then opens the Play Store.
        AnalyticsUtil.trackAppRatingPopup(buttonText, "proactive-rating-popupcta-primary-btn-click");
        dialog.dismiss();
        BootstrapHelper.openPlayStore(this);
    }

    public static void onSecondaryRatingButtonClick(String buttonText, EPGAlertDialog dialog, View view) {
        closeAppRatingDialog(buttonText, dialog, view);
    }

    private static void closeAppRatingDialog(String buttonText, EPGAlertDialog dialog, View view) {
        AnalyticsUtil.trackAppRatingPopup(buttonText, "proactive-rating-popupcta-secondary-btn-click");
        dialog.dismiss();
    }

    private void initializeAppRatingHelper() {
        // The rating check runs only for logged-in users, here on create and again after a login
        // succeeds.
        if (Utility.isUserLoggedIn(this)) {
            new AppRatingPreferenceHelper(this, this).checkForAppRatingPopup();
        }
    }

    @Override
    public void onErrorShowAppRatingPopupContentFromLocal() {
        // Shows the same dialog with every text taken from local resources.
        showAppRatingDialog(getString(R.string.rating_popup_title), getString(R.string.rating_popup_description), getString(R.string.rating_popup_cta_primary_btn_text), getString(R.string.rating_popup_cta_secondary_btn_text));
    }

    @Override
    public void retryAction() {
        // Retrying restarts the whole application instead of repeating a single request.
        EPGApplication.restartApplication(this);
    }

    /**
     * Navigates with GARVOTRO_FIRST, adding ":" and the stretch rewards URL when one was captured from
     * the launch intent.
     */
    public BroadcastReceiver mGarvotroFirstEligibilityStatusReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Only onCreate sets the URL, so a deep link that arrives through onNewIntent does not
            // change what is appended here.
            if (MainActivity.getStretchRewardsUrl(MainActivity.this) == null) {
                NavigationUtil.handleInternalActivityNavigation(Integer.toString(NavigationUtil.GARVOTRO_FIRST), MainActivity.this);
            } else {
                NavigationUtil.handleInternalActivityNavigation(NavigationUtil.GARVOTRO_FIRST + ":" + MainActivity.getStretchRewardsUrl(MainActivity.this), MainActivity.this);
            }
        }
    };
}
