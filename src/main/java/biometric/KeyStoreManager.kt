/*
 * Looks up RSA key pairs in the Android Keystore by alias and creates them when missing.
 * getOrCreateKeyPair generates a pair for an absent alias, deletes and regenerates the entry on an
 * UnrecoverableKeyException, then reads the pair back through getKeyPair. Keys allow PKCS#1 ECB
 * encryption and decryption and are invalidated when a new biometric is enrolled.
 */
package biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException

class KeyStoreManager {
    /**
     * load(null) must run before any other KeyStore call, because the Android Keystore takes no
     * input stream or password.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    fun getKeyPair(alias: String): KeyPair {
        // For an unknown alias both lookups return null, so the KeyPair then holds nulls rather
        // than throwing.
        val public = keyStore.getCertificate(alias)?.publicKey
        val private = keyStore.getKey(alias, null) as PrivateKey?

        return KeyPair(public, private)
    }

    fun getOrCreateKeyPair(alias: String): KeyPair {
        try {
            if (!containsAlias(alias)) {
                generateKeyPair(alias)
            }
        } catch (e: UnrecoverableKeyException) {
            // Removes the entry so that generateKeyPair below can create a fresh pair under the
            // same alias.
            try {
                //delete alias entry
                keyStore.deleteEntry(alias)
            } catch (ex: UnrecoverableKeyException) {
                ex.message
            } catch (ex: KeyStoreException) {
                ex.message
            }
            if (!containsAlias(alias)) {
                generateKeyPair(alias)
            }
        } finally {
            //get keyPair
            return getKeyPair(alias)
        }
    }

    companion object {
        /**
         * The AndroidKeyStore provider stores the generated pair under the alias as a side effect,
         * so the returned KeyPair is not kept.
         */
        fun generateKeyPair(alias: String) {
            val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")

            val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).apply {
                setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                setInvalidatedByBiometricEnrollment(true) //invalidate keys after fingerprint added
            }
            generator.initialize(builder.build())
            generator.generateKeyPair()
        }

        /**
         * Loads its own Keystore instance because a companion function cannot reach the instance
         * field.
         */
        fun containsAlias(alias: String): Boolean {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            val aliases = keyStore.aliases()

            for (storedAlias in aliases.asSequence()) {
                if (alias == storedAlias) {
                    return true
                }
            }
            return false
        }
    }
}
