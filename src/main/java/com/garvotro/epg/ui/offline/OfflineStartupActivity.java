/*
 * Offline screen shown at startup. While it is in front it reports a page view and the app
 * lifecycle to the Adobe mobile SDK, and its single button restarts StartupActivity once a
 * connection exists. Views are bound after setContentView in onCreate and released in onDestroy.
 */
package com.garvotro.epg.ui.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

import com.garvotro.epg.utils.NetworkUtil;

public class OfflineStartupActivity extends AppCompatActivity {

    static final String TAG = OfflineStartupActivity.class.getName();
    private Unbinder bind;

    @BindView(R.id.buttonTryConnecting)
    Button mButtonTryConnecting;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_startup);
        // Binding must follow setContentView, since the button is looked up in the inflated
        // layout.
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // The check skips the unbind when onCreate never reached the bind call.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> resumeState = new HashMap<>();
        resumeState.put("category.android.resume", "OfflineStartupActivity");
        // The SDK needs the application set before a lifecycle session starts; the map tags the
        // session with this screen's name.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(resumeState);

        AnalyticsUtil.analytics(false, "Error Message view", null);

    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @OnClick(R.id.buttonTryConnecting)
    public void tryConnecting(View view) {
        // While the device is still offline the tap does nothing and the user stays here; finish
        // removes this screen so Back does not return to it.
        if (NetworkUtil.isConnected(this)) {
            final Intent startup = new Intent(this, StartupActivity.class);
            startActivity(startup);
            finish();
        }
    }
}
