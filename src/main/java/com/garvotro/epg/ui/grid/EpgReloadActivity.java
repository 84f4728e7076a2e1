/*
 * Shows a reload dialog that cannot be cancelled, starts an EPG load and reports how it ended to
 * whoever launched it for a result. The start helpers launch it with REQUEST_CODE_EPG_RELOAD.
 * onCreate shows the dialog and calls loadEpg. The activity then waits for bus events: CancelRetry
 * ends it with RESULT_FAIL, and ProgressStatus DONE ends it with RESULT_SUCCEED. finish closes the
 * dialog first.
 */
package com.garvotro.epg.ui.grid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.customview.dialog.EPGReloadDialog;

import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;
import com.squareup.otto.Subscribe;

public class EpgReloadActivity extends BaseFragmentActivity {
    public static final int RESULT_SUCCEED = 0x20;
    public static final int RESULT_FAIL = 0x22;
    public static final int REQUEST_CODE_EPG_RELOAD = 0x3E9;
    EPGReloadDialog mEpgReloadDialog;
    public static final String TAG = "EpgReloadActivity";

    /**
     * Launches from an Activity, so that activity's onActivityResult gets the result code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EpgReloadActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_EPG_RELOAD);
    }

    /**
     * Launches through the Fragment, so the fragment rather than its host activity gets the
     * result.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), EpgReloadActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE_EPG_RELOAD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the enter animation, so only the dialog appears over the previous screen.
        overridePendingTransition(0, 0);

        if (mEpgReloadDialog == null) {
            mEpgReloadDialog = new EPGReloadDialog(this);
            // The dialog can't be dismissed by back or an outside touch, so only bus events end
            // the reload.
            mEpgReloadDialog.setCancelable(false);
            mEpgReloadDialog.setCanceledOnTouchOutside(false);

            // If the activity is already finishing, it neither shows the dialog nor starts a load.
            if (!isFinishing()) {
                mEpgReloadDialog.show();
                EPGController.getInstance().loadEpg();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_empty;
    }

    @Override
    public void finish() {
        // Relies on onCreate having created the dialog. Closing it before super.finish keeps its
        // window from outliving the activity.
        if (mEpgReloadDialog.isShowing()) {
            mEpgReloadDialog.dismiss();
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Empty on purpose: back does nothing, so the user can't leave while loading.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void onCancelRetry(EpgReloadEvents.CancelRetry event) {
        setResult(RESULT_FAIL);
        finish();
    }

    @Subscribe
    public void onShowErrorDialog(EpgReloadEvents.ShowErrorDialog event) {
        event.propagateEvent(this, true);
    }

    @Subscribe
    public void onProgressStatusChanged(EventDetailsEvents.ProgressStatus status) {
        Objects.toString(status);
        // Any status other than DONE is ignored, and the dialog stays up.
        if (status == EventDetailsEvents.ProgressStatus.DONE) {
            setResult(RESULT_SUCCEED);
            finish();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
