/*
 * Shows the customer's broadband package details: the NBN speed tier, the unlimited-data and modem
 * sections, and links to a speed test, an explanation page and live chat. On creation a logged-in
 * user triggers setUpUi, which either shows a content-restricted fragment or asks
 * BroadbandUsagePresenter for the package. The presenter calls back into
 * setBroadBandPackageDownloadedData or noBroadBandUsageFound and toggles the loading layout.
 * Rendering derives a plus-speed flag from the tier ID, and that flag selects the analytics screen
 * names and the screenname query value of the built links. Link taps go through three listener
 * classes that open either an external browser or an in-app web view.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.databinding.ActivityBroadbandUsageBinding;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageBody;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.broadbandpackage.speed.CurrentNbnSpeed;
import com.garvotro.epg.model.broadbandpackage.speed.ModemSection;
import com.garvotro.epg.model.broadbandpackage.speed.NbnSpeedCTA;
import com.garvotro.epg.model.broadbandpackage.speed.Speed;
import com.garvotro.epg.model.broadbandpackage.speed.SpeedinfoSection;
import com.garvotro.epg.model.broadbandpackage.speed.TestinternetspeedCTA;
import com.garvotro.epg.model.broadbandpackage.speed.UnlimitedSection;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import config.AppConfig;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class BroadBandUsageActivity extends BaseAPIAppCompatActivity implements BroadbandUsageContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * View binding for the whole screen. It is package-private so
     * TechAppointmentsUsageClickListener can read the test-speed button text.
     */
    ActivityBroadbandUsageBinding binding;

    private BroadbandUsageContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate so that getViewLayout, which returns the binding root,
        // has a view to hand back if the base class asks for it during creation.
        binding=ActivityBroadbandUsageBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.broad_band_title));

        // Logged-out users get no load here. setUpUi runs again from onActivityResult after a
        // login success.
        if (Utility.isUserLoggedIn(this))
            setUpUi();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_broadband_usage;
    }

    @Override
    public View getViewLayout() {
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService apiService = MyAccountAPIService.getInstance();
        // The activity is both the constructor's view and the attached view. mPresenter stores the
        // same object as a BasePresenter for the base class.
        presenter = new BroadbandUsagePresenter<>(this, apiService);
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public void retryAction() {
        // Clears the outage fragment named by the inherited fragmentTag before reloading, so the
        // retry does not leave that fragment over the content.
        removeOutageFragment(fragmentTag);
        getBroadBandPackageData();
    }

    @Override
    public void showLoadingIndicator() {
        // Changes visibility only when the loader is not already showing, so repeated calls do
        // nothing extra.
        if (binding.layoutLoading.getVisibility() != View.VISIBLE)
            binding.layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBroadBandPackageDownloadedData(BroadBandPackageMain broadBandPackageMain) {
        // The top block is made visible before the null checks. It therefore stays visible even
        // when the early return below skips all other rendering.
        binding.llTop.setVisibility(View.VISIBLE);
        if (broadBandPackageMain.getBody() == null
                || broadBandPackageMain.getBody().getCurrentNbnSpeed() == null) {
            return;
        }
        BroadBandPackageBody broadBandPackageData = broadBandPackageMain.getBody();
        // The AVC ID row is shown only for a non-empty value, formatted as "title : value".
        // Otherwise it keeps its layout visibility.
        if (broadBandPackageData.getAvcidValue() != null && !broadBandPackageData.getAvcidValue().isEmpty()) {
            binding.rlAvcid.setVisibility(View.VISIBLE);
            binding.tvAvcidValue.setText(broadBandPackageData.getAvcidTitle() + " : " + broadBandPackageData.getAvcidValue());
        }
        CurrentNbnSpeed currentNbnSpeed = broadBandPackageData.getCurrentNbnSpeed();
        UnlimitedSection unlimitedSection = currentNbnSpeed.getUnlimitedSection();
        binding.tvUnlimitedHeader.setText(unlimitedSection.getHeaderTitle());
        binding.tvUnlimitedTitle.setText(unlimitedSection.getTitle());
        binding.ivUnlimited.setContentDescription(unlimitedSection.getTitle() + "image");
        String imageUrl = unlimitedSection.getImageURL();
        // Picasso is asked to load only a non-empty, valid URL; otherwise the image view keeps
        // whatever it already shows. fit() scales the image to the view's bounds, and the
        // placeholder shows while it loads.
        if (!TextUtils.isEmpty(imageUrl) && URLUtil.isValidUrl(imageUrl)) {
            RequestCreator request = Picasso.get().load(imageUrl);
            request.fit();
            request.placeholder(R.drawable.ic_infinity_solid);
            request.into(binding.ivUnlimited, null);
        }

        SpeedinfoSection speedinfoSection = currentNbnSpeed.getSpeedinfoSection();

        binding.tvNbnSpeed.setText(speedinfoSection.getHeaderTitle());
        Speed speed = speedinfoSection.getSpeed();
        binding.tvTierSpeed.setText(speed.getTitle());
        // An empty or missing subtitle hides the speed-level text instead of leaving it blank.
        if (speed.getSubtitle() != null && !speed.getSubtitle().isEmpty()) {
            binding.tvSpeedLevel.setText(speed.getSubtitle());
        } else {
            binding.tvSpeedLevel.setVisibility(View.GONE);
        }

        binding.ivMeter.setContentDescription(speed.getTitle() + "image");
        String speedImageUrl = speed.getImageURL();
        if (!TextUtils.isEmpty(speedImageUrl) && URLUtil.isValidUrl(speedImageUrl)) {
            RequestCreator request = Picasso.get().load(speedImageUrl);
            request.fit();
            request.placeholder(R.drawable.ic_meter);
            request.into(binding.ivMeter, null);
        }
        // Customer information goes through spannableClick, which makes the phone number in it
        // tappable. With no information the description is hidden.
        if (speed.getCustomerInformation() != null && !speed.getCustomerInformation().isEmpty()) {
            spannableClick(speed.getCustomerInformation(), speed.getPhoneNumber());
        } else {
            binding.tvSpeedDescription.setVisibility(View.GONE);
        }
        // True only when the tier ID equals "233", ignoring case. This one flag picks the PLUS or
        // PREMIUM analytics names and the bb_plusspeed or bb_premiumspeed screenname in both built
        // URLs.
        boolean isPlusSpeed;
        if (speed.getTierID().equalsIgnoreCase("233")) {
            isPlusSpeed = true;
        } else {
            isPlusSpeed = false;
        }
        // The listener captures isPlusSpeed and reads the button text at click time, so the click
        // analytics carry the label shown at that moment.
        binding.btnChat.setOnClickListener(v -> {
            NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.MESSAGE_GARVOTRO), BroadBandUsageActivity.this);
            clickAnalytics(isPlusSpeed, binding.btnChat.getText().toString());
        });
        if (speed.getShowLiveChat()) {
            binding.btnChat.setVisibility(View.VISIBLE);
        } else {
            binding.btnChat.setVisibility(View.GONE);
        }
        if (speed.getDisclaimerText() != null && !speed.getDisclaimerText().isEmpty()) {
            binding.tvDisclaimer.setText(speed.getDisclaimerText());
        } else {
            binding.tvDisclaimer.setVisibility(View.GONE);
        }
        TestinternetspeedCTA testinternetspeedCTA = speedinfoSection.getTestinternetspeedCTA();
        // Without a CTA title, both the test-speed button and its companion view are hidden and no
        // listener is set.
        if (testinternetspeedCTA.getTitle() != null && !testinternetspeedCTA.getTitle().isEmpty()) {
            binding.tvTestMyInternetSpeed.setText(testinternetspeedCTA.getTitle());
            binding.tvTestMyInternetSpeed.setContentDescription(testinternetspeedCTA.getTitle() + "button");
            binding.tvTestMyInternetSpeed.setOnClickListener(new TechAppointmentsUsageClickListener(this,
                    testinternetspeedCTA,
                    isPlusSpeed));
        } else {
            binding.tvTestMyInternetSpeed.setVisibility(View.GONE);
            binding.vTestMyInternetSpeed.setVisibility(View.GONE);
        }
        NbnSpeedCTA nbnSpeedCTA = speedinfoSection.getNbnSpeedCTA();
        binding.tvUnderstandNbnSpeed.setText(nbnSpeedCTA.getTitle());
        binding.tvUnderstandNbnSpeed.setContentDescription(nbnSpeedCTA.getTitle() + " button");
        // Built as baseUrl + CTA path + a fixed tracking query whose last value depends on
        // isPlusSpeed. For example, with isPlusSpeed true the URL ends in
        // &screenname=bb_plusspeed, and with false in &screenname=bb_premiumspeed.
        String understandNbnSpeedUrl =
                new StringBuilder().append(AppConfig.Companion.getInstance().baseUrl).append(nbnSpeedCTA.getUrl()).append("?icid=maa_app_understandingnbnspeeds&utm_source=maa&utm_medium=app&utm_campaign=bb_broadbandbundle&screenname=").append(isPlusSpeed ? "bb_plusspeed" : "bb_premiumspeed").toString();
        binding.tvUnderstandNbnSpeed.setOnClickListener(clickActionRouter(understandNbnSpeedUrl, nbnSpeedCTA));
        ModemSection modemSection = currentNbnSpeed.getModemSection();
        binding.tvModemHeader.setText(modemSection.getHeaderTitle());
        binding.tvModemTitle.setText(modemSection.getTitle());
        binding.tvModemTitle.setContentDescription(modemSection.getTitle() + " button");
        // Same construction as the NBN link, with the modem path and its own tracking values; the
        // negated test still maps plus speed to bb_plusspeed.
        String modemSectionUrl = new StringBuilder().append(AppConfig.Companion.getInstance().baseUrl).append(modemSection.getUrl()).append("?icid=maa_app_buywifi6modem&utm_source=maa&utm_medium=app&utm_campaign=bb_brodbandbundle&screenname=").append(!isPlusSpeed ? "bb_premiumspeed" : "bb_plusspeed").toString();
        binding.tvModemTitle.setOnClickListener(new ModemSectionClickListener(modemSection,BroadBandUsageActivity.this,modemSectionUrl));
        // Sends the screen-view analytics once per completed render, after every section is
        // filled.
        stateCallAnalytics(isPlusSpeed);

    }

    /**
     * Fires a state call (first argument false) named after the speed tier, with no context data.
     */
    private void stateCallAnalytics(boolean isPlusSpeed) {
        /** state call **/
        if (isPlusSpeed) {
            AnalyticsUtil.analytics(false, "Account - BB - PLUS SPEED View", null);
        } else {
            AnalyticsUtil.analytics(false, "Account - BB - PREMIUM SPEED View", null);
        }
    }

    /**
     * Builds a click call (first argument true) from the screen name plus ":" and the control
     * label. Example: plus speed and the label "Chat" give linkName "Account - BB - PLUS SPEED
     * View:Chat" and screenname "Account - BB - PLUS SPEED View", and both go into the context
     * data.
     */
    private void clickAnalytics(boolean isPlusSpeed, String name) {
        /** click calls **/
        String linkName;
        String screenName;
        if (isPlusSpeed) {
            linkName = "Account - BB - PLUS SPEED View:" + name;
            screenName = "Account - BB - PLUS SPEED View";
        } else {
            linkName = "Account - BB - PREMIUM SPEED View:" + name;
            screenName = "Account - BB - PREMIUM SPEED View";
        }
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("linkName", linkName);
        contextData.put("screenname", screenName);
        AnalyticsUtil.analytics(true, linkName, contextData);
    }

    @Override
    public void hideLoadingIndicator() {
        // Unlike showLoadingIndicator, this hides the loader unconditionally. GONE also frees the
        // loader's layout space.
        binding.layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void noBroadBandUsageFound() {
        // Only shows a toast; the presenter hides the loader after calling this.
        Toast.makeText(this, "No Broadband details found!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle tracking starts on every resume and is paused in onPause, which keeps the two
        // calls paired.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    /**
     * Any resultCode other than a login success leaves the screen through onBackPressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            setUpUi();
        } else {
            onBackPressed();
        }
    }

    /**
     * Does nothing when no presenter has been created.
     */
    private void getBroadBandPackageData() {
        if (presenter != null) {
            presenter.getCustomerBroadbandPackageDetails(false);
        }
    }

    /**
     * set up UI layout
     */
    private void setUpUi() {
        // Users flagged by this Utility check see a content-restricted fragment instead of the
        // package request. The stored customer type is parsed as an int and falls back to 0 when
        // empty.
        if (Utility.isTelstraOrPlayUser(this)) {
            int customerType = 0;
            if (!StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
                customerType = Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());
            }
            showContentRestrictedFragment(4, getResources().getString(R.string.content_restricted_generic_error), customerType);
        } else {
            getBroadBandPackageData();
        }
    }



    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

    @Override
    public boolean useViewAsLayout() {
        return true;
    }

    @Override
    public void onPostResume() {
        readOutActionBarTitleWhilePageOpen();
        super.onPostResume();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras rather than the default ones built by the framework.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onPause() {
        // Pause is sent before super.onPause, mirroring onResume, where start comes after
        // super.onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity that is destroyed before a presenter was created.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Makes only the first occurrence of number inside span tappable; if number does not appear,
     * the plain text is shown with no link. Example: span "Call 555 0100 now" with number "555
     * 0100" gives a clickable range from index 5 to 13.
     */
    private void spannableClick(String span, String number) {
        if (span.contains(number)) {
            SpannableString spannableString = new SpannableString(span);
            ClickableSpan callSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call. When no app handles it, the exception is caught and the tap does
                    // nothing.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + number));
                    try {
                        startActivity(dialIntent);
                    } catch (ActivityNotFoundException ex) {
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the number in black and underlined instead of the default link colour.
                    ds.setColor(BroadBandUsageActivity.this.getResources().getColor(R.color.black));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(callSpan, span.indexOf(number), span.indexOf(number) + number.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvSpeedDescription.setText(spannableString);
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span
            // would render but not respond.
            binding.tvSpeedDescription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvSpeedDescription.setText(span);
        }
    }

    public ClickActionRouter clickActionRouter(String url, NbnSpeedCTA nbnSpeedCTA) {
        return new ClickActionRouter(this,url,nbnSpeedCTA);
    }

    /**
     * Static class holding the activity explicitly. The URL goes through
     * Identity.appendVisitorInfoForURL first, and the value handed to the callback is what opens.
     * The CTA's external flag picks the browser or the in-app web view.
     */
    static class ClickActionRouter implements View.OnClickListener {
        private final BroadBandUsageActivity activity;

        NbnSpeedCTA nbnSpeedCTA;

        String url;

        public ClickActionRouter(BroadBandUsageActivity activity, String url, NbnSpeedCTA nbnSpeedCTA) {
            this.activity = activity;
            this.url = url;
            this.nbnSpeedCTA = nbnSpeedCTA;
        }
        @Override
        public void onClick(View v) {
            Identity.appendVisitorInfoForURL(url, externalUrl -> {
                if (nbnSpeedCTA.getExternal()) {
                    activity.openUrlInExternalBrowser(externalUrl);
                } else {
                    activity.openInternalWebView(nbnSpeedCTA.getPageTitle(), externalUrl);
                }
            });
        }
    }


    /**
     * Routes the modem link the same way ClickActionRouter routes the NBN link. The URL goes
     * through Identity.appendVisitorInfoForURL, and the modem section's external flag chooses the
     * browser or the in-app web view, titled with the section's page title.
     */
    public static class ModemSectionClickListener implements View.OnClickListener{
        private final BroadBandUsageActivity context;
        ModemSection modemSection;

        String url;

        public ModemSectionClickListener(ModemSection modemSection, BroadBandUsageActivity context, String url) {
            this.modemSection = modemSection;
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Identity.appendVisitorInfoForURL(url, externalUrl -> {
                if (modemSection.getExternal()) {
                    context.openUrlInExternalBrowser(externalUrl);
                } else {
                    context.openInternalWebView(modemSection.getPageTitle(), externalUrl);
                }
            });
        }
    }

    private void openInternalWebView(String title, String url) {
        // All three listeners use this for the non-external case; the trailing argument is passed
        // as null.
        WebviewInAppActivity.startWebViewWithURL(this, title, url, null);
    }

    /**
     * Unlike the other two listeners, this one does not pass the URL through
     * Identity.appendVisitorInfoForURL. It opens the raw CTA URL externally, prefixes baseUrl only
     * for the in-app view, and sends click analytics after opening.
     */
    static class TechAppointmentsUsageClickListener implements View.OnClickListener {

        private final BroadBandUsageActivity context;
        private final TestinternetspeedCTA testinternetspeedCTA;
        private boolean isPlusSpeed;

        public TechAppointmentsUsageClickListener(BroadBandUsageActivity context, TestinternetspeedCTA
                testinternetspeedCTA, boolean isPlusSpeed) {
            this.context = context;
            this.testinternetspeedCTA = testinternetspeedCTA;
            this.isPlusSpeed = isPlusSpeed;
        }

        @Override
        public void onClick(View view) {
            if ((testinternetspeedCTA.getExternal())) {
                context.openUrlInExternalBrowser(testinternetspeedCTA.getUrl());
            }
            else {
                context.openInternalWebView(testinternetspeedCTA.getPageTitle(),
                        AppConfig.getInstance().baseUrl + testinternetspeedCTA.getUrl());
            }
            // Runs after either branch and uses the button's current text as the analytics name.
            context.clickAnalytics(isPlusSpeed, context.binding.tvTestMyInternetSpeed.getText().toString());
        }
    }
}
