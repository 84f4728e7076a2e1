/*
 * Reads the brand's stored token as a JWT and logs whether its exp claim falls within 15 seconds
 * of now. Every path, including a missing token, a malformed token and a parse failure, ends in
 * onTaskSuccess, so this task only logs and never stops the connection flow.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;
import android.util.Base64;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.controller.AccountsController;

import java.util.Date;

import org.json.JSONObject;

/**
 * Task that checks whether the stored JWT is expired or about to expire
 */
public class JWTExpirationTask extends BaseAmsAccountConnectionTask {
    private static final String TAG = JWTExpirationTask.class.getSimpleName();

    private final AccountsController mAccountsController;
    private final static int TOKEN_EXPIRATION_WINDOW = 15000; // 15 sec

    public JWTExpirationTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    /**
     * Returns true when now plus 15000 ms is past expMsec. With exp at now+10 s it returns true,
     * and at now+20 s it returns false.
     */
    private boolean isGoingToExpire(long expMsec) {
       return System.currentTimeMillis() + TOKEN_EXPIRATION_WINDOW > expMsec;
    }

    @Override
    public void execute() {
        LPMobileLog.d(TAG, "Running JWT expiration task...");
        String token = mAccountsController.getToken(mBrandId);
        if (!TextUtils.isEmpty(token)) {
            LPMobileLog.d(TAG, "execute - jwt exists, checking if expired..");

            // The dot is escaped because split takes a regex. A signed JWT has the form
            // header.payload.signature, so index 1 is the payload.
            String[] split = token.split("\\.");
            if(split.length < 3) {
                // not the expected signed token format
                mCallback.onTaskSuccess();
                return;
            }

            try {
                byte[] data = Base64.decode(split[1], Base64.DEFAULT);
                String jwt = new String(data, "UTF-8");

                JSONObject jsonObject = new JSONObject(jwt);
                // getLong throws if a claim is missing or not numeric, and the catch below then
                // handles it.
                Long exp = jsonObject.getLong("exp");
                Long iat = jsonObject.getLong("iat");

                // exp is in seconds and is scaled to milliseconds to compare with
                // currentTimeMillis; iat is scaled only for the log line.
                exp *= 1000;

                LPMobileLog.d(TAG, "expiration = " + new Date(exp).toString());
                LPMobileLog.d(TAG, "iat = " + new Date(iat * 1000).toString());

                if (isGoingToExpire(exp)) {
                    LPMobileLog.d(TAG, "JWT is expired or about to.. ");
                }

                mCallback.onTaskSuccess();

            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onTaskSuccess();
            }
        } else {
            mCallback.onTaskSuccess();
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
