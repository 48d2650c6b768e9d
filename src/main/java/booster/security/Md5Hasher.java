/*
 * Computes the MD5 of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex digits, or null when MD5 is unavailable. AjaxRequester uses it for cache file
 * names and AjaxOperation for the sync header.
 */
package booster.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    /**
     * 工具方法 - 计算字符串的md5值
     * 
     * @param str 字符串
     * @return 字符串的md5值
     * */
    public static String md5Hex(String str) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.reset();
            digester.update(str.getBytes());
            byte[] bytes = digester.digest();
            StringBuilder sb = new StringBuilder(bytes.length << 1);
            for (int i = 0, len = bytes.length; i < len; i++) {
                // The mask is needed because bytes are signed. 0xA7 is stored as -89; -89 & 0xf0
                // is 0xA0, which shifts to 10 and gives 'a', and 0x07 then gives '7'. Without the
                // mask the shift gives -6, for which forDigit returns the null character.
                sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
