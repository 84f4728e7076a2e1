/*
 * Deferred action that reports any exception to an AuthCallback as error 513 with a prefixed
 * message.
 */
package biometric

class ExceptionErrorCallback(private val callback: AuthCallback, private val exception: Exception) : () -> Unit {
    override fun invoke() {
        callback.onAuthenticationError(513, "-exception occurred --" + exception.localizedMessage)
    }
}
