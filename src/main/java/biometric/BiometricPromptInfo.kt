package biometric

import android.os.Build
import android.text.TextUtils
import androidx.biometric.AuthenticatorUtils
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt

class BiometricPromptInfo {
    private val title: String = "Log in to MyExampleTv"
    private val subtitle: String? = null
    private val description: String? = null
    private val negativeButtonText: String = "CANCEL"

    fun build(): BiometricPrompt.PromptInfo {
        // title is a non-empty constant, so this check passes as written.
        require(!TextUtils.isEmpty(title)) { "Title must be set and non-empty." }

        // It fails fast instead of building a prompt this API level cannot honour for
        // BIOMETRIC_STRONG.
        if (!AuthenticatorUtils.isSupportedCombination(BIOMETRIC_STRONG)) {
            throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " + "${Build.VERSION.SDK_INT}: BIOMETRIC_STRONG"
            )
        }

        // BIOMETRIC_STRONG alone does not allow device credential, so the checks below require a
        // non-empty negativeButtonText.
        val allowDeviceCredential: Boolean = AuthenticatorUtils.isDeviceCredentialAllowed(BIOMETRIC_STRONG)
        require(!(TextUtils.isEmpty(negativeButtonText) && !allowDeviceCredential)) { "Negative text must be set and non-empty." }
        require(!(!TextUtils.isEmpty(negativeButtonText) && allowDeviceCredential)) { "Negative text must not be set if device credential authentication is allowed." }

        return BiometricPrompt.PromptInfo(title, subtitle, description, negativeButtonText, BIOMETRIC_STRONG)
    }
}
