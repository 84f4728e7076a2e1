/*
 * Runs the account-link flow. On creation it opens GarvotroLoginWebActivity at a tablet or phone
 * link page, chosen by ViewUtil.isTablet, and then reacts to activity results. For request 1041,
 * result 32 starts an EPG reload and result 34 finishes this activity. For request 1001, result 32
 * posts UserLoggedIn and finishes. The static showNoLinkedAccountDialog lets any activity offer to
 * start this flow.
 */
package com.garvotro.epg.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.AuthEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.ui.authentication.login.GarvotroLoginWebActivity;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.utils.ViewUtil;

public class GarvotroLinkAccountActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mHideCustomActionBar = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);
        startLinkAccount();
    }

    private void startLinkAccount() {

        if (ViewUtil.isTablet(this)) {
            GarvotroLoginWebActivity.startForUrl(getActivity(), "https://www.tvprovider.example/register/inapp/link-account/default.htm");

        } else {
            GarvotroLoginWebActivity.startForUrl(getActivity(), "https://www.tvprovider.example/register/inapp/iphone/link-account/default.htm");
        }
    }

    /**
     * A cancelable dialog. The link button dismisses it first and then starts this activity from
     * the dialog's own context; the cancel button only dismisses it.
     */
    public static void showNoLinkedAccountDialog (final Activity activity)
    {
        final EPGAlertDialog dialog = new EPGAlertDialog(activity, R.string.link_account_title, R.string.link_account_subtitle);
        dialog.setCancelable(true);
        dialog.setExtraContent(R.string.link_account_reason);
        dialog.setButton(0, R.string.link_account_link_your_account, new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.getContext().startActivity(new Intent(dialog.getContext(), GarvotroLinkAccountActivity.class));
            }
        });

        dialog.setButtonNegativeBelow(activity.getString(R.string.link_account_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request or result code not listed here is ignored, which leaves this activity open.
        switch (requestCode) {

            case 1041:
                switch (resultCode) {
                    case 32:
                        startReloadEpg();
                        break;
                    case 34:
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            case 1001:
                switch (resultCode) {
                    case 32:

                        EPGEventBus.post(new AuthEvents.UserLoggedIn());
                        getActivity().finish();
                        break;
                }
                break;

            default:
                break;
        }
    }

    private void startReloadEpg() {
        EpgReloadActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
