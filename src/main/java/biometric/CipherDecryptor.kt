/*
 * Decodes a Base64 string and decrypts the bytes with an already initialized cipher, returning the
 * plaintext as a String.
 */
package biometric

import android.annotation.TargetApi
import android.os.Build
import android.util.Base64
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class CipherDecryptor {
    fun decrypt(data: String, cipher: Cipher): String {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return String(cipher.doFinal(bytes))
    }
}
