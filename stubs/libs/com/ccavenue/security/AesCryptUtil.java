// Stand-in for CCAvenue's AesCryptUtil (com.ccavenue.security), which no registry here serves:
// encrypts the order text with the merchant's working key, as the gateway's form post expects:
// AES/CBC/PKCS5Padding, key = MD5 of the working key, IV = bytes 0..15, result in hex.
package com.ccavenue.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCryptUtil {
    private static final byte[] IV = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    private final SecretKeySpec mKey;

    public AesCryptUtil(String workingKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(workingKey.getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(digest, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The encrypted text in lower-case hex, or null if it can't be encrypted. */
    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(IV));
            byte[] out = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
