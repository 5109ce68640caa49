/*
 * Encrypts strings with AES/ECB/PKCS5Padding and encodes the ciphertext as lower-case hex, and
 * reverses the process. encrypt and decrypt turn the key string into bytes and delegate to
 * encryptBytes and decryptBytes, which pair with toHex and fromHex. The key must be 16, 24 or 32
 * bytes for the cipher to initialize. Any failure is caught and printed, and a single zero byte is
 * returned instead.
 */
package app.ad.report.security;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES对称加密解密
 *
 */
public class AesCrypto {

    public static final String SECRET_KEY = "YOUR_AES_KEY_16B";
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    public static final String ALGORITHM = "AES";

    /**
     * 生成密钥
     */
    public static byte[] generateKey() throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
        // The 32-byte keys from this method are a valid length for the encrypt and decrypt methods
        // here.
        kgen.init(256);
        SecretKey secretKey = kgen.generateKey();
        return secretKey.getEncoded();
    }

    public static String encrypt(String content, String key) {
        if (content == null) {
            content = "";
        }
        // key.getBytes() uses the default charset, while the content is encoded as UTF-8.
        byte[] newData = encryptBytes(content, key.getBytes());
        return toHex(newData);
    }

    public static byte[] encryptBytes(String content, byte[] keyBytes) {
        try {
            // 生成密钥
            SecretKey key = new SecretKeySpec(keyBytes, ALGORITHM);
            // 创建密码器
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // 加密
            return cipher.doFinal(content.getBytes(Charset.forName("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{0};
    }

    public static String decrypt(String encryptedHex, String key) {
        if (encryptedHex == null || "".equals(encryptedHex)) {
            return "";
        }
        byte[] decryptedByte = decryptBytes(encryptedHex, key.getBytes());
        // new String uses the default charset, which on Android is UTF-8, matching how
        // encryptBytes encodes plaintext.
        return new String(decryptedByte);
    }

    public static byte[] decryptBytes(String encrypted, byte[] keyBytes) {
        try {
            // 生成密钥
            SecretKey key = new SecretKeySpec(keyBytes, ALGORITHM);
            // 创建密码
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 初始化为解密模式
            cipher.init(Cipher.DECRYPT_MODE, key);
            // 执行结果
            return cipher.doFinal(fromHex(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{0};
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps negative bytes to 0..255, and a zero pads single digits: byte
            // -1 gives "ff", byte 10 gives "0a".
            String s = Integer.toHexString(0xff & bytes[i]);
            if (s.length() < 2) {
                sb.append("0");
            }
            sb.append(s);
        }
        return sb.toString();
    }


    public static byte[] fromHex(String hex) {
        // Upper-casing lets toHex's lower-case output match the digit table. length/2 pairs are
        // read, so a trailing odd character is ignored.
        hex = hex.toUpperCase();
        int len = hex.length() / 2;
        final char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // The high digit is shifted left by 4 and OR'd with the low digit: "1F" gives 1<<4 |
            // 15 = 31.
            bytes[i] = (byte) (hexDigitValue(hexChars[2 * i]) << 4 | hexDigitValue(hexChars[2 * i + 1]));
        }
        return bytes;
    }

    /**
     * 十六进制字符对应的数值，非法字符为 -1
     */
    public static byte hexDigitValue(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
