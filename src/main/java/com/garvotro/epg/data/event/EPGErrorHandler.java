package com.garvotro.epg.data.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuItem;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.utils.NetworkUtil;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;

/**
 * Process-wide singleton that decides whether a failed SOAP command is dropped, resent
 * automatically or reported through a retry/cancel dialog.
 */
public class EPGErrorHandler {

    private static final EPGErrorHandler sInstance = new EPGErrorHandler();

    public static EPGErrorHandler getInstance() {
        return sInstance;
    }

    private EPGErrorHandler() {
    }

    /**
     * Returns true when the failure was dealt with here, and false when the caller still has to
     * handle it: server error responses and unrecognised throwables.
     */
    public boolean handleError(Throwable t, final Command<?> command, final SoapRequester requester) {
        // A response nobody waits for, or a requester that is gone, needs no dialog or resend.
        if (command.shouldIgnoreResponse() || !requester.isAlive()) {
            return true;
        }
        final ConnectivityManager connManager = (ConnectivityManager) requester.getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (NetworkUtil.isNoConnectionFoundError(t, connManager)) {
            if (!NetworkUtil.handleNoConnection(command, connManager)) {
                showDialog(R.string.no_network_connection, R.string.no_network_text, command, requester);
            }
            return true;
        } else if (NetworkUtil.isErrorResponse(t)) {
            return false;
        } else if (NetworkUtil.isGeneralNetworkError(t)) {
            // Resent while the failure count is below RETRY_ATTEMPTS; then the dialog offers a
            // retry with a fresh count.
            if (command.getFailureCount() >= EPGConfig.Preference.RETRY_ATTEMPTS) {
                showDialog(R.string.network_error, R.string.connection_failed, command, requester);
                command.resetFailureCount();
            } else {
                SoapService.getInstance().newRequest(command);
                command.incrementFailureCount();
            }
            return true;
        }
        return false;
    }

    /**
     * Release builds have no debug menu.
     */
    public void addDebugMenuItems(Menu menu) {
    }

    public boolean onDebugItemSelected(MenuItem item, Context context) {
        return false;
    }

    /**
     * Does nothing without a requester or activity. The dialog is not cancelable: Retry resends
     * the same command, Cancel tells the requester.
     */
    public void showDialog(final int titleRes, final int messageRes, final Command<?> command,
                           final SoapRequester requester) {
        if (requester == null || requester.getActivity() == null) {
            return;
        }
        // Error callbacks may arrive on a worker thread.
        requester.getActivity().runOnUiThread(() -> {
            final EPGAlertDialog dialog = new EPGAlertDialog(requester.getActivity(), titleRes, messageRes);
            dialog.setCancelable(false);
            dialog.setButton(0, R.string.retry, v -> {
                dialog.cancel();
                SoapService.getInstance().newRequest(command);
            });
            dialog.setButton(1, R.string.cancel, v -> {
                dialog.cancel();
                requester.onUserCanceledRequest(command);
            });
            dialog.show();
        });
    }
}
