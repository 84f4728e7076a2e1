/*
 * Keeps one AES key that encrypts and decrypts database field text, and stores that key in
 * app-level preferences, wrapped with an RSA pair kept in the Android key store when the platform
 * supports it. The constructor loads or creates a 16-byte IV and the key string. It then
 * generates, unwraps or re-wraps the key, and turns it into the SecretKey that encrypt and decrypt
 * use with AES-CBC. DBEncryptionHelper reaches encrypt and decrypt through Infra.instance for
 * VERSION_1. clear() removes only the key-store pair, which leads to a new key at the next
 * construction.
 */
package com.evdedex.infra.controller;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.Infra;
import com.evdedex.infra.R;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.EncryptionVersion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * This controller class is used to encrypt and decrypt encryptable fields.
 */
public class DBEncryptionKeyHelper implements Clearable {

    // Consts
    private static final String TAG = DBEncryptionKeyHelper.class.getSimpleName();
    /**
     * Preference names in the "appLevelPreferences" group: the stored key string, and a flag
     * telling whether that string is RSA-wrapped. Next is the key-store alias of the wrapping
     * pair.
     */
    private static final String DB_ENCRYPTION_KEY = "dbEncryptionKey";
    private static final String DB_ENCRYPTION_USES_KEYSTORE = "dbEncryptionUsesKeyStore";
    private static final String ANDROID_INFRA_DB_ENC_KEY = "androidInfraDbEncKey";
    private static final String DB_ENC_CN = "CN=DBKeyEncryptor, O=Evdedex";
    private static final String TRANSFORMATION_RSA = "RSA/ECB/PKCS1Padding";
    private static final String TRANSFORMATION_AES = "AES/CBC/PKCS5Padding";
    private static final String INITIALIZATION_VECTOR = "initializationVector";

    // Vars
    IvParameterSpec ivSpec;
    /**
     * Stays null below API 18 or when loading fails. The later key-store lookups in the
     * constructor then throw and are caught.
     */
    private KeyStore androidKeyStore = null;
    private SecureRandom secureRandom = new SecureRandom();
    private SecretKey dbEncryptionKey;

    public DBEncryptionKeyHelper(String dbEncryptionKey) {
        byte[] iv;
        // The IV is created once and reused for every encrypt and decrypt call, so text encrypted
        // in one run can be decrypted in a later one with the same key.
        String ivString = PreferenceManager.getInstance().getStringValue(INITIALIZATION_VECTOR, "appLevelPreferences", null);
        if (ivString != null) {
            iv = Base64.decode(ivString, Base64.DEFAULT);
        } else {
            // 16 bytes matches the AES block size that CBC mode requires for its IV.
            iv = new byte[16];
            secureRandom.nextBytes(iv);
            PreferenceManager.getInstance().setStringValue(INITIALIZATION_VECTOR, "appLevelPreferences", Base64.encodeToString(iv, Base64.DEFAULT));
        }
        ivSpec = new IvParameterSpec(iv);

        try {
            if (isAndroidKeyStoreSupported()) {
                androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
                androidKeyStore.load(null, null);
            }
        } catch (Exception e) {
            LPMobileLog.e(TAG, e.getMessage());
        }

        /*
         * Get the database encryption key or create a new one and save it to shared preferences in an encrypted way.
         */
        if (dbEncryptionKey == null) {
            dbEncryptionKey = PreferenceManager.getInstance().getStringValue(DB_ENCRYPTION_KEY, "appLevelPreferences", null);
            KeyStore.PrivateKeyEntry keyEntry = null;
            try {
                // Below API 18 androidKeyStore is null, so this throws and is caught, leaving
                // keyEntry null.
                keyEntry = (KeyStore.PrivateKeyEntry) androidKeyStore.getEntry(ANDROID_INFRA_DB_ENC_KEY, null);
            } catch (Exception e) {
                // ignore exception - no entry in key store
            }
            boolean usesKeyStore = PreferenceManager.getInstance().getBooleanValue(DB_ENCRYPTION_USES_KEYSTORE, "appLevelPreferences", false);
            // A fresh key is made when none is stored, or when the flag says the key was wrapped
            // but the pair is gone, for example after clear(). Values encrypted under the old key
            // then decrypt to "".
            if (dbEncryptionKey == null || (keyEntry == null && usesKeyStore)) {
                dbEncryptionKey = generateAesEncryptionKey();
                encryptAndSaveKey(dbEncryptionKey);
            } else if (usesKeyStore) {
                // Unwraps the stored string with the RSA private key. A null result, meaning
                // decryption failed, also leads to a fresh key.
                dbEncryptionKey = decryptKey(dbEncryptionKey);
                if (dbEncryptionKey == null) {
                    dbEncryptionKey = generateAesEncryptionKey();
                    encryptAndSaveKey(dbEncryptionKey);
                }
            } else if (isAndroidKeyStoreSupported()) {
                // A plain key saved earlier is wrapped and re-saved now, while the plain string
                // stays in use for this run.
                encryptAndSaveKey(dbEncryptionKey);
            }
        }
        // Receives either the constructor argument or the plain key string chosen above, never the
        // wrapped form, because the return value of encryptAndSaveKey is ignored. A non-null
        // argument is used as given and is not stored.
        setDbEncryptionKey(dbEncryptionKey);
    }

    /**
     * Returns null instead of throwing when the entry is missing or the bytes don't decrypt. The
     * constructor treats null as a signal to generate a new key.
     */
    private String decryptKey(String encryptedKey) {
        String keyString;
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) androidKeyStore.getEntry(ANDROID_INFRA_DB_ENC_KEY, null);
            Cipher output = Cipher.getInstance(TRANSFORMATION_RSA);
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT)), output);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // Reads byte by byte until end of stream because the plain length isn't known ahead.
            // The bytes are the Base64 text of the AES key, so decoding them as UTF-8 restores the
            // original string.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }
            keyString = new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            LPMobileLog.e(TAG, e);
            keyString = null;
        }
        return keyString;
    }

    private String encryptAndSaveKey(String value) {
        // The flag saved below starts from platform support and turns false if wrapping fails. The
        // stored pair is therefore either wrapped Base64 with true, or the plain key string with
        // false.
        boolean usesKeyStore = isAndroidKeyStoreSupported();
        if (usesKeyStore) {
            //This is after 18
            generateKeyPairInStoreIfNotExists(ANDROID_INFRA_DB_ENC_KEY);
            try {
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) androidKeyStore.getEntry(ANDROID_INFRA_DB_ENC_KEY, null);

                Cipher input = Cipher.getInstance(TRANSFORMATION_RSA);
                // Wraps with the certificate's public key. Only the matching private key, used in
                // decryptKey, can unwrap it.
                input.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(
                        outputStream, input);
                cipherOutputStream.write(value.getBytes("UTF-8"));
                // close() writes the final padded block, so the output bytes are complete only
                // after this call.
                cipherOutputStream.close();
                value = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                usesKeyStore = false;
                LPMobileLog.e(TAG, e);
            }
        }
        PreferenceManager.getInstance().setStringValue(DB_ENCRYPTION_KEY, "appLevelPreferences", value);
        PreferenceManager.getInstance().setBooleanValue(DB_ENCRYPTION_USES_KEYSTORE, "appLevelPreferences", usesKeyStore);
        return value;
    }

    /**
     * A 256-bit key is 32 bytes. Base64 with DEFAULT flags turns that into 44 characters followed
     * by a line break.
     */
    private String generateAesEncryptionKey() {
        SecretKey secretKey;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            secretKey = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            LPMobileLog.e(TAG, e);
            // If no AES generator exists, 32 random bytes are used instead, the same length as a
            // 256-bit key.
            byte[] tmp = new byte[32];
            secureRandom.nextBytes(tmp);
            return Base64.encodeToString(tmp, Base64.DEFAULT);
        }
        return Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
    }

    /**
     * Returns the pair only when one was created, and null when the alias exists, support is
     * missing or generation fails. The caller ignores the result and reads the entry from the
     * store.
     */
    private KeyPair generateKeyPairInStoreIfNotExists(String alias) {
        KeyPair keyPair = null;
        if (isAndroidKeyStoreSupported()) {
            try {
                if (!androidKeyStore.containsAlias(alias)) {
                    // Generate a key pair for encryption
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    // The certificate is valid from now for 120 years.
                    end.add(Calendar.YEAR, 120);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(Infra.instance.getApplicationContext())
                            .setAlias(alias)
                            .setSubject(new X500Principal(DB_ENC_CN))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    generator.initialize(spec);
                    keyPair = generator.generateKeyPair();
                }
            } catch (Exception e) {
                LPMobileLog.e(TAG, e);
            }
        }
        return keyPair;
    }

    /**
     * Get application encryption version by reading resource file.
     *
     * @return application encryption version {@link EncryptionVersion}
     */
    public static EncryptionVersion getAppEncryptionVersion(Context context) {
        EncryptionVersion appEncryptionVersion;
        try {
            // The integer resource selects the version. When that resource is missing, VERSION_1
            // is assumed.
            int appEncryptionValue = context.getResources().getInteger(R.integer.encryptionVersion);
            appEncryptionVersion = EncryptionVersion.fromInt(appEncryptionValue);
        } catch (Resources.NotFoundException e) {
            LPMobileLog.e(TAG, e);
            appEncryptionVersion = EncryptionVersion.VERSION_1;
        }
        return appEncryptionVersion;
    }


    private SecretKey getDbEncryptionKey() {
        return dbEncryptionKey;
    }

    private boolean isAndroidKeyStoreSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    private void setDbEncryptionKey(String dbEncryptionKey) {
        // The AES key used is not the decoded stored string itself. A first byte of 5 becomes 6,
        // and 127 wraps to -128 because byte arithmetic overflows. Changing this step changes the
        // key and stops existing ciphertext from decrypting.
        byte[] keyBytes = Base64.decode(dbEncryptionKey, Base64.DEFAULT);
        /*
         * Increment the first byte of the decoded key.
         */
        ++keyBytes[0];
        this.dbEncryptionKey = new SecretKeySpec(keyBytes, "AES");
    }

    @Override
    public void clear() {
        // Only the RSA pair is deleted. The stored key string and the uses-keystore flag remain,
        // and the next constructor reads that combination as a lost pair.
        if (androidKeyStore != null) {
            try {
                if (androidKeyStore.containsAlias(ANDROID_INFRA_DB_ENC_KEY)) {
                    androidKeyStore.deleteEntry(ANDROID_INFRA_DB_ENC_KEY);
                }
            } catch (Exception e) {
                LPMobileLog.d(TAG, "exception deleting key store entry: " + e.getMessage());
            }
        }
    }

    /**
     * Decrypt text.
     *
     * @param text text for decryption
     * @return decrypted string (if needed)
     */
    String decrypt(String text) {
        // Null or empty input returns "", and so does any failure such as a wrong key or bad
        // padding. Callers therefore can't tell a failure from empty text.
        String keyString = "";
        if (!TextUtils.isEmpty(text)) {
            try {
                Cipher c = Cipher.getInstance(TRANSFORMATION_AES);
                c.init(Cipher.DECRYPT_MODE, getDbEncryptionKey(), ivSpec);
                // The input must be Base64 text as produced by encrypt with the same key and the
                // shared IV.
                byte[] dectyptedTextBytes = c.doFinal(Base64.decode(text, Base64.DEFAULT));
                keyString = new String(dectyptedTextBytes, "UTF-8");
            } catch (Exception e) {
                LPMobileLog.e(TAG, e);
                keyString = "";
            }
        }
        return keyString;
    }

    /**
     * Encrypt text.
     *
     * @param text text to be encrypted
     * @return encrypted string (if needed)
     */
    String encrypt(String text) {
        // Null or empty input comes back unchanged, and on any failure the plain text is returned
        // as it is.
        String encryptedText = text;
        if (!TextUtils.isEmpty(text)) {
            try {
                Cipher c = Cipher.getInstance(TRANSFORMATION_AES);
                c.init(Cipher.ENCRYPT_MODE, getDbEncryptionKey(), ivSpec);
                byte[] encodedBytes = c.doFinal(text.getBytes("UTF-8"));
                /*
                 * Base 64 encode the encrypted bytes so they can be stored as a string.
                 */
                encryptedText = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
            } catch (Exception e) {
                LPMobileLog.e(TAG, e);
            }
        }
        return encryptedText;
    }
}
