package com.evdedex.infra.controller;

import com.evdedex.infra.Infra;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * This class is used to encrypt and decrypt encryptable fields.
 */
public class DBEncryptionHelper {

    // Consts
    private static final String TAG = "DBEncryptionHelper";

    /**
     *
     * Decrypt text.
     *
     * @param encryptionVersion app encryption version according to {@link EncryptionVersion}
     * @param text              text for decryption
     * @return decrypted string (if needed)
     */
    public static String decrypt(EncryptionVersion encryptionVersion, String text) {
        if (encryptionVersion == EncryptionVersion.VERSION_1) {
            text = Infra.instance.getDbEncryptionKeyHelper().decrypt(text);
        }
        return text;
    }

    /**
     * Encrypt text.
     *
     * @param encryptionVersion app encryption version according to {@link EncryptionVersion}
     * @param text              text to be encrypted
     * @return encrypted string (if needed)
     */
    public static String encrypt(EncryptionVersion encryptionVersion, String text) {
        if (encryptionVersion == EncryptionVersion.VERSION_1) {
            text = Infra.instance.getDbEncryptionKeyHelper().encrypt(text);
        }
        return text;
    }
}
