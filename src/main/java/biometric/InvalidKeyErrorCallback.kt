/*
 * Invokable that reports an InvalidKeyException to an AuthCallback as error 513, prefixing the
 * exception's message.
 */
package biometric

import java.security.InvalidKeyException

class InvalidKeyErrorCallback(private val callback: AuthCallback, private val exception: InvalidKeyException) : () -> Unit {
    override fun invoke() {
        callback.onAuthenticationError(513,"-exception occurred --" + exception.localizedMessage)
    }
}
