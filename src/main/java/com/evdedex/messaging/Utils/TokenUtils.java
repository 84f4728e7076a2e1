/*
 * Decides whether a JWT's exp claim is past, or within a configured buffer of now. isJwtExpired
 * loads the buffer in seconds from an app resource on first use. It splits the token on dots,
 * Base64-decodes the middle part into JSON, converts exp from seconds to milliseconds and hands it
 * to isGoingToExpire. The buffer is static, so every caller shares it.
 */
package com.evdedex.messaging.Utils;

import android.text.TextUtils;
import android.util.Base64;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * Used for decoding JWT tokens and getting info from them
 */
public class TokenUtils {
    public static final String TAG = TokenUtils.class.getSimpleName();
    /**
     * -1 marks the buffer as not yet loaded from resources.
     */
    private static int jwtExpirationBuffer = -1;

    private static boolean isGoingToExpire(long expirationTime) {
        // Shifts now forward by the buffer: with a 60 second buffer and exp 30 seconds ahead, now
        // plus 60000 ms exceeds exp, so the token counts as expiring.
        long currentTime = System.currentTimeMillis() + (jwtExpirationBuffer * 1000);
        return currentTime > expirationTime;
    }

    // check if JWT is expired.
    public static boolean isJwtExpired(String jwt) {

        // load the expiration buffer from resources once
        if (jwtExpirationBuffer == -1)
            jwtExpirationBuffer = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.lp_messaging_buffer_expiration_seconds);

        // Stays false for an empty token, for fewer than three parts, and for any parse exception,
        // including a payload with no iat.
        boolean result = false;
        if (!TextUtils.isEmpty(jwt)) {
            LPMobileLog.d(TAG + "_LoginFlow", "jwt exists, checking if expired..");
            String payloadStr = "";
            String[] jwtParts = jwt.split("\\.");
            if (jwtParts.length >= 3) {
                try {
                    byte[] jwtBytes = Base64.decode(jwtParts[1], Base64.DEFAULT);
                    payloadStr = new String(jwtBytes, "UTF-8");
                    JSONObject payloadJson = new JSONObject(payloadStr);
                    Long expiration = payloadJson.getLong("exp");
                    Long iat = payloadJson.getLong("iat");
                    expiration = expiration * 1000;

                    LPMobileLog.d(TAG + "_LoginFlow", "expiration = " + new Date(expiration).toString());
                    LPMobileLog.d(TAG + "_LoginFlow", "iat = " + new Date(iat * 1000).toString());

                    if (isGoingToExpire(expiration)) {
                        LPMobileLog.d(TAG + "_LoginFlow", "JWT is expired or about to.. ");
                        result = true;
                    } else {
                        LPMobileLog.d(TAG + "_LoginFlow", "JWT is still valid ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


}
