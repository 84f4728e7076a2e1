package biometric

import android.annotation.TargetApi
import android.util.Base64
import javax.crypto.Cipher

@TargetApi(23)
class CipherDecryptor {
    /**
     * Malformed Base64 throws IllegalArgumentException, and the plaintext is read with the
     * platform default charset.
     */
    fun decrypt(data: String, cipher: Cipher): String {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return String(cipher.doFinal(bytes))
    }
}
