/*
 * Invokable that reports an UnrecoverableKeyException to an AuthCallback as error 513 with a
 * prefixed message.
 */
package biometric

import java.security.UnrecoverableKeyException

class UnrecoverableKeyErrorCallback(private val callback: AuthCallback, private val exception: UnrecoverableKeyException) : () -> Unit {
    override fun invoke() {
        callback.onAuthenticationError(513,"-exception occurred --" + exception.localizedMessage)
    }
}
