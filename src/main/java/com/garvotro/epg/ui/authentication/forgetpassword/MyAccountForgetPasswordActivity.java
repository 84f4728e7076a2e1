/*
 * Shows the forgot-username or forgot-password web page in a WebView, picking the page from a
 * boolean intent extra. A loading layout is visible until the first page finishes. A
 * "realm=mobile" cookie is set through CookieManager before loading and again by injected script
 * after each page finishes. Then the page is reloaded exactly once. The back key walks the WebView
 * history before leaving, and pause and resume report lifecycle to MobileCore analytics.
 */
package com.garvotro.epg.ui.authentication.forgetpassword;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;

import java.util.HashMap;

/**
 * Silences the lint warning raised by turning on JavaScript in onCreate.
 */
@SuppressLint("SetJavaScriptEnabled")

/**
 * An activity showing the forgot username or forgot password web page
 */
public class MyAccountForgetPasswordActivity extends BaseAppCompatActivity {
    private static final String TAG = MyAccountForgetPasswordActivity.class.getName();
    /**
     * Guards the single reload in onPageFinished; it starts false in every onCreate.
     */
    private boolean reloaded;
    private WebView webView;
    private LinearLayout mLayoutLoading;

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password;
    }

    /**
     * Sets up the web view and loads the forgot username or forgot password page.
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.view_for_forget_password);
        // Requests window-level hardware acceleration before the per-view layer type is chosen
        // below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        reloaded = false;
        String url = "";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        // A missing extra reads as false, so the password page is the default.
        if (this.getIntent().getBooleanExtra("FAQ_FORGOT_IS_USER_NAME_KEY", false)) {
            setupActionBar(getString(R.string.forgot_username_activity));
            url = "https://www.paytv.example/login/forgot/forgot-username.html?icid=maa_forgot_username&utm_source=maa&utm_medium=app&utm_campaign=forgot_username";
        } else {
            setupActionBar(getString(R.string.forgot_password_activity));
            url = "https://www.paytv.example/login/forgot/forgot-password-email-check.html?icid=maa_pwd_retrieval&utm_source=maa&utm_medium=app&utm_campaign=pw_retrieval";
        }

        mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);

        // Stays visible until onPageFinished hides it, covering the first load.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Set before the first loadUrl so the initial request already carries the cookie.
        CookieManager.getInstance().setCookie("https://www.paytv.example", "realm=mobile; Path=/");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mLayoutLoading.getVisibility() == View.VISIBLE) {
                    mLayoutLoading.setVisibility(View.GONE);
                }
                // Writes the same cookie from inside the page, so it is also present in the
                // document's own cookies.
                view.loadUrl("javascript:(function() { document.cookie='realm=mobile; Path=/;'})()");
                // Reload the page once after the first load
                if (reloaded == false) {
                    // The flag is set before reload because reload fires onPageFinished again.
                    // Without it the page would reload endlessly.
                    reloaded = true;
                    view.reload();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a toast is shown; the page and the loading layout are left as they are.
                Toast.makeText(MyAccountForgetPasswordActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link opens in this same WebView, and returning true stops the default
                // handling.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean returnValue;

        // Example: after following one link, Back returns to the first page; pressing Back again
        // when there is no history falls through to the default handling.
        if ((keyCode != KeyEvent.KEYCODE_BACK) || (webView == null) || !webView.canGoBack()) {
            returnValue = super.onKeyDown(keyCode, keyEvent);
        } else {
            webView.goBack();
            returnValue = true;
        }

        return returnValue;
    }

    @Override
    public void onPause() {
        /**
         * Notifying analytics that the screen is no longer active on onPause()
         */
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * Notifying analytics that the Screen we are seeing is active again on onResume()
         */
        HashMap<String, String> screenContextData = new HashMap<>();
        // The context value is the class's simple name, "MyAccountForgetPasswordActivity".
        screenContextData.put("category.android.resume", MyAccountForgetPasswordActivity.class.getSimpleName());
        MobileCore.lifecycleStart(screenContextData);
    }
}
