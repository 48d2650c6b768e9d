/*
 * Decrypts hex-encoded ciphertext with AES in CBC mode with PKCS5 padding. Every instance builds
 * the same key and IV from the static strings. getInstance hands out one lazily created shared
 * instance. Each decrypt call re-initialises the shared Cipher, then converts the hex text to
 * bytes with hexToBytes before decrypting.
 */
package bravilin.mfilm.data.model;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    private static AesDecryptor instance = null;

    private static String ivSource = "_cr1cketland2012"; // mặc định IV cho tất cả
    private static String keySource = "YOUR_AES_KEY_16B"; // mặc định key cho tất cả
    /**
     * Reads each pair of hex digits as one byte, so "0aff" gives {0x0A, (byte)0xFF}. A trailing
     * odd digit is dropped, and null or a string shorter than two characters returns null.
     */
    public static byte[] hexToBytes(String s) {
        byte[] b = null;
        if (s != null && s.length() >= 2) {
            int len = s.length() /2;
            b = new byte[len];
            for (int i = 0; i < len ; i++) {
                b[i] = (byte) Integer.parseInt(s.substring(i*2, i*2+2), 16);
            }
        }
        return b;
    }

    private IvParameterSpec iv = null;
    private SecretKeySpec key = null;
    private Cipher cipher = null;

    public AesDecryptor() {
        // The IV bytes must total 16 and the key bytes 16, 24 or 32, or cipher.init in decrypt
        // throws.
        iv = new IvParameterSpec(ivSource.getBytes());
        key = new SecretKeySpec(keySource.getBytes(), "AES");

        try {
            // If the transformation is unavailable, the exception is only printed and cipher stays
            // null, so decrypt later fails inside its try block.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AesDecryptor getInstance() {
        if (instance == null) {
            instance = new AesDecryptor();
        }
        return instance;
    }

    public byte[] decrypt(String param) throws Exception {
        if (param == null || param.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            // Re-initialising before every call resets the CBC state, so each input is decrypted
            // on its own. Any failure, such as bad padding or bad hex, is rethrown with its
            // message prefixed by "[decrypt] ".
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(hexToBytes(param));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
}
