/*
 * Supplies the build's fixed channel constant, plus a login check that reads PrefsStore's login
 * flag, where only the value 1 means logged in.
 */
package app.device;

/**
 * 渠道信息
 */
public class ChannelUtils {

    // 包渠道号（唯一的设置处）
    public static final String CHANNEL = "toutiao";

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * 已登录用户才显示个人信息、退出登录和注销入口
     */
    public static boolean isLoggedIn() {
        return PrefsStore.getUserIsLogin() == 1;
    }
}
