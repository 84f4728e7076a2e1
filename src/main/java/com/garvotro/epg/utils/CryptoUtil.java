package com.garvotro.epg.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class to provide simple methods around the Android higher level Java Crypto API.
 */
public final class CryptoUtil {
    private static final String ALGORITHM = "AES";
    private static final String ENCODING = "UTF-8";

    private CryptoUtil() {
    }

    /**
     * Decodes Base64 String into byte array
     */
    public static byte[] base64ToBytes(final String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    /**
     * Creates a SecretKey instance from a Base64 encoded String
     */
    public static SecretKey base64ToKey(final String encoded) {
        byte[] keyBytes = base64ToBytes(encoded);
        return new SecretKeySpec(keyBytes, 0, keyBytes.length, ALGORITHM);
    }

    /**
     * Encodes a byte array to a Base64 String
     */
    public static String bytesToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Creates a String from the encoding specified in this class from a byte array
     */
    public static String bytesToString(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, ENCODING);
    }

    /**
     * Convenience function taking a Base64 encoded key and a Base64 encoded cyphertext to produce the decrypted String
     */
    public static String decrypt(final String base64Key, final String encryptedBase64)
            throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {

        return CryptoUtil.bytesToString(
                CryptoUtil.decrypt(CryptoUtil.base64ToKey(base64Key), CryptoUtil.base64ToBytes(encryptedBase64)));
    }

    /**
     * Convenience function taking a Base64 key to produce an encrypted Base64 String
     */
    public static String encrypt(final String base64Key, final String plainText)
            throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        return CryptoUtil.bytesToBase64(
                CryptoUtil.encrypt(CryptoUtil.base64ToKey(base64Key), CryptoUtil.stringToBytes(plainText)));
    }

    /**
     * Generates a secure random AES 256 key
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        // Generate a 256-bit key
        final int outputKeyLength = 256;

        SecureRandom secureRandom = new SecureRandom();
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(outputKeyLength, secureRandom);
        return keyGenerator.generateKey();
    }

    /**
     * Converts a SecretKey instance to a Base64 encoded String
     */
    public static String keyToBase64(SecretKey secretKey) {
        return CryptoUtil.bytesToBase64(secretKey.getEncoded());
    }

    /**
     * Encodes the input String into bytes using the encoding specified in this class
     */
    public static byte[] stringToBytes(final String input) throws UnsupportedEncodingException {
        return input.getBytes(ENCODING);
    }

    public static byte[] decrypt(SecretKey secretKey, byte[] rawCipherText)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(rawCipherText);
    }

    public static byte[] encrypt(SecretKey secretKey, byte[] rawPlainText)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(rawPlainText);
    }
}
