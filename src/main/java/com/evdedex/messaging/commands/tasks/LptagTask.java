/*
 * Fetches the AutoMessages feature flag for the brand from the LPTag domain and stores it in the
 * connection params cache. execute creates a new DispatchQueue, resets the retry counter and sends
 * one LptagRequest. Its callback then either stores the flag, resends the same request after the
 * server-given retry timeout, or gives up. Every outcome except a request error reports success.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.model.LptagData;
import com.evdedex.infra.network.http.requests.LptagRequest;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

/**
 * Task that fetches AutoMessages Feature
 */

public class LptagTask extends BaseAmsAccountConnectionTask {

    private final static String TAG = "LptagTask";

    private final AccountsController mAccountsController;

    private LptagRequest mLptagRequest = null;
    private DispatchQueue mDispatchQueue;
    /**
     * Counts the retries in the current execute run; it is reset to 0 there, so each run starts
     * with the full number of retries.
     */
    private int mRetryCounter;

    public LptagTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    @Override
    public void execute() {
        LPMobileLog.d(TAG, "Running LPTag task...");
        mDispatchQueue = new DispatchQueue("Lptag");
        mRetryCounter = 0;

        AmsConnectionAnalytics.lptagTaskStart();

        String lptagDomain = Infra.instance.getLptagEnvironment().getLptagDomain();

        mLptagRequest = new LptagRequest(lptagDomain, mBrandId, new ICallback<LptagData, Exception>() {
            @Override
            public void onSuccess(LptagData result) {
                if (result != null) {
                    // A reply with maxRetries above 0 asks for a retry and carries no stored flag.
                    // With maxRetries 2, the first two such replies (counter 0, then 1) schedule
                    // resends, and the third (counter 2) gives up. That makes three requests in
                    // all.
                    if (result.getMaxRetries() > 0) {
                        if (mRetryCounter < result.getMaxRetries()) {
                            LPMobileLog.d(TAG, "onSuccess: Need retry. MaxRetries = " + result.getMaxRetries() + ", current retry = " + mRetryCounter + ", RetryTimeout = " + result.getRetryTimeout());
                            mRetryCounter++;
                            mDispatchQueue.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The same request instance is resent, so its callback and the
                                    // shared counter are reused.
                                    mLptagRequest.execute();
                                }
                            }, result.getRetryTimeout());
                        } else {
                            LPMobileLog.d(TAG, "Done all retries but still didn't get reply. AutoMessages is off. Return success");
                            // Giving up reports success without the lptagTaskEnd analytics event.
                            mCallback.onTaskSuccess();
                        }
                    } else {
                        // This is the only path that writes the flag to the connection params
                        // cache.
                        mAccountsController.getConnectionParamsCache(mBrandId).setAutoMessagesFeatureEnabled(result.isAutoMessagesFeatureEnabled());
                        LPMobileLog.d(TAG, "onSuccess: Got AutoMessages feature: " + result.isAutoMessagesFeatureEnabled());
                        AmsConnectionAnalytics.lptagTaskEnd();
                        mCallback.onTaskSuccess();
                    }
                } else {
                    LPMobileLog.d(TAG, "onSuccess: No AutoMessages feature received from LPTag");
                    AmsConnectionAnalytics.lptagTaskEnd();
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                // Request errors are reported under the CSDS task type, and the analytics end
                // event is sent after the callback.
                mCallback.onTaskError(TaskType.CSDS, e);
                AmsConnectionAnalytics.lptagTaskEnd();
            }
        });
        mLptagRequest.execute();
    }

    @Override
    public String getName() {
        return TAG;
    }

}
