/*
 * Builds login-related strings and toggles the error and fingerprint widgets for the login
 * screens. It produces a JSON credential payload and absolute URLs for the forgot-password,
 * forgot-username and registration pages, each with tracking query parameters. Each URL method
 * prefers a relative path from the server-supplied content and prefixes it with AppConfig's base
 * URL. When the content or its path is null, it falls back to a fixed Urls constant. The Context
 * given to the constructor is used only to look up colors and dimensions.
 */
package com.garvotro.epg.ui.authentication.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.model.auth.login.LoginData;
import com.garvotro.epg.model.auth.login.RegistrationData;

import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {

    /**
     * JSON keys for the username and password in buildJsonCredential.
     */
    public static final String U_NAME = "uname";
    public static final String U_PWORD = "upwd";
    @SuppressWarnings("unused")
    private static final String TAG = "LoginHelper";
    private Context mContext;

    public LoginHelper(Context context) {
        mContext = context;
    }

    /**
     * For example, campaign "register" with screen "login_screen" gives
     * "?icid=maa_register&utm_source=maa&utm_medium=app&utm_campaign=register&utm_screen=login_screen".
     * The values are not URL-encoded, and the leading "?" assumes the base URL carries no query of
     * its own.
     */
    private String getAnalyticsParamsForURL(String campaign, String screen) {
        return "?icid=maa_" + campaign + "&utm_source=maa&utm_medium=app&utm_campaign=" + campaign + "&utm_screen=" + screen;
    }

    /**
     * JSONObject.put with a null value removes the key, so a null username or password is simply
     * absent from the returned JSON.
     */
    public String buildJsonCredential(String username, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(U_NAME, username);
            jsonObject.put(U_PWORD, password);
        } catch (JSONException e) {
            // The message is read and then discarded, so after a failure the partly filled object
            // is still returned.
            e.getMessage();
        }

        return jsonObject.toString();
    }


    /**
     * screenSource becomes the utm_screen value here, while the other two URL methods fix it to
     * "login_screen".
     */
    public String getAbsoluteForgotPasswordUrl(LoginData loginContent, String screenSource) {
        String forgotUrl;
        // The server path is joined to baseUrl by plain concatenation with no separator added, so
        // the two must fit together as given.
        if (loginContent != null && loginContent.getForgotPwdCTAUrl() != null) {
            forgotUrl = AppConfig.getInstance().baseUrl + loginContent.getForgotPwdCTAUrl() + getAnalyticsParamsForURL("forgotpassword", screenSource);
        } else {
            forgotUrl = Urls.GARVOTRO_ID_FORGET_PASSWORD_WEBPAGE + getAnalyticsParamsForURL("forgotpassword", screenSource);
        }
        return forgotUrl;

    }

    public String getAbsoluteForgotUnameUrl(LoginData loginContent) {
        String forgotUrl;
        if (loginContent != null && loginContent.getForgotUnameCTAUrl() != null) {
            forgotUrl = AppConfig.getInstance().baseUrl + loginContent.getForgotUnameCTAUrl() + getAnalyticsParamsForURL("forgotusername", "login_screen");
        } else {
            forgotUrl = Urls.GARVOTRO_ID_FORGET_USERNAME_WEBPAGE + getAnalyticsParamsForURL("forgotusername", "login_screen");
        }

        return forgotUrl;
    }


    public String getAbsoluteRegisterUrl(RegistrationData registrationCtaBody) {
        String registerUrl;
        if (registrationCtaBody != null && registrationCtaBody.getCtaUrl() != null) {
            registerUrl = AppConfig.getInstance().baseUrl + registrationCtaBody.getCtaUrl() + getAnalyticsParamsForURL("register", "login_screen");
        } else {
            registerUrl = Urls.GARVOTRO_ID_REGISTER_GARVOTRO_WEBPAGE + getAnalyticsParamsForURL("register", "login_screen");
        }
        return registerUrl;
    }

    /**
     * On the show path neither view is null-checked, so both must be non-null. On the hide path
     * each view is checked separately. While the error is shown, the fingerprint entry is disabled
     * and greyed out, and hiding restores it to enabled, black text and the normal icon.
     */
    public void showHideFingerprintViewOnError(TextView textViewError, TextView textViewFingerPrint, boolean isShowErrorText, String errorTextMessage) {
        if (isShowErrorText) {
            textViewError.setVisibility(View.VISIBLE);
            textViewError.setText(errorTextMessage);
            // Announces the error text so screen reader users hear it even without focus moving to
            // the view.
            textViewError.announceForAccessibility(errorTextMessage);
            textViewFingerPrint.setEnabled(false);
            textViewFingerPrint.setTextColor(ContextCompat.getColor(mContext, R.color.fp_disabled_state));
            textViewFingerPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fingerprint_disabled, 0, 0, 0);
            textViewFingerPrint.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.view_margin_10dp));
        } else {
            if (textViewError != null) {
                // INVISIBLE rather than GONE, so the error line keeps its layout space and the
                // views around it do not shift.
                textViewError.setVisibility(View.INVISIBLE);
            }

            if (textViewFingerPrint != null) {
                textViewFingerPrint.setEnabled(true);
                textViewFingerPrint.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                textViewFingerPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fingerprint, 0, 0, 0);
                textViewFingerPrint.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.view_margin_10dp));
            }
        }
    }
}
