/*
 * Produces lower-case hex MD5 digests, optionally of the input with a fixed salt appended, and
 * checks a digest against recomputed data. Every helper feeds md5, which hashes one byte per char.
 */
package app.ad.report.security;

import java.security.MessageDigest;

/**
 * MD5工具
 *
 */
public class Md5Util {


    public static final String APP_SALT = "YOUR_APP_SALT";
    public static final String WIFI_SALT = "YOUR_WIFI_SALT";

    /**
     * 生成wifi参数签名串
     */
    public static String signWithWifiSalt(String wifiRequestParamJson) {
        return md5(wifiRequestParamJson + WIFI_SALT);
    }

    /**
     * 生成app参数签名串
     */
    public static String signWithAppSalt(String appRequestParamJson) {
        return md5(appRequestParamJson + APP_SALT);
    }

    /**
     * 生成md5
     */
    public static String hash(String content) {
        return md5(content);
    }


    public static String signWithJuheSalt(String appRequestParamJson) {
        return md5(appRequestParamJson + "YOUR_JUHE_SALT");
    }

    /**
     * 生成md5
     */
    public static String md5(String string) {
        MessageDigest mdInst;
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            mdInst = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            // A missing MD5 provider becomes an unchecked exception, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
        // 每个字符只取低8位作为输入字节
        char[] chars = string.toCharArray();
        byte[] btInput = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            btInput[i] = (byte) chars[i];
        }
        // 使用指定的字节更新摘要
        mdInst.update(btInput);
        // 获得密文
        byte[] md = mdInst.digest();
        // 把密文转换成十六进制的字符串形式
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            int val = md[i] & 0xff;
            // Values below 16 get a leading zero, so MD5's 16 bytes always give 32 characters.
            if (val < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(val));
        }
        return buf.toString();
    }


    /**
     * Returns true only on an exact match, case included. A null sign gives false, and a null
     * rawData is hashed as the text "null" plus the salt.
     */
    public static boolean verifyWifiSign(String rawData, String sign) {
        String dataMd5 = signWithWifiSalt(rawData);
        if (dataMd5.equals(sign)) {
            return true;
        }
        return false;
    }


}
