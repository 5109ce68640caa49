// Stand-in for the app's API server and for the ad-source server (acs/ paths) (not served):
// one small HTTP server on this machine (com.sun.net.httpserver), in memory, that computes every
// answer from the request: the app API (POST JSON, header sppid, {"ret_code":1,"msg_desc":..}),
// the ad SDK's AES envelope ({"data":"<hex>"} -> {"resCode":0,"msg":"ok","data":"<hex>"}),
// the bus host pages, the update file and the pictures it hands out.
package standin;

import app.ad.report.security.AesCrypto;
import app.ad.report.security.Md5Util;
import app.constants.ApiPaths;
import app.util.CipherKeys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    public static final int DEFAULT_PORT = URI.create(ApiPaths.HOST).getPort();
    public static final String APP_CODE = "xingyun";
    /** 奖励数据的盐，与各调用方写的一致 */
    public static final String SALT_WALK = "YOUR_CIPHER_SALT";
    public static final String[] SALTS_TASK = {"REPLACE_ME_KEY16", "YOUR_SECRET_KEY"};
    public static final String BASEINFO_KEY = "AES_KEY_16_BYTES";
    static final String SPPID_SECRET = "SPPID_SECRET_PLACEHOLDER";
    static final int PAGE_SIZE = 10;
    static final int NEW_USER_COINS = 1000, GUIDE_COINS = 100, STEP_UNIT = 100, MAX_STEPS = 100000;

    // ---------- 服务端设置（测试可改） ----------
    /** 审核模式：EquipmentResponse.isAudit */
    public volatile int audit = 0;
    /** 提供的新版本号；0 = 没有新版本 */
    public volatile int offerVc = 0;
    public volatile String offerVn = "", offerDesc = "";
    public volatile int offerForce = 0, offerDownType = 0;
    public volatile int showRedChat = 0;
    /** 我的页面提现入口：1 = 原生提现页，其它 = /withdraw/view 网页 */
    public volatile int withdrawPageType = 1;
    public volatile boolean checkSppid = true;
    /** 广告位 -> 广告源列表（platformType, sourceType）；不在表里的广告位答空列表 */
    public final Map<String, List<String[]>> adSources = Collections.synchronizedMap(new LinkedHashMap<>());
    /** 这些广告位答 resCode 非 0（失败） */
    public final Set<String> adFailLocations = Collections.synchronizedSet(new HashSet<>());

    // ---------- 内存数据 ----------
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();          // token -> user id
    public final Map<String, JSONObject> equipments = new LinkedHashMap<>();
    public final Map<String, Walk> guestWalks = new HashMap<>();        // equipmentid -> walk
    public final Map<String, String[]> smsCodes = new HashMap<>();      // mobile#codetype -> {code, millis}
    public final Map<String, String> lastSms = new HashMap<>();         // mobile -> code
    public final Map<String, Integer> permissionAsks = new HashMap<>();
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> adReports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();
    private int seq = 0;

    /** 一个用户在服务端的全部状态 */
    public static class User {
        public String id, usercode, username, userpic, mobile, wxcode, wxName, wxPic, wxAppid;
        public int coins, earned;
        public boolean newUserPaid, guidePaid;
        public long bestSteps;
        public final Walk walk = new Walk();
        public final Set<String> activeDays = new HashSet<>();
        public final Map<Integer, String> medals = new LinkedHashMap<>();     // 勋章 id -> 领取日期
        public final Map<Integer, String> shopMedals = new LinkedHashMap<>(); // 商城勋章 id -> 兑换日期
        public final List<JSONObject> withdrawals = new ArrayList<>();        // 新的在前
        public final List<JSONObject> messages = new ArrayList<>();           // 新的在前
        public final Map<String, Integer> dayCounts = new HashMap<>();        // 日期#类型 -> 次数
        public final Set<String> usedRewards = new HashSet<>();
    }

    /** 当天的步数与红包状态，换天清零 */
    public static class Walk {
        public String day = "";
        public long steps, exchangedSteps;
        public final Set<String> slotsTaken = new HashSet<>();
        public String redkey = "";
    }

    private interface Api {
        JSONObject handle(JSONObject b, User u) throws Exception;
    }

    // ---------- 启停 ----------
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        // The server binds the loopback address only, so only clients on this machine reach it.
        // base is built from the port actually bound, which differs from the requested one when 0
        // is passed and the system picks a free port.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        defaultAdSources();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("StandInServer listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return base;
    }

    // ---------- 测试用的查询 ----------
    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public synchronized int balance(String token) {
        User u = userByToken(token);
        return u == null ? -1 : u.coins;
    }

    public synchronized void setBalance(String token, int coins) {
        userByToken(token).coins = coins;
    }

    public int requestCount(String path) {
        synchronized (requestLog) { // serve() adds to the log from the server's threads
            return Collections.frequency(requestLog, path);
        }
    }

    /** 人工处理一笔提现：paid=true 记为已到账，否则退回并写明原因（退还金币） */
    public synchronized void settleWithdrawal(String token, int index, boolean paid, String reason) {
        User u = userByToken(token);
        JSONObject w = u.withdrawals.get(index);
        w.fluentPut("status", paid ? "已到账" : "已退回").fluentPut("issuccess", paid ? 1 : 2)
                .fluentPut("reason", paid ? "" : reason).fluentPut("receivedtime", now());
        if (!paid) {
            u.coins += w.getIntValue("profit");
        }
        message(u, paid ? "提现到账" : "提现退回", w.getString("withdraw") + (paid ? "已到账" : "已退回：" + reason));
    }

    /** 设置一个广告位的广告源，如 setAdSources("x_rewardvideo", "stt:REWARDED_VIDEO")；不给参数即空列表 */
    public void setAdSources(String location, String... platformAndType) {
        List<String[]> list = new ArrayList<>();
        for (String s : platformAndType) {
            list.add(s.split(":", 2));
        }
        adSources.put(location, list);
    }

    private void defaultAdSources() {
        for (String c : new String[]{"homepage_redpackets_rewardvideo", "homepage_walk_rewardvideo",
                "newuser_redpackets_rewardvideo", "taskcenter_videotask_rewardvideo", "taskcenter_bigwheel_rewardvideo"}) {
            setAdSources(c, "stt:REWARDED_VIDEO");
        }
        for (String c : new String[]{"homepage_native_mix", "user_native_mix", "redpackets_native_mix",
                "newuser_pop_native_mix", "pop_native_mix"}) {
            setAdSources(c, "stt:FEED_DRAW");
        }
        setAdSources("splash", "stt:SPLASH");
        setAdSources("look_video", "baidu:CONTENT_PAGE", "kuaishou:CONTENT_PAGE");
    }

    // ---------- 路由 ----------
    private void routes() {
        api("/userinfo/equipment", false, this::equipment);
        api("/userinfo/reequipment", false, this::reequipment);
        api("/walk/walkInfo", false, this::walkInfo);
        api("/walk/walkReward", true, this::walkReward);
        api("/new/info", false, this::newInfo);
        api("/new/reward", true, this::newReward);
        api("/task/reward", true, this::taskReward);
        api("/event/log", false, this::eventLog);
        api("/mobile/smscode", false, this::smsCode);
        api("/login/mobile", false, this::loginMobile);
        api("/mobile/bind", true, this::bindMobile);
        api("/login/wx", false, this::loginWx);
        api("/wx/bind", true, this::bindWx);
        api("/personalCenter/info", false, this::personalInfo);
        api("/app/upver", false, this::checkVersion);
        api("/login/out", false, this::logout);
        api("/feedback/add", false, this::feedback);
        api("/userMessage/list", true, this::messageList);
        api("/userinfo/unsubscribe", true, this::unsubscribe);
        api("/userinfo/mbpri", false, this::permission);
        api("/withdraw/info", true, this::withdrawInfo);
        api("/withdraw/wx", true, this::withdrawWx);
        api("/withdraw/list", true, this::withdrawList);
        api("/medal/medalList", true, this::medalList);
        api("/medal/exchangeMedal", true, this::exchangeMedal);
        api("/medal/myMedalList", true, this::myMedalList);
        api("/medal/medalShList", true, this::medalShList);
        api("/medal/medalShExchange", true, this::medalShExchange);
    }

    private void api(String path, boolean userNeeded, Api api) {
        apis.put(path, api);
        if (userNeeded) {
            needUser.add(path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requestLog.add(path);
        try {
            if (path.startsWith("/acs/")) {
                send(ex, 200, "application/json", acs(path, read(ex)).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (apis.containsKey(path) && "POST".equals(ex.getRequestMethod())) {
                JSONObject out = callApi(path, read(ex), ex.getRequestHeaders().getFirst("sppid"));
                send(ex, 200, "application/json", out.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(ex);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(path));
            } else if (pageTitle(path) != null) {
                send(ex, 200, "text/html", page(path, ex).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json", fail("接口不存在").toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", fail("服务异常").toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JSONObject callApi(String path, String body, String sppid) throws Exception {
        JSONObject b;
        try {
            b = JSON.parseObject(body);
        } catch (Exception e) {
            b = null;
        }
        if (b == null) {
            return fail("请求格式错误");
        }
        if (checkSppid && !sppidOf(b).equals(sppid)) {
            return fail("签名错误");
        }
        String token = b.getString("token");
        User u = userByToken(token);
        if (u == null && needUser.contains(path)) {
            return fail(100, "请先登录");
        }
        if (u != null) {
            u.activeDays.add(today());
            rollDay(u.walk);
        }
        return apis.get(path).handle(b, u);
    }

    /** sppid = md5(密钥+sysname+token+vn+vc+channel+optime+密钥)，缺的值按 "null" 拼接 */
    static String sppidOf(JSONObject b) {
        return Md5Util.md5(SPPID_SECRET + b.getString("sysname") + b.getString("token") + b.getString("vn")
                + b.getString("vc") + b.getString("channel") + b.getString("optime") + SPPID_SECRET);
    }

    // ---------- 启动、设备 ----------
    private JSONObject equipment(JSONObject b, User u) {
        String id = b.getString("equipmentid");
        String deviceKey = b.getString("androidid") + "|" + b.getString("smid") + "|" + b.getString("imei");
        JSONObject eq = isEmpty(id) ? null : equipments.get(id);
        for (JSONObject e : equipments.values()) {
            // 同一台设备重装后再报：按设备标识找回原来的设备号
            if (eq == null && !"null|null|null".equals(deviceKey) && deviceKey.equals(e.getString("deviceKey"))) {
                eq = e;
            }
        }
        if (eq == null) {
            id = "eq" + Md5Util.md5(deviceKey + (++seq) + System.nanoTime()).substring(0, 14);
            long nowSec = System.currentTimeMillis() / 1000;
            eq = new JSONObject().fluentPut("equipmentid", id).fluentPut("deviceKey", deviceKey)
                    .fluentPut("registerTime", nowSec).fluentPut("registerDate", Long.parseLong(today().replace("-", "")));
            equipments.put(id, eq);
        }
        eq.fluentPut("request", b);
        id = eq.getString("equipmentid");
        JSONObject appUp = new JSONObject().fluentPut("isupdate", offerVc > b.getIntValue("vc") ? 1 : 0)
                .fluentPut("isforce", offerForce).fluentPut("installdesc", offerDesc)
                .fluentPut("installurl", base + "/download/xingyun-update.apk").fluentPut("downType", offerDownType)
                .fluentPut("pkgName", "com.belbetix.xingyun");
        return ok("成功").fluentPut("equipmentid", id).fluentPut("userPic", userPicUrl(id))
                .fluentPut("withdrawtUrl", "/withdraw/view").fluentPut("taskCenterUrl", "/task/taskCenter")
                .fluentPut("registerDate", eq.getLongValue("registerDate")).fluentPut("registerTime", eq.getLongValue("registerTime"))
                .fluentPut("serviceAgreementUrl", base + "/page/service").fluentPut("userAgreement", base + "/page/agreement")
                .fluentPut("protocolUrl", base + "/page/protocol").fluentPut("userOffProtocol", base + "/page/logoff")
                .fluentPut("appBusDomain", "localhost").fluentPut("appBusUrl", base).fluentPut("acsHost", base + "/")
                .fluentPut("isAudit", audit).fluentPut("showProtocol", 1).fluentPut("showRedChat", showRedChat)
                .fluentPut("alisaf", 0).fluentPut("ps", "").fluentPut("appUp", appUp);
    }

    /** 设备的头像地址，也是奖励数据密钥的一半 */
    String userPicUrl(String equipmentId) {
        return base + "/img/userpic/" + equipmentId + ".png";
    }

    private JSONObject reequipment(JSONObject b, User u) {
        JSONObject eq = equipments.get(b.getString("equipmentid"));
        if (eq == null) {
            return fail("设备未注册");
        }
        for (String k : new String[]{"smid", "oaid", "deviationx", "deviationy", "deviationz"}) {
            eq.put(k, b.getString(k));
        }
        return ok("上报成功");
    }

    // ---------- 走路 ----------
    private void rollDay(Walk w) {
        if (!today().equals(w.day)) {
            w.day = today();
            w.steps = 0;
            w.exchangedSteps = 0;
            w.slotsTaken.clear();
            w.redkey = newKey();
        }
    }

    private JSONObject walkInfo(JSONObject b, User u) {
        Walk w = u != null ? u.walk : guestWalks.computeIfAbsent(String.valueOf(b.getString("equipmentid")), k -> new Walk());
        rollDay(w);
        long work = b.getLongValue("work");
        if (work > w.steps && work <= MAX_STEPS) {
            w.steps = work;
        }
        if (u != null) {
            u.bestSteps = Math.max(u.bestSteps, w.steps);
        }
        long s = w.steps;
        return ok("成功").fluentPut("walk", s).fluentPut("workduration", String.valueOf(s / 100))
                .fluentPut("calorie", String.format("%.1f", s * 0.04)).fluentPut("workmile", String.format("%.2f", s * 0.0007))
                .fluentPut("red_packet_count", 4 - w.slotsTaken.size()).fluentPut("redkey", w.redkey)
                .fluentPut("isWalkStep", s - w.exchangedSteps >= STEP_UNIT ? 1 : 0).fluentPut("skip_reward_video", 0)
                .fluentPut("helpurl", "/page/help");
    }

    /** data = "{position}#{work}#{walkSteps}#{redKey}#{epochSec}" */
    private JSONObject walkReward(JSONObject b, User u) {
        String[] p = decrypt(b.getString("data"), b, new String[]{SALT_WALK}, "^[a-z]+#[a-z]+#\\d+#[^#]*#\\d+$");
        if (p == null) {
            return fail("数据校验失败");
        }
        Walk w = u.walk;
        long steps = Long.parseLong(p[2]);
        if (steps > MAX_STEPS) {
            return fail("步数异常");
        }
        w.steps = Math.max(w.steps, steps);
        u.bestSteps = Math.max(u.bestSteps, w.steps);
        int coins;
        String title;
        if ("red".equals(p[0])) {
            if (!Set.of("lefttop", "leftbottom", "righttop", "rightbottom").contains(p[1])) {
                return fail("红包位置错误");
            }
            if (w.slotsTaken.contains(p[1])) {
                return fail("该红包今天已领取");
            }
            if (!w.redkey.equals(p[3])) {
                return fail("红包已失效，请刷新后再领");
            }
            w.slotsTaken.add(p[1]);
            w.redkey = newKey();
            coins = 30 + (int) (Math.min(steps, 10000) / 100);
            title = "运动红包";
        } else if ("step".equals(p[0])) {
            long fresh = steps - w.exchangedSteps;
            if (fresh < STEP_UNIT) {
                return fail("步数不足，继续努力");
            }
            w.exchangedSteps = steps;
            coins = (int) (fresh / 10);
            title = "步数兑换";
        } else if ("guide".equals(p[0])) {
            if (u.guidePaid) {
                return fail("新手红包已领取");
            }
            u.guidePaid = true;
            coins = GUIDE_COINS;
            title = "新手红包";
        } else {
            return fail("参数错误");
        }
        credit(u, coins, title);
        return reward(title, coins).fluentPut("redkey", w.redkey);
    }

    /** remark：新人红包折合的元数（按提现规则的比例），弹窗在它后面写"元" */
    private JSONObject newInfo(JSONObject b, User u) {
        boolean isNew = u != null && !u.newUserPaid;
        return ok("成功").fluentPut("isNewUserRed", isNew ? 1 : 0).fluentPut("remark", isNew ? money(NEW_USER_COINS) : "");
    }

    /** data = "newuser_red#{optime}" */
    private JSONObject newReward(JSONObject b, User u) {
        String[] p = decrypt(b.getString("data"), b, new String[]{SALT_WALK}, "^newuser_red#\\d+$");
        if (p == null || !p[1].equals(b.getString("optime"))) {
            return fail("数据校验失败");
        }
        if (u.newUserPaid) {
            return fail("新人红包已领取");
        }
        u.newUserPaid = true;
        credit(u, NEW_USER_COINS, "新人红包");
        return ok("领取成功").fluentPut("remark", "新人红包到账" + NEW_USER_COINS + unit());
    }

    /** data = "{optime}#{ctype}#{transmit_param}"，两种盐（视频奖励、网页奖励）都试 */
    private JSONObject taskReward(JSONObject b, User u) {
        String[] p = decrypt(b.getString("data"), b, SALTS_TASK, "^\\d+#[^#]*#.*$");
        String ctype = b.getString("ctype");
        if (p == null || !p[0].equals(b.getString("optime")) || !p[1].equals(String.valueOf(ctype))
                || !p[2].equals(String.valueOf(b.getString("transmit_param")))) {
            return fail("数据校验失败");
        }
        if (isEmpty(ctype)) {
            return fail("任务类型错误");
        }
        if (!u.usedRewards.add(b.getString("data"))) {
            return fail("奖励已领取");
        }
        String dayKey = today() + "#" + ctype;
        int n = u.dayCounts.getOrDefault(dayKey, 0);
        if (n >= 20) {
            return fail("今日该任务奖励次数已用完");
        }
        u.dayCounts.put(dayKey, n + 1);
        int coins = "task_video".equals(ctype) ? 100 : "dzp_sm_video".equals(ctype) ? 50 : 30;
        credit(u, coins, "任务奖励");
        return reward("任务奖励", coins);
    }

    /** 依次用各个盐解密，答合格的明文（按 # 分开），否则 null */
    String[] decrypt(String data, JSONObject b, String[] salts, String pattern) {
        if (isEmpty(data)) {
            return null;
        }
        for (String salt : salts) {
            String key = CipherKeys.deriveKey(userPicUrl(b.getString("equipmentid")), salt);
            String plain = plain(data, key);
            if (plain != null && plain.matches(pattern)) {
                return plain.split("#", pattern.startsWith("^\\d+#") ? 3 : -1);
            }
        }
        return null;
    }

    private void credit(User u, int coins, String what) {
        u.coins += coins;
        u.earned += coins;
        message(u, what, what + "到账" + coins + unit() + "，当前余额" + u.coins + unit());
    }

    private JSONObject reward(String title, int coins) {
        return ok("领取成功").fluentPut("title", title).fluentPut("tips", "+" + coins + unit())
                .fluentPut("profit", coins).fluentPut("isdouble", 0);
    }

    // ---------- 登录、绑定 ----------
    private JSONObject smsCode(JSONObject b, User u) {
        String mobile = b.getString("mobile");
        int type = b.getIntValue("codetype");
        if (!validMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        if (type < 1 || type > 3) {
            return fail("验证码类型错误");
        }
        if (type != 2 && u == null) {
            return fail(100, "请先登录");
        }
        User owner = userByMobile(mobile);
        if (type == 1 && owner != null && owner != u) {
            return fail("该手机号已绑定其他账号");
        }
        if (type == 3 && !mobile.equals(u.mobile)) {
            return fail("手机号与绑定的不一致");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSms.put(mobile, code);
        // In this stub no SMS is sent: the code is printed to standard output and kept in lastSms,
        // so a test reads it with lastSmsCode. The code can be used once, within 10 minutes, and
        // only for the same mobile and codetype.
        System.out.println("SMS to " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    /** 核对并用掉验证码；答错误信息，null 表示通过 */
    private String useCode(String mobile, int type, String code) {
        String[] sent = smsCodes.get(mobile + "#" + type);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60 * 1000) {
            return "验证码已过期";
        }
        if (!sent[0].equals(code)) {
            return "验证码错误";
        }
        smsCodes.remove(mobile + "#" + type);
        return null;
    }

    private JSONObject loginMobile(JSONObject b, User u) {
        String mobile = b.getString("mobile");
        String err = validMobile(mobile) ? useCode(mobile, 2, b.getString("smscode")) : "手机号格式不正确";
        if (err != null) {
            return fail(err);
        }
        User user = userByMobile(mobile);
        if (user == null) {
            user = newUser("用户" + mobile.substring(7));
            user.mobile = mobile;
        }
        return login(user);
    }

    private JSONObject loginWx(JSONObject b, User u) {
        String code = b.getString("wxcode");
        if (isEmpty(code)) {
            return fail("微信授权失败");
        }
        User user = userByWx(code);
        if (user == null) {
            user = newUser("微信用户" + Md5Util.md5(code).substring(0, 4));
            setWx(user, code, "");
        }
        return login(user);
    }

    private JSONObject bindMobile(JSONObject b, User u) {
        String mobile = b.getString("mobile");
        User owner = userByMobile(mobile);
        if (owner != null && owner != u) {
            return fail("该手机号已绑定其他账号");
        }
        String err = validMobile(mobile) ? useCode(mobile, 1, b.getString("smscode")) : "手机号格式不正确";
        if (err != null) {
            return fail(err);
        }
        u.mobile = mobile;
        message(u, "绑定手机", "已绑定手机号" + mask(mobile));
        return ok("绑定成功");
    }

    private JSONObject bindWx(JSONObject b, User u) {
        String code = b.getString("wxcode");
        if (isEmpty(code)) {
            return fail("微信授权失败");
        }
        User owner = userByWx(code);
        if (owner != null && owner != u) {
            return fail("该微信已绑定其他账号");
        }
        setWx(u, code, b.getString("wxappid"));
        message(u, "绑定微信", "已绑定微信：" + u.wxName);
        return ok("绑定成功").fluentPut("username", u.wxName).fluentPut("userpic", u.wxPic);
    }

    private void setWx(User u, String code, String appid) {
        // The wxcode is not exchanged with any outside login service here. The openid is the first
        // 12 hex digits of the code's md5, so the same code always gives the same name, picture
        // and account.
        String openid = Md5Util.md5(code).substring(0, 12);
        u.wxcode = code;
        u.wxAppid = appid;
        u.wxName = "微信用户" + openid.substring(0, 4);
        u.wxPic = base + "/img/wx/" + openid + ".png";
    }

    private User userByWx(String code) {
        for (User x : users.values()) {
            if (code.equals(x.wxcode)) {
                return x;
            }
        }
        return null;
    }

    private User newUser(String name) {
        User u = new User();
        u.id = String.valueOf(100000 + (++seq));
        u.usercode = String.valueOf(10000000 + random.nextInt(90000000));
        u.username = name;
        u.userpic = base + "/img/avatar/" + u.id + ".png";
        u.activeDays.add(today());
        rollDay(u.walk);
        users.put(u.id, u);
        message(u, "欢迎", "欢迎加入，走路也能赚" + unit());
        return u;
    }

    private JSONObject login(User u) {
        String token = Md5Util.md5(u.id + System.nanoTime() + random.nextLong());
        tokens.put(token, u.id);
        JSONObject tabs = new JSONObject().fluentPut("showWalk", 1).fluentPut("showMine", 1)
                .fluentPut("showLook", audit == 1 ? 0 : 1).fluentPut("showRedChat", showRedChat).fluentPut("showTaskCenter", 1);
        return ok("登录成功").fluentPut("token", token).fluentPut("userid", u.id).fluentPut("username", u.username)
                .fluentPut("usercode", u.usercode).fluentPut("userpic", u.userpic).fluentPut("isBottomTabVisible", tabs);
    }

    private JSONObject logout(JSONObject b, User u) {
        tokens.remove(b.getString("token"));
        return ok("已退出登录");
    }

    private JSONObject unsubscribe(JSONObject b, User u) {
        if (!isEmpty(u.mobile)) {
            if (!u.mobile.equals(b.getString("mobile"))) {
                return fail("手机号与绑定的不一致");
            }
            if (isEmpty(b.getString("smscode"))) {
                return fail("请输入验证码");
            }
            String err = useCode(u.mobile, 3, b.getString("smscode"));
            if (err != null) {
                return fail(err);
            }
        } else if (!isEmpty(b.getString("smscode"))) {
            return fail("验证码错误");
        }
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        return ok("注销成功");
    }

    // ---------- 我的 ----------
    private JSONObject personalInfo(JSONObject b, User u) {
        if (u == null) {
            return ok("成功").fluentPut("username", "未登录").fluentPut("usercode", "").fluentPut("userpic", "")
                    .fluentPut("balance", "0").fluentPut("amount", "0").fluentPut("withdraw", "0.00")
                    .fluentPut("hasMessage", 0).fluentPut("hasKefu", 1).fluentPut("hasMedal", 1).fluentPut("bindWx", 0)
                    .fluentPut("mobile", "").fluentPut("unit", unit()).fluentPut("hasInvite", 0).fluentPut("pageType", withdrawPageType);
        }
        return ok("成功").fluentPut("username", u.username).fluentPut("usercode", u.usercode).fluentPut("userpic", u.userpic)
                .fluentPut("balance", String.valueOf(u.coins)).fluentPut("amount", String.valueOf(u.earned))
                .fluentPut("withdraw", money(u.coins)).fluentPut("hasMessage", u.messages.isEmpty() ? 0 : 1)
                .fluentPut("hasKefu", 1).fluentPut("hasMedal", 1).fluentPut("bindWx", isEmpty(u.wxcode) ? 0 : 1)
                .fluentPut("mobile", u.mobile == null ? "" : u.mobile).fluentPut("unit", unit()).fluentPut("hasInvite", 0)
                .fluentPut("pageType", withdrawPageType);
    }

    private JSONObject checkVersion(JSONObject b, User u) {
        boolean newer = offerVc > b.getIntValue("vc");
        return ok(newer ? "发现新版本" + offerVn : "当前已是最新版本").fluentPut("isupdate", newer ? 1 : 0)
                .fluentPut("isforce", newer ? offerForce : 0).fluentPut("installdesc", newer ? offerDesc : "")
                .fluentPut("installurl", newer ? base + "/download/xingyun-update.apk" : "")
                .fluentPut("downType", offerDownType).fluentPut("pkgName", "com.belbetix.xingyun");
    }

    private JSONObject feedback(JSONObject b, User u) {
        String title = b.getString("title") == null ? "" : b.getString("title").trim();
        if (title.length() < 5) {
            return fail("反馈内容不能少于5个字");
        }
        if (title.length() > 500) {
            return fail("反馈内容不能超过500字");
        }
        feedbacks.add(new JSONObject().fluentPut("user", u == null ? null : u.id).fluentPut("equipmentid", b.getString("equipmentid"))
                .fluentPut("title", title).fluentPut("images", b.getString("images")).fluentPut("postion", b.getString("postion"))
                .fluentPut("time", now()));
        if (u != null) {
            message(u, "意见反馈", "已收到您的反馈，我们会尽快处理");
        }
        return ok("提交成功");
    }

    private JSONObject messageList(JSONObject b, User u) {
        return ok("成功").fluentPut("messagearr", page(u.messages, b.getIntValue("page")));
    }

    private JSONObject eventLog(JSONObject b, User u) {
        events.add(b);
        return ok("成功");
    }

    /** isshow "1"：所求都是系统权限，且同一设备在同一场景问过不到 2 次 */
    private JSONObject permission(JSONObject b, User u) {
        JSONArray names = b.getJSONArray("permissionName");
        String place = b.getString("permissionPlace");
        boolean valid = names != null && !names.isEmpty() && !isEmpty(place);
        for (int i = 0; valid && i < names.size(); i++) {
            valid = String.valueOf(names.get(i)).startsWith("android.permission.");
        }
        String key = b.getString("equipmentid") + "#" + place + "#" + names;
        int asked = permissionAsks.merge(key, 1, Integer::sum) - 1;
        return ok("成功").fluentPut("isshow", valid && asked < 2 ? "1" : "0");
    }

    // ---------- 提现 ----------
    /** 档位：id, 元, 售价(金币), 次数, showMode(1 每日, 2 总共, 0 不限) */
    static final Object[][] AMOUNTS = {
            {"w03", "0.3", 3000, 1, 2}, {"w1", "1", 10000, 1, 1}, {"w5", "5", 50000, 1, 1}, {"w20", "20", 200000, 0, 0}};

    private int used(User u, Object[] a) {
        int n = 0;
        for (JSONObject w : u.withdrawals) {
            // 退回的不算次数
            if (a[0].equals(w.getString("amountid")) && w.getIntValue("issuccess") != 2
                    && ((int) a[4] != 1 || w.getString("optime").startsWith(today()))) {
                n++;
            }
        }
        return n;
    }

    private JSONObject withdrawInfo(JSONObject b, User u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object[] a : AMOUNTS) {
            int mode = (int) a[4], left = mode == 0 ? 99 : (int) a[3] - used(u, a);
            int countDown = left <= 0 && mode == 1 ? secondsToMidnight() : 0;
            list.add(new JSONObject().fluentPut("amountid", a[0]).fluentPut("amount", a[1]).fluentPut("profit", a[2])
                    .fluentPut("unit", unit()).fluentPut("showMode", mode).fluentPut("remainingTimes", Math.max(left, 0))
                    .fluentPut("exchangeStatus", left > 0 ? 1 : 0).fluentPut("countDownSec", countDown)
                    .fluentPut("countDownTitle", countDown > 0 ? "距下次可提现" : "").fluentPut("countDownDesc", countDown > 0 ? "明日0点恢复" : "")
                    .fluentPut("select", 0));
        }
        boolean bound = !isEmpty(u.wxcode);
        JSONObject wx = new JSONObject().fluentPut("bindStatus", bound ? 1 : 0).fluentPut("username", bound ? u.wxName : "")
                .fluentPut("userpic", bound ? u.wxPic : "").fluentPut("bindAppid", bound ? u.wxAppid : "");
        return ok("成功").fluentPut("point", u.coins).fluentPut("amount", money(u.coins)).fluentPut("cashnum", u.withdrawals.size())
                .fluentPut("phoneBinded", isEmpty(u.mobile) ? 0 : 1).fluentPut("wxBind", wx)
                .fluentPut("rule", "10000" + unit() + "=1元，提现到绑定的微信，1-3个工作日人工审核到账")
                .fluentPut("desc", List.of("每日每档限提现次数见档位", "提现需先绑定微信")).fluentPut("list", list);
    }

    private JSONObject withdrawWx(JSONObject b, User u) {
        if (isEmpty(u.wxcode)) {
            return fail("请先绑定微信");
        }
        Object[] a = null;
        for (Object[] x : AMOUNTS) {
            if (x[0].equals(b.getString("amountid"))) {
                a = x;
            }
        }
        if (a == null) {
            return fail("提现金额不存在");
        }
        int price = (int) a[2];
        if (b.getIntValue("profit") != price) {
            return fail("提现金额有误");
        }
        if ((int) a[4] != 0 && used(u, a) >= (int) a[3]) {
            return fail((int) a[4] == 1 ? "今日该档位提现次数已用完" : "该档位提现次数已用完");
        }
        if (u.coins < price) {
            return fail("余额不足，请继续努力！");
        }
        u.coins -= price;
        u.withdrawals.add(0, new JSONObject().fluentPut("amountid", a[0]).fluentPut("optime", now())
                .fluentPut("withdraw", a[1] + "元").fluentPut("status", "审核中").fluentPut("paytype", "微信")
                .fluentPut("receivedtime", "").fluentPut("issuccess", 0).fluentPut("reason", "").fluentPut("profit", price));
        message(u, "提现申请", "提现" + a[1] + "元已提交，审核通过后到账微信");
        return ok("提现申请已提交");
    }

    private JSONObject withdrawList(JSONObject b, User u) {
        return ok("成功").fluentPut("details", page(u.withdrawals, b.getIntValue("pageno")));
    }

    // ---------- 勋章 ----------
    /** 勋章：id, 组, 名称, 条件类型(steps/days/exchanges), 目标, 奖励 */
    static final Object[][] MEDALS = {
            {1, "步数勋章", "千步起步", "steps", 1000, 50}, {2, "步数勋章", "五千步达人", "steps", 5000, 100},
            {3, "步数勋章", "万步健将", "steps", 10000, 200}, {4, "步数勋章", "两万步传奇", "steps", 20000, 500},
            {5, "坚持勋章", "初来乍到", "days", 1, 20}, {6, "坚持勋章", "三日坚持", "days", 3, 60},
            {7, "坚持勋章", "一周坚持", "days", 7, 150}, {8, "坚持勋章", "月度坚持", "days", 30, 600},
            {9, "兑换勋章", "首次兑换", "exchanges", 1, 50}, {10, "兑换勋章", "兑换达人", "exchanges", 5, 200}};
    /** 商城勋章：id, 组, 名称, 价格 */
    static final Object[][] SHOP = {
            {101, "运动徽章", "铜牌徽章", 1000}, {102, "运动徽章", "银牌徽章", 5000},
            {103, "运动徽章", "金牌徽章", 20000}, {104, "运动徽章", "钻石徽章", 50000}};

    private long progress(User u, String kind) {
        switch (kind) {
            case "steps":
                return Math.max(u.bestSteps, u.walk.steps);
            case "days":
                return u.activeDays.size();
            default:
                return u.withdrawals.size() + u.shopMedals.size();
        }
    }

    /** 2 已领取，1 可领取，0 未达成 */
    private int medalState(User u, Object[] m) {
        return u.medals.containsKey((int) m[0]) ? 2 : progress(u, (String) m[3]) >= (int) m[4] ? 1 : 0;
    }

    private JSONObject medalItem(User u, Object[] m) {
        int state = medalState(u, m), target = (int) m[4];
        String cond = ("steps".equals(m[3]) ? "单日步数达到" : "days".equals(m[3]) ? "累计运动天数达到" : "累计兑换次数达到") + target;
        return new JSONObject().fluentPut("id", m[0]).fluentPut("medaltype", m[1]).fluentPut("medalname", m[2])
                .fluentPut("reward_coin", m[5]).fluentPut("exchange_coin", 0).fluentPut("reward_text", "+" + m[5] + unit())
                .fluentPut("comments", cond).fluentPut("flagstatus", state).fluentPut("date", state == 2 ? u.medals.get((int) m[0]) : "")
                .fluentPut("schedule", state == 0 ? (int) Math.min(99, progress(u, (String) m[3]) * 100 / target) : 0)
                .fluentPut("activate_img_url", base + "/img/medal/" + m[0] + "_on.png")
                .fluentPut("deactivate_img_url", base + "/img/medal/" + m[0] + "_off.png")
                .fluentPut("count", String.valueOf(target)).fluentPut("gold", String.valueOf(m[5]));
    }

    private JSONObject medalList(JSONObject b, User u) {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        int got = 0, ready = 0;
        for (Object[] m : MEDALS) {
            groups.computeIfAbsent((String) m[1], k -> new ArrayList<>()).add(medalItem(u, m));
            got += medalState(u, m) == 2 ? 1 : 0;
            ready += medalState(u, m) == 1 ? 1 : 0;
        }
        return ok("成功").fluentPut("betterThanPercent", Math.min(99, got * 100 / MEDALS.length + (int) Math.min(20, progress(u, "steps") / 1000)) + "%")
                .fluentPut("medalGotCount", String.valueOf(got)).fluentPut("needToReceive", String.valueOf(ready))
                .fluentPut("toppic", base + "/img/medal/top.png").fluentPut("medalList", grouped(groups));
    }

    private JSONObject exchangeMedal(JSONObject b, User u) {
        for (Object[] m : MEDALS) {
            if ((int) m[0] == b.getIntValue("id")) {
                if (!m[2].equals(b.getString("medalname")) || !m[1].equals(b.getString("medaltype"))) {
                    return fail("勋章信息不符");
                }
                int state = medalState(u, m);
                if (state != 1) {
                    return fail(state == 2 ? "勋章奖励已领取" : "尚未达成勋章条件");
                }
                u.medals.put((int) m[0], today());
                credit(u, (int) m[5], "勋章奖励");
                return reward("获得勋章「" + m[2] + "」", (int) m[5]);
            }
        }
        return fail("勋章不存在");
    }

    private JSONObject myMedalList(JSONObject b, User u) {
        List<JSONObject> data = new ArrayList<>();
        for (Object[] m : MEDALS) {
            if (u.medals.containsKey((int) m[0])) {
                data.add(medalItem(u, m).fluentPut("id", String.valueOf(m[0])));
            }
        }
        for (Object[] s : SHOP) {
            if (u.shopMedals.containsKey((int) s[0])) {
                data.add(shopItem(u, s).fluentPut("id", String.valueOf(s[0])));
            }
        }
        return ok("成功").fluentPut("data", data);
    }

    /** 商城：2 已兑换，1 余额够，0 余额不够 */
    private JSONObject shopItem(User u, Object[] s) {
        int id = (int) s[0], price = (int) s[3];
        int state = u.shopMedals.containsKey(id) ? 2 : u.coins >= price ? 1 : 0;
        return new JSONObject().fluentPut("id", id).fluentPut("medaltype", s[1]).fluentPut("medalname", s[2])
                .fluentPut("exchange_coin", price).fluentPut("reward_coin", 0).fluentPut("reward_text", price + unit() + "兑换")
                .fluentPut("comments", "消耗" + price + unit() + "兑换").fluentPut("flagstatus", state)
                .fluentPut("date", state == 2 ? u.shopMedals.get(id) : "").fluentPut("schedule", 0)
                .fluentPut("activate_img_url", base + "/img/medal/" + id + "_on.png")
                .fluentPut("deactivate_img_url", base + "/img/medal/" + id + "_off.png").fluentPut("count", "1");
    }

    private JSONObject medalShList(JSONObject b, User u) {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        int got = 0;
        for (Object[] s : SHOP) {
            groups.computeIfAbsent((String) s[1], k -> new ArrayList<>()).add(shopItem(u, s));
            got += u.shopMedals.containsKey((int) s[0]) ? 1 : 0;
        }
        return ok("成功").fluentPut("betterThanPercent", Math.min(99, got * 100 / SHOP.length) + "%")
                .fluentPut("medalGotCount", String.valueOf(got)).fluentPut("needToReceive", String.valueOf(SHOP.length - got))
                .fluentPut("toppic", base + "/img/medal/top.png").fluentPut("medalList", grouped(groups));
    }

    private JSONObject medalShExchange(JSONObject b, User u) {
        for (Object[] s : SHOP) {
            int id = (int) s[0], price = (int) s[3];
            if (id == b.getIntValue("work")) {
                if (u.shopMedals.containsKey(id)) {
                    return fail("已兑换过该勋章");
                }
                if (u.coins < price) {
                    return fail(unit() + "不足");
                }
                u.coins -= price;
                u.shopMedals.put(id, today());
                message(u, "勋章兑换", "消耗" + price + unit() + "兑换了「" + s[2] + "」");
                return ok("兑换成功").fluentPut("title", "兑换成功").fluentPut("tips", "获得「" + s[2] + "」")
                        .fluentPut("profit", price).fluentPut("isdouble", 0);
            }
        }
        return fail("勋章不存在");
    }

    private static List<JSONObject> grouped(Map<String, List<JSONObject>> groups) {
        List<JSONObject> out = new ArrayList<>();
        groups.forEach((type, list) -> out.add(new JSONObject().fluentPut("medaltype", type).fluentPut("list", list)));
        return out;
    }

    // ---------- 广告源（acs） ----------
    private synchronized JSONObject acs(String path, String body) {
        String[] seg = path.split("/");   // "", acs, app|log, appCode, action
        JSONObject in;
        try {
            in = JSON.parseObject(body);
        } catch (Exception e) {
            in = null;
        }
        if (seg.length != 5 || !APP_CODE.equals(seg[3])) {
            return new JSONObject().fluentPut("resCode", 1).fluentPut("msg", "应用不存在");
        }
        if (in == null) {
            return new JSONObject().fluentPut("resCode", 1).fluentPut("msg", "请求格式错误");
        }
        String key = "baseInfo".equals(seg[4]) ? BASEINFO_KEY : AesCrypto.SECRET_KEY;
        String plain = plain(in.getString("data"), key);
        JSONObject req;
        try {
            req = JSON.parseObject(plain);
        } catch (Exception e) {
            req = null;
        }
        if (req == null) {
            return new JSONObject().fluentPut("resCode", 1).fluentPut("msg", "数据解密失败");
        }
        JSONObject out;
        if ("app".equals(seg[2]) && "getAdSource".equals(seg[4])) {
            String loc = req.getString("adLocationCode");
            if (adFailLocations.contains(loc)) {
                return new JSONObject().fluentPut("resCode", 500).fluentPut("msg", "广告源服务异常");
            }
            out = adSourceBean(loc, req.getBooleanValue("preloadAd"));
        } else if ("app".equals(seg[2]) && "baseInfo".equals(seg[4])) {
            // baseInfo here always lists one platform, stt, whatever the request holds, and echoes
            // the decrypted request under "request".
            out = new JSONObject().fluentPut("appCode", APP_CODE).fluentPut("updateDate", today())
                    .fluentPut("platformList", List.of(new JSONObject().fluentPut("platformType", "stt").fluentPut("appId", "stt_" + APP_CODE)))
                    .fluentPut("request", req);
        } else if ("log".equals(seg[2]) && "report".equals(seg[4])) {
            adReports.add(req);
            out = new JSONObject().fluentPut("saved", adReports.size());
        } else {
            return new JSONObject().fluentPut("resCode", 404).fluentPut("msg", "接口不存在");
        }
        return new JSONObject().fluentPut("resCode", 0).fluentPut("msg", "ok").fluentPut("data", AesCrypto.encrypt(out.toJSONString(), key));
    }

    private JSONObject adSourceBean(String loc, boolean preload) {
        List<String[]> sources = loc == null ? null : adSources.get(loc);
        if (sources == null && loc != null && loc.endsWith("splash")) {
            sources = adSources.get("splash");
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; sources != null && i < sources.size(); i++) {
            String platform = sources.get(i)[0], id = loc + "_" + platform + "_" + i;
            list.add(new JSONObject().fluentPut("id", id).fluentPut("platformType", platform)
                    .fluentPut("appId", platform + "_" + APP_CODE).fluentPut("codeId", Md5Util.md5(id).substring(0, 10))
                    .fluentPut("sourceType", sources.get(i).length > 1 ? sources.get(i)[1] : "")
                    .fluentPut("target", new JSONObject().fluentPut("sourceId", id).fluentPut("sourceIndex", i)));
        }
        return new JSONObject().fluentPut("sourceInfoList", list)
                .fluentPut("target", new JSONObject().fluentPut("adLocationCode", loc).fluentPut("preloadAd", preload));
    }

    // ---------- 网页、文件、图片 ----------
    private static String pageTitle(String path) {
        switch (path) {
            case "/task/taskCenter": return "任务中心";
            case "/withdraw/view": return "提现";
            case "/page/help": return "奖励说明";
            case "/page/agreement": return "用户协议";
            case "/page/service": return "服务协议";
            case "/page/protocol": return "隐私政策";
            case "/page/logoff": return "注销协议";
            default: return null;
        }
    }

    private synchronized String page(String path, HttpExchange ex) {
        String title = pageTitle(path);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        User u = userByToken(q.get("token"));
        String who = u == null ? "未登录" : u.username + "，余额" + u.coins + unit();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + path + "</p><p>" + who + "</p><p>sppid: "
                + (ex.getRequestHeaders().getFirst("sppid") != null ? "有" : "无") + "</p></body></html>";
    }

    /**
     * The update file is built fresh on each call: a zip holding only version.txt. It has no
     * manifest, so it is not an installable Android package, even though it is sent with the
     * package-archive type. A Range header of the form bytes=N- (the end is ignored) gives a 206
     * from offset N, with N clamped to the length. For example, bytes=10- on a 150-byte file sends
     * bytes 10 to 149 with Content-Range bytes 10-149/150.
     */
    private void download(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + offerVc + "\nversionName=" + offerVn + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] all = bytes.toByteArray();
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(all.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        }
        if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        }
        send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", Arrays.copyOfRange(all, from, all.length));
    }

    /** 一张 8x8 的纯色 PNG，颜色由路径算出 */
    private static byte[] picture(String path) throws IOException {
        int rgb = path.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------- 小工具 ----------
    /** 与 AesCrypto.decrypt 相同的解密（AES/ECB/PKCS5Padding，十六进制），失败时不打印而答 null */
    static String plain(String hex, String key) {
        try {
            Cipher c = Cipher.getInstance(AesCrypto.TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), AesCrypto.ALGORITHM));
            return new String(c.doFinal(AesCrypto.fromHex(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") || type.contains("archive") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static JSONObject ok(String msg) {
        return new JSONObject().fluentPut("ret_code", 1).fluentPut("msg_desc", msg);
    }

    static JSONObject fail(String msg) {
        return fail(-1, msg);
    }

    static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("ret_code", code).fluentPut("msg_desc", msg);
    }

    private void message(User u, String title, String content) {
        u.messages.add(0, new JSONObject().fluentPut("title", title).fluentPut("content", content).fluentPut("time", now()));
        if (u.messages.size() > 50) {
            u.messages.remove(50);
        }
    }

    private static List<JSONObject> page(List<JSONObject> all, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private String unit() {
        return audit == 1 ? "积分" : "金币";
    }

    private static String money(int coins) {
        return String.format("%.2f", coins / 10000.0);
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static boolean validMobile(String m) {
        return m != null && m.matches("^1\\d{10}$");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private String newKey() {
        return Md5Util.md5(String.valueOf(random.nextLong())).substring(0, 12);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int secondsToMidnight() {
        LocalDateTime n = LocalDateTime.now();
        return (int) Math.max(1, n.until(n.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS));
    }
}
