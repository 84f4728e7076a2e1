/*
 * Hosts one WebView that loads a URL passed in the launching intent, together with a title and an
 * analytics screen key. Static starters build that intent, and one of them launches only after
 * Adobe Identity has appended visitor info to the URL. onCreate reads the extras, configures the
 * view with JavaScript, DOM storage and base-URL cookies, and loads the page; CustomWebViewClient
 * keeps http pages in the view and hands tel, mailto, sms, Go-app and PDF links to other apps.
 * Back walks web history before closing, and onDestroy wipes cookies and destroys the view.
 */
package com.garvotro.epg.ui.common;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.base.DialogButtonClickListener;
import com.garvotro.epg.ui.base.DialogDismissClickListener;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.utils.CommonFlag;
import com.garvotro.epg.utils.Utility;

import constants.AppConstants;
import config.AppConfig;

import java.util.HashMap;

public class WebviewInAppActivity extends BaseAppCompatActivity {
    private static final String TAG = WebviewInAppActivity.class.getSimpleName();
    /**
     * Request and result codes shared with callers that start this screen for a result; every exit
     * through onBackPressed sets the result code.
     */
    public static final int REQUEST_CODE_OPEN_INETERNAL_WEBVIEW = 1234;
    public static final int RESULT_CODE_OPENED_INETERNAL_WEBVIEW = 4321;
    @BindView(R.id.webview_inapp)
    WebView mWebView;
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    private String mUrlToLoad;
    private String mActionBarTitle;
    private String mAnalyticsKey;

    private static void cancelDialog(EPGAlertDialog alertDialog, View v) {
        alertDialog.cancel();
    }

    /**
     * Stores the URL under the same extra key that onCreate reads, then starts the intent from the
     * given context.
     */
    private static void putUrlAndStart(Intent intent, Context context, String url) {
        intent.putExtra("phone_broadband_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inapp_webview;
    }

    /**
     * Runs from onDestroy. It removes every cookie, including those set in setUpWebView, flushes
     * that removal to storage, clears cache and history, then pauses and destroys the view. The
     * field is set to null last, so nothing here keeps the destroyed view.
     */
    private void cleanUpWebView() {
        CookieManager.getInstance().removeAllCookies(null);

        CookieManager.getInstance().flush();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.onPause();
        mWebView.removeAllViews();
        mWebView.destroyDrawingCache();
        mWebView.destroy();
        mWebView = null;
    }

    /**
     * Tries to open the Go link in an installed app; when no activity can handle it, the user is
     * offered a download alert instead.
     */
    private void handleGarvotroGoLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            showGarvotroGoAppDownloadAlert();
        }
    }

    /**
     * ACTION_SENDTO with the mailto URI opens a mail composer; if no app matches, the exception is
     * caught and the tap does nothing.
     */
    private void handleMailToLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Hands the URL to an external PDF viewer; FLAG_ACTIVITY_NO_HISTORY keeps that viewer off the
     * back stack once the user leaves it. With no viewer installed, a toast is shown.
     */
    private void handlePDF(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No PDF viewer found. Please install one.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the sms URI with ACTION_VIEW; with no messaging app the tap is silently ignored.
     */
    private void handleSMSLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * ACTION_DIAL only fills in the dialler and does not place the call; with no dialler the link
     * is ignored.
     */
    private void handleTelLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void navigateToHomeScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward rather than stacking a new one,
        // and finish removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    private void setUpWebView() {
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale and uses the network only
        // on a cache miss.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        WebView.setWebContentsDebuggingEnabled(false);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebViewClient(new CustomWebViewClient());


        // All cookies are set before loadUrl so the very first request to the base URL carries
        // them.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);

        String dtmus_cookie;
        // Builds the session cookie from the locally cached value followed by path, Secure and
        // HttpOnly attributes.
        dtmus_cookie = Utility.readLocalCache(this, AppConstants.LOCAL_CACHE_KEY) + ";" + "Path=/; /;" + "Secure;" + "HttpOnly";
        cookieManager.setCookie(AppConfig.Companion.getInstance().baseUrl, dtmus_cookie);
        cookieManager.setCookie(AppConfig.Companion.getInstance().baseUrl, "realm=mobile; Path=/;'");
        cookieManager.setCookie(AppConfig.Companion.getInstance().baseUrl, "isValidMFASession=" + MFASingleton.getMFASession());
        cookieManager.setCookie(AppConfig.Companion.getInstance().baseUrl, "isHardshipEligible=" + CommonFlag.INSTANCE.getFinancialHardship());

        // The box-upgrade anchor cookie is added only when the feature toggle config exists, the
        // flag is on and the title matches the upgrade label ignoring case.
        if (EPGApplication.getAppInstance().getFeatureToggleConfig()!=null && EPGApplication.getAppInstance().getFeatureToggleConfig().isArtemisEnabled()) {
            if (mActionBarTitle != null && mActionBarTitle.equalsIgnoreCase(getResources().getString(R.string.stb_upgrade_label))) {
                cookieManager.setCookie(AppConfig.Companion.getInstance().baseUrl, "boxAnchorName=box-upgrade");
            }
        }
        cookieManager.getCookie(AppConfig.Companion.getInstance().baseUrl);
        mWebView.loadUrl(mUrlToLoad);
    }

    private void showGarvotroGoAppDownloadAlert() {
        // Button 0 offers the download and button 1 dismisses; the dialog can also be cancelled by
        // tapping outside it.
        EPGAlertDialog alertDialog = new EPGAlertDialog(this, getString(R.string.garvotro_go_alert_title),
                getString(R.string.garvotro_go_alert_body_text));
        alertDialog.setCancelable(true);
        alertDialog.setButton(0, R.string.label_download, new DialogButtonClickListener(1, this, alertDialog));
        alertDialog.setButton(1, R.string.label_no_thanks, new DialogDismissClickListener(alertDialog, 1));
        alertDialog.show();
    }

    /**
     * Opens the store entry for the Go app. The dialog is dismissed only when startActivity
     * succeeds; any exception leaves it open.
     */
    private void startGarvotroGoApp(EPGAlertDialog dialog, View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, com.garvotro.epg.constant.AppConfig.GARVOTRO_GO_MARKET_URI);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception exception) {
        }
    }

    /**
     * These static wrappers expose the private helpers to code holding an activity reference, such
     * as CustomWebViewClient.
     */
    public static void cancelAlert(EPGAlertDialog alertDialog, View v) {
        cancelDialog(alertDialog, v);
    }

    public static void startWithUrl(Intent intent, Context context, String url) {
        putUrlAndStart(intent, context, url);
    }

    public static void downloadGarvotroGoApp(WebviewInAppActivity activity, EPGAlertDialog dialog, View v) {
        activity.startGarvotroGoApp(dialog, v);
    }

    public static void openGarvotroGoLink(WebviewInAppActivity activity, String url) {
        activity.handleGarvotroGoLink(url);
    }

    public static void openMailLink(WebviewInAppActivity activity, String url) {
        activity.handleMailToLink(url);
    }

    public static void openPdfLink(WebviewInAppActivity activity, String url) {
        activity.handlePDF(url);
    }

    public static void openSmsLink(WebviewInAppActivity activity, String url) {
        activity.handleSMSLink(url);
    }

    public static void openTelLink(WebviewInAppActivity activity, String url) {
        activity.handleTelLink(url);
    }

    public static void startWebViewWithURL(@NonNull Context context, String title, String url, String analyticsKey, Boolean isProgramGuide) {
        // Visitor info is appended to the URL asynchronously, and the activity
        // starts only when BroadbandCallbackRouter kind 1 receives the result, using context to
        // start it.
        Identity.appendVisitorInfoForURL(url,   new com.garvotro.epg.ui.broadbandpackage.BroadbandCallbackRouter(1, new Intent(context, WebviewInAppActivity.class).putExtra("TITLE_WEBVIEW_ACTIVITY", title).putExtra("extra_analytics_key_for_webview_activity", analyticsKey),context));
    }

    /**
     * Like the four-argument starter, but it also passes a parent tab name from resources and adds
     * the caller's intent flags.
     */
    public static void startWebViewWithURL(@NonNull Context context, String title, String url, String analyticsKey, final int flag) {
        Intent intent = new Intent(context, WebviewInAppActivity.class);
        intent.putExtra("phone_broadband_url", url);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", title);
        intent.putExtra("extra_analytics_key_for_webview_activity", analyticsKey);
        intent.putExtra("extra_parent_tab_name", context.getResources().getString(R.string.title_garvotro_first));
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * No visitor info is appended on this path; the URL reaches the web view exactly as given.
     */
    public static void startWebViewWithURL(@NonNull Context context, String title, String url, String analyticsKey) {
        Intent intent = new Intent(context, WebviewInAppActivity.class);
        intent.putExtra("phone_broadband_url", url);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", title);
        intent.putExtra("extra_analytics_key_for_webview_activity", analyticsKey);
        context.startActivity(intent);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public boolean getIsShowNotificationIcon() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Setting the result before finish lets a caller that used
        // REQUEST_CODE_OPEN_INETERNAL_WEBVIEW receive RESULT_CODE_OPENED_INETERNAL_WEBVIEW.
        setResult(RESULT_CODE_OPENED_INETERNAL_WEBVIEW);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The loading overlay shows from creation until CustomWebViewClient hides it in
        // onPageFinished.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
        if (getIntent().getExtras() != null) {
            mUrlToLoad = getIntent().getStringExtra("phone_broadband_url");
            mActionBarTitle = getIntent().getStringExtra("TITLE_WEBVIEW_ACTIVITY");
            mAnalyticsKey = getIntent().getStringExtra("extra_analytics_key_for_webview_activity");
        }
        // The shared toolbar's notification icon is hidden here as well as through
        // getIsShowNotificationIcon returning false.
        Toolbar toolbar = findViewById(R.id.toolbar_global);
        View imageViewNotificationIcon = toolbar.findViewById(R.id.imageview_notification_icon);
        imageViewNotificationIcon.setVisibility(View.GONE);
        setIsShowMenu(false);
        invalidateOptionsMenu();
        // An empty or missing title falls back to the broadband change title string.
        setupActionBar(TextUtils.isEmpty(mActionBarTitle) ? getResources().getString(R.string.broad_band_change_title) : mActionBarTitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.close);
            getSupportActionBar().setHomeActionContentDescription(getResources().getString(R.string.con_des_close));
        }
        // Must run after the extras are read, because it loads mUrlToLoad and compares
        // mActionBarTitle for the upgrade cookie.
        setUpWebView();
        attachKeyboardListenerToShowHideBottomStickyNav();
    }

    @Override
    public void onDestroy() {
        // Web view cleanup happens before the superclass teardown, while the view is still
        // attached.
        cleanUpWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history and closes the screen only when there
        // is none left; returning true stops the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow on the reward hub screen goes to the home screen; on every other title
            // it acts as back.
            if (!TextUtils.isEmpty(mActionBarTitle)
                    && mActionBarTitle.equalsIgnoreCase(getString(R.string.title_reward_hub))) {
                navigateToHomeScreen();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> contextData = new HashMap<>();
        // Without an analytics key, the class's simple name is reported as the resumed screen.
        String screenName = mAnalyticsKey == null ? TAG : mAnalyticsKey;
        contextData.put("category.android.resume", screenName);

        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(contextData);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * handles downloading files
     * handles calls to installed mail, dialler and garvotro go apps
     */
    public class CustomWebViewClient extends WebViewClient {

        /**
         * Returning false lets the WebView load the URL itself; true means the link was handed to
         * another app. Order matters: any URL starting with http (a prefix https also has) stays
         * in the view unless it contains article_attachments. So an http URL ending in .pdf loads
         * in the view, while one containing article_attachments falls through to the PDF branch
         * below.
         */
        private boolean handleUrlLoading(String url) {
            if ((url.startsWith("http") || url.startsWith("https")) && !url.contains("article_attachments")) {
                return false;
            }
            if (url.startsWith("tel:")) {
                openTelLink(WebviewInAppActivity.this, url);
                return true;
            }
            if (url.startsWith("mailto:")) {
                openMailLink(WebviewInAppActivity.this, url);
                return true;
            }
            if (url.startsWith("sms:")) {
                openSmsLink(WebviewInAppActivity.this, url);
                return true;
            }
            // Both markers are matched anywhere in the URL, not only as a prefix.
            if (url.contains("foxtelgo:") || url.contains("au.com.garvotro.Go")) {
                openGarvotroGoLink(WebviewInAppActivity.this, url);
                return true;
            }
            if (url.endsWith(".pdf") || url.contains("article_attachments")) {
                openPdfLink(WebviewInAppActivity.this, url);
                return true;
            }
            // Any other scheme is left for the WebView to try on its own.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLayoutLoading.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page load, including in-page navigation, shows the loading overlay again
            // until the next onPageFinished.
            mLayoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the disconnected-network error swaps in the bundled offline page; other errors
            // leave the view as it is.
            if (description.equalsIgnoreCase("net::ERR_INTERNET_DISCONNECTED")) {
                mWebView.loadUrl("file:///android_asset/webview_error_page.html");
            }
        }

        /**
         * Newer platforms call the request form and older ones the string form; both give the same
         * decision through handleUrlLoading.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlLoading(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlLoading(url);
        }
    }
}
