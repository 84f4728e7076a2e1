package biometric

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt

class BiometricPromptInfo {
    private val title: String = "Log in to MyExampleTv"
    private val subtitle: String? = null
    private val description: String? = null
    private val negativeButtonText: String = "CANCEL"

    fun build(): BiometricPrompt.PromptInfo {
        // The builder refuses an empty title, an authenticator combination this API level cannot
        // honour, and a missing negative text while device credential is not allowed.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText(negativeButtonText)
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
    }
}
