/*
 * Turns SOAP command failures into recovery actions for a SoapRequester. handleError sorts the
 * throwable with NetworkUtil, logs a Flurry event, and then resends the command, shows a
 * retry/cancel dialog, or reports the error as not handled. A single eagerly created instance is
 * reached through getInstance. Response handlers also call showDialog directly, and it builds the
 * dialog on the requester's UI thread.
 */
package com.garvotro.epg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.dialog.EPGAlertDialog;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.utils.NetworkUtil;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;

public class EPGErrorHandler {

    /**
     * Created during class initialisation, so getInstance never returns null.
     */
    private static EPGErrorHandler sInstance = new EPGErrorHandler();

    public static EPGErrorHandler getInstance() {
        return sInstance;
    }

    private EPGErrorHandler() {

    }

    /**
     * Returns true when the failure is consumed here, and false when the caller must handle it
     * itself, as for server error responses and unrecognised throwables.
     */
    public boolean handleError(Throwable t, final Command<?> command, final SoapRequester requester) {
        if (command.shouldIgnoreResponse() || !requester.isAlive()) {
            //This response has been ignored - do nothing i.e. status consumed
            //Or activity that requested failed is already dead too - do nothing. Assume status consumed
            return true;
        }
        final ConnectivityManager connManager = (ConnectivityManager) requester.getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (NetworkUtil.isNoConnectionFoundError(t, connManager)) {
            FlurryAgent.onEvent("Network: No connection");
            // The dialog appears only when NetworkUtil.handleNoConnection returns false; either
            // way the error counts as consumed.
            if (!NetworkUtil.handleNoConnection(command, connManager)) {
                showDialog(R.string.no_network_connection, R.string.no_network_text, command, requester);
            }
            return true;
        }
        else if (NetworkUtil.isErrorResponse(t)) {
            FlurryAgent.onEvent("Network: Error from server");
            return false;
        }
        else if (NetworkUtil.isGeneralNetworkError(t)) {
            FlurryAgent.onEvent("Network: Timed out");
            // With RETRY_ATTEMPTS at 2: count 0 resends and becomes 1, count 1 resends and becomes
            // 2, and count 2 shows the dialog and resets to 0, so a manual retry starts a fresh
            // round of two resends.
            if (command.getFailureCount() >= EPGConfiguration.RETRY_ATTEMPTS) {
                showDialog(R.string.network_error, R.string.connection_failed, command, requester);
                command.resetFailureCount();
            }
            else {
                // The same Command object is re-queued, so its failure count carries across
                // attempts; the count rises after queuing.
                SoapService.getInstance().newRequest(command);
                command.incrementFailureCount();
            }
            return true;
        }
        return false;
    }

    public void addDebugMenuItems(Menu menu) {

    }

    public boolean onDebugItemSelected(MenuItem item, Context context) {
        return false;
    }

    /**
     * Returns silently when there is no requester or activity. Otherwise the dialog is created and
     * shown inside runOnUiThread, so callers on worker threads can use it.
     */
    public void showDialog(final int titleRes, final int messageRes, final Command<?> command,
            final SoapRequester requester) {
        /*
         * The cases below should not happen, just putting them in to be
         * defensive against possible failures that may result in a forced close
         * due to failed UI thread operations
         */
        if (requester == null || requester.getActivity() == null) {
            return;
        }
        requester.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final EPGAlertDialog dialog = new EPGAlertDialog(requester.getActivity(), titleRes, messageRes);
                // Not cancelable, so the user must pick Retry, which re-queues the same command,
                // or Cancel, which passes the command to requester.onUserCanceledRequest.
                dialog.setCancelable(false);
                dialog.setButton(0, R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        SoapService.getInstance().newRequest(command);
                    }
                });

                dialog.setButton(1, R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        requester.onUserCanceledRequest(command);
                    }
                });
                dialog.show();

            }
        });

    }

}
