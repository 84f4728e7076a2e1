/*
 * Obtains an authentication token for the brand before later connection steps run. execute reports
 * success at once if AccountsController already holds a token for mBrandId. Otherwise it resolves
 * the idp host and sends an IdpRequest, with or without authentication params. The callback from
 * getCallback stores the returned token and reports success, or reports an IDP error. mBrandId and
 * mCallback are inherited fields that execute and the callback read.
 */
package com.evdedex.messaging.commands.tasks;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.LPAuthenticationParams;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.network.http.IdpRequest;

/**
 * Task that connects to idp and handshake
 *
 */
public class IdpTask extends BaseAmsAccountConnectionTask {
    public static final String TAG = "IdpTask";
    private AccountsController mAccountsController;

    private String mHostVersion;

    public IdpTask(@NonNull AccountsController accountsController, @NonNull String hostVersion) {
        mHostVersion = hostVersion;
        mAccountsController = accountsController;
    }

    @NonNull
    private ICallback<String, Exception> getCallback() {
        // On success the token is stored under mBrandId before onTaskSuccess, so any step that
        // reads getToken afterwards finds it. The end analytics event is sent only on success, not
        // on error.
        return new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String result) {
                LPMobileLog.d(TAG, "onSuccess: got token " );
                mAccountsController.setToken(mBrandId, result);

                AmsConnectionAnalytics.idpTaskEnd();
                mCallback.onTaskSuccess();
            }

            @Override
            public void onError(Exception e) {
                LPMobileLog.d(TAG, "onError: failed to connect to idp!");
                mCallback.onTaskError(TaskType.IDP, e);
            }
        };
    }

    /**
     * Gets the idp domain from config.
     * If config has no idp domain, the messaging domain is used with msg replaced by idp.
     */
    private String getIdpDomain() {
        // An empty or null idp service URL falls through to the messaging URL below.
        String idpDomain = mAccountsController.getServiceUrl(mBrandId, "idp");
        if (TextUtils.isEmpty(idpDomain)) {
            // replaceFirst changes only the first "msg" in the URL, so a host written as "msgxyz"
            // becomes "idpxyz" and later occurrences stay as they are.
            idpDomain = mAccountsController.getServiceUrl(mBrandId, "asyncMessagingEnt").replaceFirst("msg", "idp");
        }
        return idpDomain;
    }

    @Override
    public void execute() {
        LPMobileLog.d(TAG, "Running IDP task...");
        AmsConnectionAnalytics.idpTaskStart();
        // A stored non-empty token skips the request entirely; the start and end analytics events
        // are still both recorded.
        String token = mAccountsController.getToken(mBrandId);
        if (!TextUtils.isEmpty(token)) {
            LPMobileLog.d(TAG, "execute - token exists");

            AmsConnectionAnalytics.idpTaskEnd();
            mCallback.onTaskSuccess();
            return;
        }

        String idpDomain = getIdpDomain();
        LPAuthenticationParams authParams = mAccountsController.getLPAuthenticationParams(mBrandId);
        // The request is built with the controller's authentication params when it has them, and
        // with the shorter constructor when it returns null.
        if (authParams != null) {
            new IdpRequest(idpDomain, mBrandId, authParams, mHostVersion, getCallback()).execute();
        } else {
            new IdpRequest(idpDomain, mBrandId, mHostVersion, getCallback()).execute();
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
