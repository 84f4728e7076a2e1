/*
 * Shows the CVC tip screen by inflating its info layout into the holder of an empty translucent
 * layout; the OK button closes the screen. onCreate must find the holder and get the inflater
 * before displayViewAsPerType runs, because that method uses both. Resume and pause bracket the
 * MobileCore lifecycle, and resume also logs the CVC tip page view.
 */
package com.garvotro.epg.ui.directdebit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

public class CvcTranslucentActivity extends BaseAppCompatActivity {

    private LayoutInflater mInflater;
    private RelativeLayout mParent;

    @SuppressLint("InflateParams")
    private void displayViewAsPerType() {
        // The view is inflated with no parent, so its root layout attributes are dropped and the
        // holder's default layout params apply when it is added.
        View view = mInflater.inflate(R.layout.cvc_info_layout, null);
        TextView closeButton = view.findViewById(R.id.ok_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mParent.addView(view);
    }

    @Override
    public int getLayout() {
        return R.layout.translucent_empty_layout;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParent = findViewById(R.id.transluscent_holder);
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs after setContentView in the base onCreate, so the holder exists and the tip view is
        // in place before the first frame.
        displayViewAsPerType();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        // The resume context data labels this screen with the string exactly as written.
        map.put("category.android.resume", "DebitCardTranslucentActivity");
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(map);
        AnalyticsUtil.analytics(false, "Billing - CVC Tip view", null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
