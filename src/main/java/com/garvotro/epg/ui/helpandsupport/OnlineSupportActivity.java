/*
 * Shows the online support web page inside the app. onCreate loads a fixed support address into a
 * WebView with JavaScript on, and a progress dialog covers the load until the first page finishes.
 * Every link that is followed stays in the same view, and onResume and onPause report lifecycle
 * events to MobileCore.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class OnlineSupportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_webview);
        WebView myWebView = findViewById(R.id.webview_inapp);
        myWebView.getSettings().setJavaScriptEnabled(true);
        final ProgressDialog  progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(getResources().getString(R.string.progress_bar_loading_text));
        progressDialog.show();
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for each page that loads, so this check stops later pages
                // from dismissing the dialog again once it is gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(OnlineSupportActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view , String url){
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true; // then it is not handled by default action
            }
        });
        myWebView.loadUrl("https://www.tv-provider.example/support.html" +
                "?icid=maa_online_support" +
                "&utm_source=maa&utm_medium=app&utm_campaign=support");

    }

    @Override
    public void onPause() {
        // lifecyclePause runs before super.onPause, the mirror of onResume, where lifecycleStart
        // runs after super.onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category.android.resume", "OnlineSupportActivity");
        // The application is set before lifecycleStart, and the map tags the resume with this
        // activity's name.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(map);
    }

}
