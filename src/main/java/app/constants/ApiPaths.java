package app.constants;

/**
 * 接口地址。正式/测试/灰度三个地址（PrefsStore 的 SP_API_HOST_FLAG 0/1/2）都指向 HOST，
 * 也就是本机的服务端替身；要换服务端只改 HOST 这一处（或用系统属性 xingyun.host 指定）。
 */
public class ApiPaths {

    public static final String HOST = System.getProperty("xingyun.host", "http://localhost:18765");

    // 正式
    public static final String RELEASE_HOST = HOST;
    // 测试
    public static final String TEST_HOST = HOST;
    // 灰度
    public static final String GREY_HOST = HOST;

    // 看视频领奖励（与 JsUtils 的 /task/reward 同一个接口）
    public static final String WALK_VIDEO_REWARD_PATH = "/task/reward";
}
