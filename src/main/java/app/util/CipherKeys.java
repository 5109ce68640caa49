package app.util;

import app.ad.report.security.Md5Util;

/**
 * 奖励数据的 AES 密钥：由两段输入（用户头像地址 + 盐）拼接后取 md5 的前16位十六进制字符，
 * 正好是 AES-128 需要的16字节。服务端用同样的方式得到密钥来解密 data。
 */
public class CipherKeys {

    public static String deriveKey(String userPicUrl, String salt) {
        // null 按 "null" 拼接，与字符串拼接的规则一致
        return Md5Util.md5(userPicUrl + salt).substring(0, 16);
    }
}
