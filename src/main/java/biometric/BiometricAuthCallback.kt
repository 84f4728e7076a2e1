/*
 * Adapts BiometricPrompt results to an AuthCallback, and every outcome is handed over on the UI
 * thread through the helper's postToUiThread. On success it takes the cipher that the prompt
 * unlocked, decrypts with the helper's CipherDecryptor and delivers the string. Any exception,
 * including a missing cipher, is reported as onAuthenticationError with code 513.
 */
package biometric

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import javax.crypto.IllegalBlockSizeException

class BiometricAuthCallback(private val helper: BiometricCipherHelper,
                            private val callback: AuthCallback,
                            private val alias: String) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        errString.toString()
        helper.postToUiThread {
            callback.onAuthenticationError(errorCode, errString)
        }
    }

    override fun onAuthenticationFailed() {
        helper.postToUiThread {
            callback.onAuthenticationFailed()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        try {
            // A prompt started without a CryptoObject yields a null cipher, which is thrown here
            // so that the catch blocks below report it as an error.
            result.cryptoObject?.cipher?.let {
                // data is base64 encoded, so it needs to be decrypted as byte[]
                val decrypted = helper.decryptor.decrypt(alias, it)
                helper.postToUiThread {
                    callback.onDecryptionSucceded(decrypted)
                }
            } ?: throw IllegalStateException("Cipher value null")

        } catch (ex: IllegalBlockSizeException) {
            // Only this branch prefixes the message; the two below pass localizedMessage
            // unchanged.
            helper.postToUiThread {
                callback.onAuthenticationError(513, "-exception occurred --" + ex.localizedMessage)
            }
        } catch (ex: KeyPermanentlyInvalidatedException) {
            helper.postToUiThread {
                callback.onAuthenticationError(513, ex.localizedMessage)
            }
        } catch (ex: Exception) {
            helper.postToUiThread {
                callback.onAuthenticationError(513, ex.localizedMessage)
            }
        }
    }
}
