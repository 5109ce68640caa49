/*
 * Runs the withdraw feature end to end under Robolectric. Each test boots a server through
 * AppHost, signs in its own phone number, and sets up server state such as the balance, a WeChat
 * bind or existing withdrawals. It then drives MainActivity, FragmentMine, WithdrawActivity and
 * WithdrawRecordActivity by clicks and waits. openWithdraw and mine reach the loaded withdraw
 * screen, while bindOnServer and AppHost.post act on the server directly. installWeChat and answer
 * play WeChat's part: installWeChat swaps the static MyApplication.wxApi for a proxy that records
 * each sendReq, and answer sends a response for a recorded request back into WXEntryActivity.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.WithdrawActivity;
import com.belbetix.xingyun.activity.WithdrawRecordActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.fragment.FragmentMine;
import com.belbetix.xingyun.model.request.login.WxBindRequest;
import com.belbetix.xingyun.model.request.mine.WithdrawWxRequest;
import com.belbetix.xingyun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.dialog.WithdrawDialog;
import standin.StandInServer;

/**
 * Withdraw from the mine tab (提现), its WeChat bind and the withdraw records. A phone-sized screen:
 * on Robolectric's default one the amount grid inside the scroll view lays out only its first row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WithdrawTest {

    @Test
    public void withdrawalTakesThePriceAndShowsInTheRecords() throws Exception {
        // The token from signIn is what the server-side calls (setBalance, balance, userByToken)
        // use to address this user.
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800001001");
        // Bound first, so the withdraw is not refused with the bind-first toast that the second
        // test checks.
        bindOnServer();
        // 20000 coins cover the 1元 tile at its price of 10000, leaving 20000 − 10000 = 10000
        // afterwards.
        server.setBalance(token, 20000);
        WithdrawActivity withdraw = openWithdraw(AppHost.startApp());
        System.out.println(AppHost.screen(withdraw));
        assertEquals("20000", text(withdraw.accountCoinText));
        assertEquals("the first amount that can be taken is chosen", "w03", withdraw.amountId);

        // Adapter position 1 of the amount grid is the "w1" tile; the click must land on its
        // ll_content.
        tile(withdraw, 1).findViewById(R.id.ll_content).performClick();
        assertEquals("w1", withdraw.amountId);
        withdraw.txActionText.performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawDialog, 5000);
        // The server has already taken the price by the time the WithdrawDialog appears, before
        // the dialog's tv_tx is touched.
        assertEquals(10000, server.balance(token));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tx).performClick();
        AppHost.waitUntil(() -> "10000".equals(text(withdraw.accountCoinText)), 5000);
        // Lets the countdown tick before the tile's text is read.
        AppHost.idle(1000);
        System.out.println(AppHost.screen(withdraw));
        // The tile shows only one bracketed text in HH:MM:SS form, with no label, price or count.
        assertTrue("today's 1元 is used: it counts down", AppHost.texts(tile(withdraw, 1)).matches(" \\[\\d\\d:\\d\\d:\\d\\d\\]"));

        // The next day on the server; the countdown ends and the screen reloads the amount with its count.
        for (JSONObject w : server.userByToken(token).withdrawals) {
            // Dating every withdrawal to 2000-01-01 makes today's 1元 unused again on the server,
            // so the next /withdraw/info gives the tile its daily count back.
            w.put("optime", "2000-01-01 12:00:00");
        }
        withdraw.adapter.notifyItemChanged(1); // bound again: still one countdown, one reload at its end
        // Taken before the countdown ends, so that exactly one further request can be asserted
        // afterwards.
        int reloads = server.requestCount("/withdraw/info");
        // Waits out the tile's own countdown from the loaded info, plus one second. For example, a
        // countDownSec of 60 gives 61000 ms.
        AppHost.idle(withdraw.info.getList().get(1).getCountDownSec() * 1000L + 1000);
        AppHost.waitUntil(() -> AppHost.texts(tile(withdraw, 1)).startsWith(" [1元]"), 5000);
        Thread.sleep(1000); // a second reload would be on its way to the server by now
        // Exactly one reload, even though the tile was bound twice.
        assertEquals(reloads + 1, server.requestCount("/withdraw/info"));
        assertEquals(" [1元] [售价:10000金币] [今日剩余1次]", AppHost.texts(tile(withdraw, 1)));

        withdraw.recordText.performClick();
        WithdrawRecordActivity records = AppHost.follow(WithdrawRecordActivity.class, 5000);
        AppHost.waitUntil(() -> records.recyclerView.getChildCount() == 1, 5000);
        System.out.println(AppHost.screen(records));
        // The record's time is the optime rewritten above, and it stays 审核中 because nothing
        // settled it.
        assertEquals(" [提现] [1元] [2000-01-01 12:00:00] [审核中]", AppHost.texts(records.recyclerView.getChildAt(0)));
    }

    @Test
    public void withdrawalsTheServerRefusesShowItsMessage() throws Exception {
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800001002");
        server.setBalance(token, 20000);
        MainActivity main = AppHost.startApp();
        WithdrawActivity withdraw = openWithdraw(main);
        // Nothing is bound on the server yet, so the app refuses with the "请先绑定微信" toast.
        withdraw.txActionText.performClick();
        AppHost.waitUntil(() -> "请先绑定微信".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // Bound now, but the coins were spent elsewhere while this screen still shows 20000.
        bindOnServer();
        server.setBalance(token, 2000);
        // The /withdraw/wx count before the click; the following asserts allow exactly one more
        // request.
        int asked = server.requestCount("/withdraw/wx");
        withdraw.txActionText.performClick();
        AppHost.waitUntil(() -> "余额不足，请继续努力！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(asked + 1, server.requestCount("/withdraw/wx"));
        // The refused request took nothing and left no withdrawal record.
        assertEquals(2000, server.balance(token));
        assertTrue(server.userByToken(token).withdrawals.isEmpty());

        // Opened again the screen knows the balance and refuses without asking the server.
        withdraw.findViewById(R.id.ll_bar_back).performClick();
        // A fresh screen loads its info again and so holds the server's 2000.
        WithdrawActivity again = openWithdraw(main);
        // Cleared so that the assert below can only see a toast from this click.
        ShadowToast.reset();
        again.txActionText.performClick();
        // No wait is needed: the toast comes straight from the click, and the unchanged request
        // count shows the server was not asked.
        assertEquals("余额不足，请继续努力！", ShadowToast.getTextOfLatestToast());
        assertEquals(asked + 1, server.requestCount("/withdraw/wx"));
    }

    @Test
    public void weChatBindShowsTheBoundAccount() throws Exception {
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800001003");
        MainActivity main = AppHost.startApp();
        WithdrawActivity first = openWithdraw(main);
        assertEquals("去绑定", text(first.bindActionText));
        // While unbound, the WeChat name and avatar stay hidden.
        assertFalse(first.bindNameText.isShown() || first.bindHeaderImage.isShown());
        first.bindActionText.performClick();
        // WeChat is not installed yet, so the app asks for the client instead of sending a
        // request.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The user cancels in WeChat: told once, not again on the next visit.
        List<BaseReq> weChatGot = installWeChat();
        first.bindActionText.performClick();
        // A cancel carries no code.
        answer((SendAuth.Req) weChatGot.get(0), BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppHost.idle(100);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.ll_bar_back).performClick();
        ShadowToast.reset();
        WithdrawActivity withdraw = openWithdraw(main);
        // Reopening the screen shows no toast, so the cancel is reported only once.
        assertEquals(0, ShadowToast.shownToastCount());

        withdraw.bindActionText.performClick();
        SendAuth.Req req = (SendAuth.Req) weChatGot.get(1);
        assertEquals("bind_tx_wx", req.state);
        assertEquals("snsapi_userinfo", req.scope);
        // An OK answer with a code; the app binds on the server and then shows 已绑定.
        answer(req, BaseResp.ErrCode.ERR_OK, "wx-code-1003");
        AppHost.waitUntil(() -> "已绑定".equals(text(withdraw.bindActionText)), 5000);
        AppHost.idle(100);
        System.out.println(AppHost.screen(withdraw));
        // The name shown is the wxName that the server stored for this user at the bind.
        assertEquals(server.userByToken(token).wxName, text(withdraw.bindNameText));
        assertTrue(withdraw.bindNameText.isShown() && withdraw.bindHeaderImage.isShown());
    }

    @Test
    public void recordsPageAtTheEndAndShowAReason() throws Exception {
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800001004");
        bindOnServer();
        // 12 × 200000 = 2400000 coins, exactly enough for twelve w20 withdrawals at 200000 each.
        server.setBalance(token, 12 * 200000);
        WithdrawWxRequest twenty = new WithdrawWxRequest();
        twenty.setAmountid("w20");
        twenty.setProfit(200000);
        for (int i = 0; i < 12; i++) {
            // Posted straight to the server without the UI; each of the twelve must answer
            // ret_code 1.
            assertEquals(1, AppHost.post("/withdraw/wx", twenty).getIntValue("ret_code"));
        }
        // Withdrawal 11 is refused with a reason; the test expects it at adapter position 11 and
        // its neighbour at 10 without one.
        server.settleWithdrawal(token, 11, false, "微信未实名");
        WithdrawActivity withdraw = openWithdraw(AppHost.startApp());
        withdraw.recordText.performClick();
        WithdrawRecordActivity records = AppHost.follow(WithdrawRecordActivity.class, 5000);
        // The first page holds ten records.
        AppHost.waitUntil(() -> records.records.size() == 10, 5000);

        // Row 9 is the last one of page 1, so the list now sits at its bottom.
        records.recyclerView.scrollToPosition(9);
        AppHost.idle(100);
        for (int i = 0; i < 2; i++) { // scrolling stops at the bottom twice before page 2 arrives
            records.recyclerView.smoothScrollBy(0, 1);
            records.recyclerView.stopScroll();
        }
        // Waiting for at least 12, then checking exactly 12 after the pause, shows that the two
        // stops at the bottom led to one page 2 and no duplicate rows.
        AppHost.waitUntil(() -> records.records.size() >= 12, 5000);
        Thread.sleep(1000); // a second reply would be here by now
        AppHost.idle(100);
        assertEquals(12, records.records.size());
        // Row 11 must be scrolled into view and laid out first: findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        records.recyclerView.smoothScrollToPosition(11);
        AppHost.idle(1000);
        System.out.println(AppHost.screen(records));
        View last = records.recyclerView.findViewHolderForAdapterPosition(11).itemView;
        // The row's text is the failure message, so a mismatch shows what was on screen.
        assertTrue(AppHost.texts(last), AppHost.texts(last).endsWith("[已退回] [原因微信未实名]"));
        // Only the refused record carries a 原因 text.
        assertFalse(AppHost.texts(records.recyclerView.findViewHolderForAdapterPosition(10).itemView).contains("原因"));
    }

    /** The mine tab, then 提现 once the page info is there; returns the loaded withdraw screen. */
    private static WithdrawActivity openWithdraw(MainActivity main) {
        // rl_mine switches to the mine tab.
        main.findViewById(R.id.rl_mine).performClick();
        // llTx is clicked only once the fragment exists and its mineInfo has arrived.
        AppHost.waitUntil(() -> mine(main) != null && mine(main).mineInfo != null, 5000);
        mine(main).llTx.performClick();
        WithdrawActivity withdraw = AppHost.follow(WithdrawActivity.class, 5000);
        // The screen counts as loaded once its info is set. The short idle lets the amount list
        // lay out, so that tile can find its view holders.
        AppHost.waitUntil(() -> withdraw.info != null, 5000);
        AppHost.idle(100);
        return withdraw;
    }

    /**
     * Returns the first FragmentMine among the attached fragments, or null before the tab has
     * created one; waitUntil in openWithdraw retries on that null.
     */
    private static FragmentMine mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMine) {
                return (FragmentMine) f;
            }
        }
        return null;
    }

    /** The signed-in user's WeChat bound on the server, as an earlier bind would have left it. */
    private static void bindOnServer() throws Exception {
        WxBindRequest bind = new WxBindRequest();
        // nanoTime makes each call send a different code.
        bind.setWxcode("wx-code-" + System.nanoTime());
        bind.setWxappid(MyApplication.WX_APP_ID);
        // The same state a bind started from the withdraw screen carries.
        bind.setPostion(WXEntryActivity.STATE_BIND_TX);
        assertEquals(1, AppHost.post("/wx/bind", bind).getIntValue("ret_code"));
    }

    /** The WeChat app on this phone: installed, and it receives what the app sends it. */
    private static List<BaseReq> installWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        // A package with WeChat's package name in the shadow package manager is what makes the app
        // see WeChat as installed.
        weChat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        List<BaseReq> received = new ArrayList<>();
        // The proxy forwards every call other than sendReq to this previous api object.
        IWXAPI sdk = MyApplication.wxApi;
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // The request is recorded and answered with true instead of being passed
                        // on.
                        received.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.invoke(sdk, args);
                });
        return received;
    }

    /** WeChat's answer to an auth request: the signed intent it starts the app's WXEntryActivity with. */
    private static void answer(SendAuth.Req req, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The answer carries back the state the request went out with.
        resp.state = req.state;
        Bundle extras = new Bundle();
        // The response fields go into extras, which are then put on the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        String from = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        // Besides the response, the intent carries WeChat's message token, a content URI with the
        // app id, the SDK version and the sender package. CHECK_SUM is b.a over that same content,
        // version and package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content).putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, from).putExtra(ConstantsAPI.CHECK_SUM, b.a(content, Build.SDK_INT, from));
        // AppHost.launch starts WXEntryActivity with the intent, as WeChat would.
        AppHost.launch(WXEntryActivity.class, intent);
    }

    private static View tile(WithdrawActivity withdraw, int position) {
        // Needs the row to be laid out: for any other row the view holder is null and this call
        // throws.
        return withdraw.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
