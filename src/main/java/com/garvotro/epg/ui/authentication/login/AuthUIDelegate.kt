/*
 * Turns a fingerprint tap into a login by reading the saved encrypted credential and passing it to
 * decrypt, which shows a biometric prompt and answers through the AuthCallback object. On success
 * the decrypted JSON supplies a user name and password for Callback.handleDoLogin. Errors go to
 * Callback.showLoginError, but cancellations stay silent. A missing saved credential shows a toast
 * instead.
 */
package com.garvotro.epg.ui.authentication.login

import android.annotation.TargetApi
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import biometric.AuthCallback

import com.garvotro.epg.R
import com.garvotro.epg.ui.authentication.login.fingerprint.decrypt
import com.garvotro.epg.ui.authentication.login.fingerprint.getSavedEncryptedData
import com.garvotro.epg.ui.authentication.login.fingerprint.resetBiometrics

import org.json.JSONException
import org.json.JSONObject

class AuthUIDelegate(private val fragmentActivity: FragmentActivity,
            private val callback: Callback) {

    /**
     *  interface for communicating actions those can't be done from here,
     *  (like showing an error to user, or handling successful login)
     */
    interface Callback {
        fun showLoginError(message: String)

        fun handleDoLogin(userName: String, password: String)
    }

    companion object {
        /**
         * Counted by cancelled() together with ERROR_CANCELED and ERROR_USER_CANCELED, so this
         * code produces no error message.
         */
        val BIOMETRIC_CANCEL = 13
    }

    /**
     * Function for calling when fingerprint reader is tapped
     */
    fun authenticate() {

        val encryptedSavedPassword = getSavedEncryptedData(fragmentActivity)
        // also passes the non-null saved string through, so the run branch after ?: executes only
        // when nothing was saved.
        encryptedSavedPassword?.also {
            decrypt(MyGarvotroLoginAuthActivity.KEY_ALIAS_USER_CREDENTIAL, it, fragmentActivity,
                object : AuthCallback {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                        var mErrorString = errString

                        // resetBiometrics clears the same preferences file that
                        // getSavedEncryptedData reads and deletes the key alias. The next tap
                        // therefore finds nothing saved and shows the toast.
                        if(errorCode == 513){

                            resetBiometrics(fragmentActivity)
                            mErrorString = "Fingerprint enrollment got updated in Phone settings. Please register Fingerprint again for MyGarvotro from Settings."
                        }

                        // Lockout is checked first and shows the string resource instead of the
                        // prompt's own text.
                        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                            callback.showLoginError(fragmentActivity.resources
                                .getString(R.string.error_fingerprint_currently_not_available))
                        } else if (!cancelled(errorCode)) {
                            callback.showLoginError(mErrorString.toString())
                        }
                    }

                    // Left empty, so a rejected finger sends nothing to Callback.
                    override fun onAuthenticationFailed() {
                    }

                    override fun onDecryptionSucceded(decryptedValue: String) {
                        // An empty result is reported as an error. A JSON parse failure is only
                        // printed, so no callback fires for it.
                        if (!TextUtils.isEmpty(decryptedValue)) {
                            try {
                                val jsonObject = JSONObject(decryptedValue)
                                // Keys missing from the JSON become "N/A" through getJsonValue, so
                                // handleDoLogin is still called.
                                val userName = getJsonValue(jsonObject, LoginHelper.U_NAME)
                                val password = getJsonValue(jsonObject, LoginHelper.U_PWORD)
                                callback.handleDoLogin(userName, password)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        } else {
                            callback.showLoginError("Error Logging in with Fingerprint")
                        }
                    }
                })
        }?: kotlin.run {
            Toast.makeText(fragmentActivity, "Unable to Login via Fingerprint", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Error codes that mean the user dismissed the prompt; no error is shown for them
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun cancelled(errCode: Int): Boolean {
        return errCode in arrayOf(BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BIOMETRIC_CANCEL)
    }

    /**
     * @param jsonObject passed JSON
     * @param key to retrieve request value
     * @return If requested key is not present, just return N/A
     */
    private fun getJsonValue(jsonObject: JSONObject?, key: String): String {
        // If jsonObject is null, or getString throws because the key is absent, this default is
        // returned. For example, key "a" on {"b":"x"} gives "N/A".
        var value = "N/A"
        try {
            if (jsonObject != null && jsonObject.getString(key) != null) value =
                jsonObject.getString(key)
        } catch (ignored: JSONException) {
        }
        return value
    }
}
