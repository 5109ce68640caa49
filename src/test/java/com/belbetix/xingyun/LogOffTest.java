/*
 * Closes an account through the real screens: startApp, then settings, then the log-off screen,
 * where the agreement box must be ticked after a first refused tap. A user with a bound mobile
 * verifies with the SMS code the test server recorded, first with a wrong code and then the right
 * one. A WeChat-only user confirms in a dialog instead. Each path is checked on the server (user
 * gone), in the stored prefs (login cleared after 3 s) and by every opened activity finishing.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.LogOffActivity;
import com.belbetix.xingyun.activity.LogOffVerifyActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.SettingActivity;
import com.belbetix.xingyun.model.request.login.LoginWxRequest;
import com.belbetix.xingyun.model.request.mine.SysMsgRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.device.Navigator;
import app.device.PrefsStore;

/**
 * Issue 9: closing the account from the settings screen of a logged-in user, with the SMS code
 * sent to the bound mobile, or through the confirm dialog for a user without one.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOffTest {

    /**
     * performClick returns true only when a click listener ran, so a view without a handler fails
     * here.
     */
    private static void tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Main screen, then settings (the mine tab's "设置" item), then the log-off screen. */
    private static Activity[] toLogOff() throws Exception {
        MainActivity main = AppHost.startApp();
        // Opens settings through Navigator directly rather than by tapping through the mine tab.
        Navigator.getInstance().openSetting(main);
        SettingActivity setting = AppHost.follow(SettingActivity.class, 5000);
        System.out.println(AppHost.screen(setting));
        tap(setting, R.id.rl_logOff);
        LogOffActivity logOff = AppHost.follow(LogOffActivity.class, 5000);
        System.out.println(AppHost.screen(logOff));
        // This first tap, with the box unticked, must only raise the agreement toast.
        tap(logOff, R.id.rl_logoff);
        // Lets the main looper post the toast before it is read.
        AppHost.idle(100);
        assertEquals("请您先阅读并同意《注销协议》", ShadowToast.getTextOfLatestToast());
        tap(logOff, R.id.iv_check);
        // Returned in opening order so the tests can assert that each of them ends up finishing.
        return new Activity[]{main, setting, logOff};
    }

    @Test
    public void logOffWithTheSmsCodeRemovesTheAccountAndLeavesTheApp() throws Exception {
        AppHost.boot();
        String mobile = "13600136000";
        String token = AppHost.signIn(mobile);
        Activity[] open = toLogOff();
        LogOffActivity logOff = (LogOffActivity) open[2];

        // a wrong code: the server refuses it, the verify screen closes with the server's message
        tap(logOff, R.id.rl_logoff);
        LogOffVerifyActivity verify = AppHost.follow(LogOffVerifyActivity.class, 5000);
        System.out.println(AppHost.screen(verify));
        // The screen must name the bound number in masked form.
        assertTrue(AppHost.screen(verify).contains("验证码已发送至手机136****6000"));
        tap(verify, R.id.rl_logoff);
        // An empty code is refused locally with a toast, so no request is made.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 was the
        // code sent.
        String sent = AppHost.server.lastSmsCode(mobile);
        ((EditText) verify.findViewById(R.id.et_code)).setText(sent.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.rl_logoff);
        // The verify screen finishes on the server's refusal, and the account must still exist.
        AppHost.waitUntil(verify::isFinishing, 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppHost.server.userByToken(token));

        // the right code: the account goes, and 3 s later every activity is finished
        tap(logOff, R.id.rl_logoff);
        // A new verify screen; the code is read only after it opens, because opening it sends a
        // fresh one.
        verify = AppHost.follow(LogOffVerifyActivity.class, 5000);
        ((EditText) verify.findViewById(R.id.et_code)).setText(AppHost.server.lastSmsCode(mobile));
        tap(verify, R.id.rl_logoff);
        AppHost.waitUntil(() -> "账户注销成功，3s后将关闭App".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(AppHost.server.userByMobile(mobile));
        // Right after success the login flag is still 1. It is cleared once the 3 s delay has run,
        // which idle(3000) advances on the main looper.
        assertEquals(1, PrefsStore.getUserIsLogin());
        AppHost.idle(3000);
        assertEquals(0, PrefsStore.getUserIsLogin());
        assertEquals("", PrefsStore.getUserToken());
        assertTrue(verify.isFinishing());
        for (Activity a : open) {
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
        assertNull(AppHost.server.userByToken(token));
        // Puts the old token back so the next request carries it; ret_code 100 is the server
        // refusing a token whose user is gone.
        PrefsStore.putString("SP_USER_TOKEN", token);
        assertEquals(100, AppHost.post("/userMessage/list", new SysMsgRequest())
                .getIntValue("ret_code"));
    }

    @Test
    public void withoutMobileTheConfirmDialogDecides() throws Exception {
        AppHost.boot();
        // Logging in through /login/wx leaves the user without a mobile, so the log-off screen
        // takes the dialog path.
        LoginWxRequest login = new LoginWxRequest();
        login.setWxcode("wx-logoff-" + System.nanoTime());
        JSONObject answer = AppHost.post("/login/wx", login);
        String token = answer.getString("token");
        PrefsStore.putString("SP_USER_TOKEN", token);
        PrefsStore.putInt("SP_USER_ISLOGIN", 1);
        Activity[] open = toLogOff();
        LogOffActivity logOff = (LogOffActivity) open[2];
        // Counted before any tap, to prove that cancelling the dialog sends no unsubscribe
        // request.
        int calls = AppHost.server.requestCount("/userinfo/unsubscribe");

        tap(logOff, R.id.rl_logoff);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tv_confirm_cancel).performClick());
        AppHost.idle(500);
        assertTrue(!dialog.isShowing());
        assertEquals(calls, AppHost.server.requestCount("/userinfo/unsubscribe"));
        assertNotNull(AppHost.server.userByToken(token));

        tap(logOff, R.id.rl_logoff);
        dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the account with no SMS step; the same toast and 3 s shutdown follow
        // as in the mobile path.
        assertTrue(dialog.findViewById(R.id.tv_confirm_ok).performClick());
        AppHost.waitUntil(() -> "账户注销成功，3s后将关闭App".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(AppHost.server.userByToken(token));
        AppHost.idle(3000);
        assertEquals(0, PrefsStore.getUserIsLogin());
        for (Activity a : open) {
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }
}
