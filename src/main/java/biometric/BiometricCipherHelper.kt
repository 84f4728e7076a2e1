/*
 * Supplies the RSA decrypt cipher for a Keystore alias, creating the key pair on first use, and
 * gives BiometricAuthCallback a shared decryptor and a way to post to the UI thread.
 */
package biometric

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricCipherHelper(val activity: FragmentActivity,
                            val executor: Executor) {

    val decryptor = CipherDecryptor()
    private val keyStoreManager = KeyStoreManager()

    fun createDecryptCipher(alias: String): Cipher {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // getOrCreateKeyPair generates the pair first if the alias is absent.
        cipher.init(Cipher.DECRYPT_MODE, keyStoreManager.getOrCreateKeyPair(alias).private)
        return cipher
    }

    fun postToUiThread(callback: () -> Unit) {
        activity.runOnUiThread {
            callback()
        }
    }
}
