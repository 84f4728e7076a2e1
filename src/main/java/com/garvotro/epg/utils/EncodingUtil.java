/*
 * Produces MD5 digests as hex text. The input's bytes in the platform default charset are hashed,
 * read as a positive BigInteger and printed in base 16. The result is then left-padded with zeros
 * to 32 characters, because toString drops leading zeros.
 */
package com.garvotro.epg.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodingUtil  {
    private EncodingUtil() { throw new IllegalStateException("Can't initialize Utility Class!!!"); };

    public static final String MD5_OF_NULL = "d41d8cd98f00b204e9800998ecf8427e";

    public static String getMd5Hash(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] messageDigest = md.digest(input.getBytes());
        BigInteger number = new BigInteger(1, messageDigest);
        String md5 = number.toString(16);

        while (md5.length() < 32)
            md5 = "0" + md5;

        return md5;
    }
}
