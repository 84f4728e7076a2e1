/*
 * Receives biometric decryption outcomes: the plaintext, an error with its code, or a rejected
 * attempt.
 */
package biometric

interface AuthCallback {
    fun onDecryptionSucceded(value: String)

    fun onAuthenticationError(errorCode: Int, errString: CharSequence)

    fun onAuthenticationFailed()
}
