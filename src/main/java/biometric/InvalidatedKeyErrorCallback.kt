/*
 * Invokable that reports a permanently invalidated Keystore key to an AuthCallback as error 513,
 * passing the message on without a prefix.
 */
package biometric

import android.security.keystore.KeyPermanentlyInvalidatedException

class InvalidatedKeyErrorCallback(val callback: AuthCallback,
                                  val exception: KeyPermanentlyInvalidatedException) : () -> Unit {
    override fun invoke() {
        callback.onAuthenticationError(513, exception.localizedMessage)
    }
}
