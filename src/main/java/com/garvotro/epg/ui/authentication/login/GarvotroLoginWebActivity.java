package com.garvotro.epg.ui.authentication.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.WebViewEvents;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class GarvotroLoginWebActivity extends BaseFragmentActivity {
    ///////////////////////////////////////////////////////////////////////////
    // Injection
    ///////////////////////////////////////////////////////////////////////////


    @InjectExtra(KEY_INITIAL_URL)
    private String mInitialUrl;

    @InjectView(R.id.webViewMain)
    WebView mWebView;

    @InjectView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;


    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////


    private static final String KEY_INITIAL_URL = "initialUrl";

    /**
     * Request code shared by both startForUrl overloads; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE_GARVOTRO_LOGIN_WEB = 1041;

    /**
     * Result codes passed to setResult; callers compare resultCode against these constants.
     */
    public static final int RESULT_SUCCEED = 32;
    public static final int RESULT_FAIL = 34;

    /**
     * Scheme prefix that a page navigates to in order to end the flow; such URLs are intercepted
     * in onPageStarted.
     */
    private static final String LISTENER_PROTOCOL = "switch://";

    public static final String KEY_HOST_DONE = "done";
    public static final String KEY_USERNAME = "uid";
    public static final String KEY_PWORD = "password";

    public static final String KEY_HOST_BACK = "back";
    public static final String KEY_HOST_CANCEL = "cancel";


    ///////////////////////////////////////////////////////////////////////////
    // Static Start Methods
    ///////////////////////////////////////////////////////////////////////////


    public static void startForUrl(final Activity activity, final String url) {
        final Intent intent = new Intent(activity, GarvotroLoginWebActivity.class);

        intent.putExtra(KEY_INITIAL_URL, url);

        activity.startActivityForResult(intent, REQUEST_CODE_GARVOTRO_LOGIN_WEB);
    }

    /**
     * The fragment overload delivers the result to the fragment's onActivityResult instead of the
     * activity's.
     */
    public static void startForUrl(final Fragment fragment, final String url) {
        final Intent intent = new Intent(fragment.getActivity(), GarvotroLoginWebActivity.class);

        intent.putExtra(KEY_INITIAL_URL, url);

        fragment.startActivityForResult(intent, REQUEST_CODE_GARVOTRO_LOGIN_WEB);
    }


    ///////////////////////////////////////////////////////////////////////////
    // FragmentActivity Methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Back walks the page history first and ends the flow as RESULT_FAIL only when no history
        // is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_FAIL);
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        mHideCustomActionBar = true;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_garvotro_login_web);

        ///////////////////////////////////////////////////////////////////////////
        // WebView setup
        ///////////////////////////////////////////////////////////////////////////


        mWebView.setWebViewClient(new WebViewClient() {
            private String mLastUrl = null;

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                // Every finished page posts its title on the event bus and hides the loading
                // overlay.
                EPGEventBus.post(new WebViewEvents.TitleChanged(mWebView.getTitle()));

                mLayoutLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (url.startsWith(LISTENER_PROTOCOL)) {
                    if (mLastUrl != null && mLastUrl.equals(url))
                        return;

                    mLastUrl = url;

                    final Uri uri = Uri.parse(url);
                    final String host = uri.getHost();

                    // Cancel and back both end with RESULT_FAIL and no data.
                    if (host.equals(KEY_HOST_CANCEL) || host.equals(KEY_HOST_BACK)) {
                        setResult(RESULT_FAIL);
                        finish();
                    }

                    if (host.equals(KEY_HOST_DONE)) {
                        // A missing parameter yields null, which is still stored under its key, so
                        // the caller's hasExtra check passes and the field receives a null string.
                        final String username = uri.getQueryParameter(KEY_USERNAME);
                        final String pword = uri.getQueryParameter(KEY_PWORD);

                        final Intent data = new Intent();
                        data.putExtra(KEY_USERNAME, username);
                        data.putExtra(KEY_PWORD, pword);

                        setResult(RESULT_SUCCEED, data);
                        finish();
                    }
                }
            }
        });

        // Overview mode with a wide viewport fits the pages to the screen width; JavaScript and
        // DOM storage are enabled for them.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // mInitialUrl is injected from the extra that startForUrl put on the intent.
        mWebView.loadUrl(mInitialUrl);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Activity Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onPause() {
        m.a();

        super.onPause();
    }

    @Override
    public void onResume() {
        m.a(this);

        // Reports the "Login view" name through AnalyticsUtil on every resume.
        AnalyticsUtil.analytics(false, "Login view", null);

        super.onResume();
    }
}
