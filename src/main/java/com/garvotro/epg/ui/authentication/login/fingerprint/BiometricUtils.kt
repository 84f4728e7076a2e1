package com.garvotro.epg.ui.authentication.login.fingerprint

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import biometric.AuthCallback
import biometric.BiometricAuthCallback
import biometric.BiometricCipherHelper
import biometric.BiometricPromptInfo
import biometric.ExceptionErrorCallback
import biometric.InvalidKeyErrorCallback
import biometric.InvalidatedKeyErrorCallback
import biometric.KeyStoreManager
import biometric.UnrecoverableKeyErrorCallback

import com.garvotro.epg.data.source.local.pref.SampleAppStorage
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity

import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.crypto.Cipher

/**
 * The file name and key are shared by save, read and reset. Renaming either orphans ciphertext
 * that is already stored.
 */
private val ENCRYPTED_PASS_SHARED_PREF_KEY = "ENCRYPTED_PASS_SHARED_PREF_KEY"
private val FINGER_PRINT_HELPER = "FingerPrintAuthHelper"
private val DECRYPT_EXECUTOR: Executor = Executors.newSingleThreadExecutor()

/**
 * Function that persists encrypted data in Shared Preference
 * In this example this method is used to store encrypted user credentials, but in general
 * it can be used for storing any data that needs to be retrieve on Biometric unlock
 *
 * @param encryptedData represents "text" encrypted using method [encrypt]
 * @param context Context to get Shared Preference
 */
fun saveEncryptedData(encryptedData: String, context: Context) {
    val sharedPreferences = getSharedPreferences(context)
    sharedPreferences!!.edit().apply {
        putString(ENCRYPTED_PASS_SHARED_PREF_KEY, encryptedData)
        apply()
    }
}

/**
 * Function that retrieves encrypted data in Shared Preference using an arbitrary Key
 *
 * @param context Context to get Shared Preference
 */
fun getSavedEncryptedData(context: Context): String? {
    val sharedPreferences = getSharedPreferences(context)
    return sharedPreferences?.getString(ENCRYPTED_PASS_SHARED_PREF_KEY, null)
}

/**
 * Function for decrypting passed in "toDecrypt" using the key with alias and cipher info.
 *
 * @param decryptionCallBack see [AuthCallback]
 */
@JvmOverloads
fun decrypt(
    alias: String,
    toDecrypt: String,
    activity: FragmentActivity,
    decryptionCallBack: AuthCallback,
    executor: Executor = DECRYPT_EXECUTOR
) {
    // Without an explicit executor, calls share one single-thread executor for the prompt
    // callbacks.
    val cipherHelper = BiometricCipherHelper(activity, executor)
    val promptInfo = BiometricPromptInfo()
    val biometricAuthCallback = BiometricAuthCallback(cipherHelper, decryptionCallBack, toDecrypt)
    val biometricPrompt =
        BiometricPrompt(cipherHelper.activity, cipherHelper.executor, biometricAuthCallback)
    // createDecryptCipher runs before the prompt appears, so key failures surface here rather than
    // through the prompt. They are posted to the UI thread as error callbacks.
    try {
        biometricPrompt.authenticate(
            promptInfo.build(), BiometricPrompt.CryptoObject(
                cipherHelper.createDecryptCipher(alias)
            )
        )
    } catch (ex: KeyPermanentlyInvalidatedException) {
        cipherHelper.postToUiThread(
            InvalidatedKeyErrorCallback(
                decryptionCallBack,
                ex
            )
        )
    } catch (ex: UnrecoverableKeyException) {
        cipherHelper.postToUiThread(
            UnrecoverableKeyErrorCallback(
                decryptionCallBack,
                ex
            )
        )
    } catch (ex: InvalidKeyException) {
        // KeyPermanentlyInvalidatedException subclasses InvalidKeyException, so it must stay
        // caught first or it would land here.
        cipherHelper.postToUiThread(
            InvalidKeyErrorCallback(
                decryptionCallBack,
                ex
            )
        )
    } catch (ex: Exception) {
        cipherHelper.postToUiThread(
            ExceptionErrorCallback(
                decryptionCallBack,
                ex
            )
        )
    }
}

/**
 * Function for encrypting passed in "toEncrypt" using the key with alias and cipher info.
 */
@JvmOverloads
fun encrypt(
    alias: String,
    toEncrypt: String,
    activity: FragmentActivity,
    executor: Executor = Executors.newSingleThreadExecutor()
): String {
    //First part: we get access to keystoreManager where keys are stored
    val keyStoreManager = KeyStoreManager()

    //second part: we get hold of the public key of the key pair for the alias
    val publicKey = keyStoreManager.getOrCreateKeyPair(alias).public

    //Now that we have both things we can encrypt using common Cipher classes and functions
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    // Only the public key is used, so storing data shows no prompt. Reading it back needs the
    // prompt-guarded private key.
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    // PKCS1 padding limits the plaintext to the key size minus 11 bytes, e.g. 245 bytes for a
    // 2048-bit key.
    val encryptedPass = cipher.doFinal(toEncrypt.toByteArray())

    //The encrypted bytes are encoded with Base64.DEFAULT
    return Base64.encodeToString(encryptedPass, Base64.DEFAULT)

}

/**
 * Function to check if device support biometric or not
 *
 */
@JvmOverloads
fun deviceHasBiometricCapability(activity: FragmentActivity, executor: Executor = Executors.newSingleThreadExecutor()): Boolean {
    // This load sits outside the try, so its exceptions reach the caller instead of returning
    // false.
    KeyStore.getInstance("AndroidKeyStore").load(null)
    try {
        val biometricManager = BiometricManager.from(activity)
        val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // Only missing hardware yields false. Other results, such as nothing enrolled, return
        // true.
        return when(canAuthenticate) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> false
            else -> true
        }
    } catch (e: Exception) {
        return false
    }

}

@JvmOverloads
fun deviceHasBiometricEnrolled(activity: FragmentActivity, executor: Executor = Executors.newSingleThreadExecutor()): Boolean {
    KeyStore.getInstance("AndroidKeyStore").load(null)
    try {
        val biometricManager = BiometricManager.from(activity)
       // Only the no-enrolment result yields false. Missing hardware returns true here.
       return when(biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> false
            else -> true
        }
    } catch (e: Exception) {
        return false
    }

}

fun getSharedPreferences(context: Context): SharedPreferences? {
    return context.getSharedPreferences(
        FINGER_PRINT_HELPER,
        Context.MODE_PRIVATE
    )
}

/**
 * Disables the fingerprint setting and clears the whole preference file, not just the ciphertext.
 * It then deletes the key, so the next enable starts fresh.
 */
fun resetBiometrics(fragmentActivity: FragmentActivity) {
    val appStorage = SampleAppStorage.getInstance(fragmentActivity)
    appStorage.enabledFingerPrintAuthentication(false)
    val sharedPreferences = getSharedPreferences(fragmentActivity)
    sharedPreferences?.edit()?.clear()?.apply()
    try {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        try {
            // This alias must match the one AuthUIDelegate passes to decrypt. Failures are
            // swallowed, so a reset never throws.
            keyStore.deleteEntry(MyGarvotroLoginAuthActivity.KEY_ALIAS_USER_CREDENTIAL)
        } catch (e: UnrecoverableKeyException) {
            e.message
        } catch (e: KeyStoreException) { // entry can't be removed
            e.message
        }
    } catch (e: KeyStoreException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
