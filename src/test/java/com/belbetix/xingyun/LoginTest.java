/*
 * Covers login from the app's own screens against the test server. The mobile path uses a
 * server-issued SMS code and includes the local number checks and a wrong code. Also covered are
 * the hidden host switch on the mobile login screen and binding a number through the task page's
 * script bridge. For WeChat login the test builds the intents the WeChat app would send back to
 * WXEntryActivity. Each login ends on MainActivity with the login stored in PrefsStore and matched
 * against the server's user record.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.BindMobileActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.MobileCodeActivity;
import com.belbetix.xingyun.activity.MobileLoginActivity;
import com.belbetix.xingyun.activity.WxLoginActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.fragment.FragmentTask;
import com.belbetix.xingyun.model.request.login.LoginWxRequest;
import com.belbetix.xingyun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.device.PrefsStore;
import standin.StandInServer;

/**
 * Issue 7: logging in from the launcher with a mobile number and SMS code, with WeChat (the test
 * plays the WeChat app's part), and binding a mobile number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Asserts that a click listener ran, so a missing handler fails at the tap itself.
     */
    private static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue(v.performClick());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login entry a logged-out user meets on the task tab, agreement ticked after one refusal. */
    private static WxLoginActivity loginEntry(int button) throws Exception {
        // A logged-out tap on the task tab leads to WxLoginActivity. The first tap on the given
        // button must only raise the agreement toast; ticking the box lets the caller's next tap
        // go through.
        MainActivity main = AppHost.startApp();
        tap(main, R.id.rl_task);
        WxLoginActivity wxLogin = AppHost.follow(WxLoginActivity.class, 5000);
        System.out.println(AppHost.screen(wxLogin));
        tap(wxLogin, button);
        assertEquals("请先同意《用户协议》和《隐私条款》", ShadowToast.getTextOfLatestToast());
        tap(wxLogin, R.id.iv_check);
        return wxLogin;
    }

    @Test
    public void mobileLoginWithServerCodeReachesMainLoggedIn() throws Exception {
        // loginEntry already spent one refused tap on tv_mobile; this second tap opens the mobile
        // login screen.
        WxLoginActivity wxLogin = loginEntry(R.id.tv_mobile);
        tap(wxLogin, R.id.tv_mobile);
        MobileLoginActivity mobileLogin = AppHost.follow(MobileLoginActivity.class, 5000);
        tap(mobileLogin, R.id.tv_next);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits: refused locally, before any SMS request.
        type(mobileLogin, R.id.et_mobile, "1380013800");
        tap(mobileLogin, R.id.tv_next);
        assertEquals("输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        String mobile = "13800138000";
        type(mobileLogin, R.id.et_mobile, mobile);
        tap(mobileLogin, R.id.tv_next);

        MobileCodeActivity code = AppHost.follow(MobileCodeActivity.class, 5000);
        StandInServer server = AppHost.server;
        // Opening the code screen sends the code; the wait lasts until the server has recorded one
        // for this number.
        AppHost.waitUntil(() -> server.lastSmsCode(mobile) != null, 5000);
        // Two seconds of main-looper time start the resend countdown, so the label reads like 58S
        // and the button is no longer clickable.
        AppHost.idle(2000);
        System.out.println(AppHost.screen(code));
        TextView send = code.findViewById(R.id.tv_codeSend);
        assertTrue(send.getText().toString().matches("5\\dS") && !send.isClickable());
        String sent = server.lastSmsCode(mobile);
        // Any code other than the one sent: 000000, or 111111 when 000000 was sent.
        type(code, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        tap(code, R.id.tv_next);
        AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, PrefsStore.getUserIsLogin());
        // peekNextStartedActivity leaves the queue as it is; null means the wrong code started no
        // activity.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        type(code, R.id.et_code, sent);
        tap(code, R.id.tv_next);
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        System.out.println(AppHost.screen(main));
        assertEquals(1, PrefsStore.getUserIsLogin());
        assertEquals(mobile, PrefsStore.getUserBindMobile());
        // The server agrees: the user behind the stored token has this mobile.
        assertEquals(mobile, server.userByToken(PrefsStore.getUserToken()).mobile);
        // the login gate on the task tab is open now
        tap(main, R.id.rl_task);
        // After login the task tab shows FragmentTask rather than sending the user to the login
        // screen.
        AppHost.idle(500);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentTask && f.isVisible()));
    }

    @Test
    public void hiddenHostSwitchNeedsFiveTapsAndPassword() throws Exception {
        AppHost.boot();
        AppHost.idle(2000);   // a phone has been up for a while: SystemClock.uptimeMillis() > 1000
        MobileLoginActivity login = AppHost.launch(MobileLoginActivity.class, new Intent());
        View hidden = login.findViewById(R.id.ll_host_hidden);
        // Four taps leave the panel hidden; the fifth reveals it.
        for (int i = 0; i < 4; i++) {
            tap(login, R.id.ll_host_click);
        }
        assertEquals(View.GONE, hidden.getVisibility());
        tap(login, R.id.ll_host_click);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        // A wrong password only raises a toast; the host choices stay hidden.
        type(login, R.id.et_host_password, "1234");
        tap(login, R.id.tv_host_btn);
        assertEquals("你资质不够！", ShadowToast.getTextOfLatestToast());
        // The accepted password reveals the host selection.
        type(login, R.id.et_host_password, "1602");
        tap(login, R.id.tv_host_btn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_host_select).getVisibility());
        // Choosing the test host stores host flag 1 and hides the selection again.
        tap(login, R.id.tv_host_test);
        assertEquals("环境修改成功，完全退出app生效！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PrefsStore.getApiHostFlag());
        assertEquals(View.GONE, login.findViewById(R.id.ll_host_select).getVisibility());
    }

    @Test
    public void wechatLoginFromSendAuthRespReachesMain() throws Exception {
        // WeChat is installed on the phone (not with WeChat's own certificate, so the SDK's sendReq
        // declines to start it); the test answers in its place.
        PackageInfo wechat = new PackageInfo();
        // A package with this name and any signature is enough for the SDK to treat WeChat as
        // installed.
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WxLoginActivity wxLogin = loginEntry(R.id.ll_wxLogin);
        // Counted before the tap, so the wait below looks only at events reported after it.
        int events = AppHost.server.events.size();
        tap(wxLogin, R.id.ll_wxLogin);
        assertEquals("正在启动微信...", ShadowToast.getTextOfLatestToast());
        // Waits until the newest event the server received is a click.
        AppHost.waitUntil(() -> AppHost.server.events.size() > events
                && "click".equals(AppHost.server.events.get(AppHost.server.events.size() - 1).getString("event")), 5000);

        // First a cancelled answer carrying state login_wx: WXEntryActivity must toast and finish
        // without logging in.
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.state = "login_wx";
        WXEntryActivity entry = AppHost.launch(WXEntryActivity.class, fromWeChat(cancelled));
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A unique code per run, so the server makes a new user whose wxcode is compared below.
        resp.code = "wx-auth-" + System.nanoTime();
        resp.state = "login_wx";
        entry = AppHost.launch(WXEntryActivity.class, fromWeChat(resp));
        // On success WXEntryActivity must start MainActivity and finish itself.
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        System.out.println(AppHost.screen(main));
        assertTrue(entry.isFinishing());
        assertEquals(1, PrefsStore.getUserIsLogin());
        StandInServer.User user = AppHost.server.userByToken(PrefsStore.getUserToken());
        assertEquals(resp.code, user.wxcode);
        assertEquals(user.username, PrefsStore.getUserName());
        assertEquals(user.id, PrefsStore.getUserId());
    }

    @Test
    public void bindingANumberFromTheTaskPageStoresIt() throws Exception {
        AppHost.boot();
        // A WeChat-only user, so the account starts with no mobile to bind over.
        String token = wxUser("wx-bind-" + System.nanoTime());
        MainActivity main = AppHost.startApp();
        tap(main, R.id.rl_task);
        AppHost.idle(500);
        FragmentTask task = (FragmentTask) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentTask).findFirst().get();
        task.jsUtils.bindPhone();   // what the page's script calls (window.mobile.bindPhone())
        BindMobileActivity bind = AppHost.follow(BindMobileActivity.class, 5000);
        String mobile = "13700137000";
        type(bind, R.id.et_mobile, mobile);
        tap(bind, R.id.tv_nextStep);
        MobileCodeActivity code = AppHost.follow(MobileCodeActivity.class, 5000);
        System.out.println(AppHost.screen(code));
        AppHost.waitUntil(() -> AppHost.server.lastSmsCode(mobile) != null, 5000);
        type(code, R.id.et_code, AppHost.server.lastSmsCode(mobile));
        tap(code, R.id.tv_next);
        // In the bind flow the code screen finishes once the server accepts the code.
        AppHost.waitUntil(code::isFinishing, 5000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, PrefsStore.getUserBindMobile());
        assertEquals(mobile, AppHost.server.userByToken(token).mobile);
    }

    /** A WeChat user (no mobile) logged in on the server and stored as WXEntryActivity stores one. */
    private static String wxUser(String wxcode) throws Exception {
        // Stores less than AppHost.signIn does: token, id, login flag and task-center flag, with
        // no name, picture or mobile.
        LoginWxRequest login = new LoginWxRequest();
        login.setWxcode(wxcode);
        JSONObject answer = AppHost.post("/login/wx", login);
        PrefsStore.putString("SP_USER_TOKEN", answer.getString("token"));
        PrefsStore.putString("SP_USER_ID", answer.getString("userid"));
        PrefsStore.putInt("SP_USER_ISLOGIN", 1);
        PrefsStore.putBoolean("SP_IS_SHOW_TASK_CENTER", true);
        return answer.getString("token");
    }

    /**
     * The intent the WeChat app sends back to the app's WeChat callback activity: the answer's own
     * bundle and the sender marks IWXAPI.handleIntent checks (token key, package, version, content
     * and its checksum made by the SDK's own function).
     */
    private static Intent fromWeChat(SendAuth.Resp resp) {
        // The response's own bundle lets WXEntryActivity rebuild the SendAuth.Resp; the sender
        // extras are added on top.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        // The checksum below is computed from this same content, version and package, so all three
        // must match the extras put beside it.
        String content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"));
        return intent;
    }
}
