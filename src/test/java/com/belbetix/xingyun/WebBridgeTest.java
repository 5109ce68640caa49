/*
 * Robolectric tests of the task tab, in-app web pages and the "mobile" bridge object. @Config
 * installs RecordingWebView for every WebView, so page() can extract it to read the URLs and
 * headers loaded into any page, and bridge() can fetch the registered JsUtils. The tests call
 * JsUtils methods directly, then look for javascript: URLs in the recorded loads. They also check
 * request fields in page URLs and recompute the sppid header with sppidOf. Activities started by
 * the app are picked up through AppHost.follow or Robolectric's recorded intents.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.belbetix.xingyun.activity.InitActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.WebViewActivity;
import com.belbetix.xingyun.activity.WxLoginActivity;
import com.belbetix.xingyun.fragment.FragmentTask;
import com.belbetix.xingyun.fragment.FragmentZou;
import com.belbetix.xingyun.plugin.JsUtils;
import com.belbetix.xingyun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ad.report.security.Md5Util;
import app.device.PrefsStore;
import app.dialog.AgreementDialog;
import app.dialog.RewardDialog;

/**
 * Issue 12: the task tab, web pages and the JS bridge named "mobile". No JavaScript runs here: the
 * test calls the object registered as "mobile" as the page's script would, and reads what the app
 * sends to the page from the WebView's record of loaded URLs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebBridgeTest.RecordingWebView.class)
public class WebBridgeTest {

    /** The WebView's record of every URL loaded into it, with the headers it came with. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Entry i of urls and entry i of headers belong to the same load.
         */
        final List<String> urls = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, String>> headers = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            urls.add(url);
            headers.add(additionalHttpHeaders);
            // Calling super keeps ShadowWebView's own record up to date, which getLastLoadedUrl
            // and getLastAdditionalHttpHeaders read.
            super.loadUrl(url, additionalHttpHeaders);
        }

        long count(String url) {
            // Counts exact matches only. For example, "javascript:luckBack()" loaded twice gives
            // 2.
            return urls.stream().filter(url::equals).count();
        }
    }

    @Test
    public void taskCentreUrlCarriesSppidHeaderAndCookieAndLinksOpenWebPages() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800001201");
        FragmentTask task = taskTab(AppHost.startApp());
        RecordingWebView page = page(task.webView);
        // The first load into the task tab's WebView is the task centre.
        String url = page.urls.get(0);
        System.out.println("task centre: " + url + " " + page.headers.get(0));
        // The trailing "&" means more request fields follow the token. sppidOf reads those fields
        // from the query.
        assertTrue(url, url.startsWith(AppHost.server.baseUrl() + "/task/taskCenter?sysname=xingyun&token=" + token + "&"));
        String sppid = sppidOf(Uri.parse(url));
        // The header and the cookie must carry the same value, computed from this URL's own
        // fields.
        assertEquals(sppid, page.headers.get(0).get("sppid"));
        assertEquals("sppid=" + sppid, CookieManager.getInstance().getCookie(url));
        assertTrue(page.getJavascriptInterface("mobile") instanceof JsUtils);

        // a link to another page opens it in WebViewActivity as it is
        String help = AppHost.server.baseUrl() + "/page/help";
        // Returning true means the app handles the link itself, opening it in WebViewActivity.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(task.webView, help));
        WebView helpView = AppHost.follow(WebViewActivity.class, 5000).webView;
        RecordingWebView helpPage = page(helpView);
        assertEquals(help, helpPage.getLastLoadedUrl());
        // a link to another host opens in the browser, away from the bridge
        assertTrue(helpPage.getWebViewClient().shouldOverrideUrlLoading(helpView, "https://other.invalid/page"));
        // A link to another host becomes a plain ACTION_VIEW intent. The help page's last recorded
        // load then still has no sppid header.
        assertEquals(Intent.ACTION_VIEW, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(helpPage.getLastAdditionalHttpHeaders().get("sppid"));
        // a path from the page's script gets the bus host, the request fields and the sppid header
        ((JsUtils) helpPage.getJavascriptInterface("mobile")).toWebViewActivity("/withdraw/view");
        RecordingWebView withdraw = page(AppHost.follow(WebViewActivity.class, 5000).webView);
        Uri loaded = Uri.parse(withdraw.getLastLoadedUrl());
        // The part before "?" must be the server's base URL plus the path from the script. The
        // query must carry the signed-in token and a matching sppid.
        assertEquals(AppHost.server.baseUrl() + "/withdraw/view", withdraw.getLastLoadedUrl().split("\\?")[0]);
        assertEquals(token, loaded.getQueryParameter("token"));
        assertEquals(sppidOf(loaded), withdraw.getLastAdditionalHttpHeaders().get("sppid"));
    }

    @Test
    public void taskVideoThroughTheBridgeCreditsTheUserOnceAndShowsTheRewardDialog() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800001202");
        FragmentTask task = taskTab(AppHost.startApp());
        RecordingWebView page = page(task.webView);
        // Snapshots taken before the video, so the checks below measure one claim.
        int before = AppHost.server.balance(token);
        int claims = AppHost.server.requestCount("/task/reward");

        ((JsUtils) page.getJavascriptInterface("mobile")).showVideoAndReward("task_video", "video-1");
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000);
        // The extra idle lets the dialog finish filling its views before its text is read.
        AppHost.idle(1000);
        Dialog reward = ShadowDialog.getLatestDialog();
        System.out.println("task video: " + texts(reward));
        assertTrue(texts(reward), texts(reward).contains("[恭喜获得] [+100金币]"));
        assertEquals(before + 100, AppHost.server.balance(token));
        assertEquals(claims + 1, AppHost.server.requestCount("/task/reward"));

        // taking the reward reloads the task page
        long reloads = page.count("javascript:reloadPage()");
        reward.findViewById(R.id.tv_reward_ok).performClick();
        assertEquals(reloads + 1, page.count("javascript:reloadPage()"));
    }

    @Test
    public void toMainFragmentTwoOpensTheTaskTabWhenLoggedInAndWeChatLoginWhenNot() throws Exception {
        // Nothing has been signed in, so this first run checks the logged-out path.
        MainActivity main = AppHost.startApp();
        openHelpPage(main);
        bridge(AppHost.follow(WebViewActivity.class, 5000)).toMainFragment(2);
        System.out.println("logged out: " + AppHost.screen(AppHost.follow(WxLoginActivity.class, 5000)));
        // While logged out, the task tab must not be visible; the WeChat login screen opens
        // instead.
        assertFalse(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentTask && f.isVisible()));

        AppHost.signIn("13800001203");
        // MainActivity is started again after sign-in, so the new run sees the logged-in state.
        main = AppHost.startApp();
        openHelpPage(main);
        bridge(AppHost.follow(WebViewActivity.class, 5000)).toMainFragment(2);
        AppHost.idle(500);
        System.out.println("logged in: " + AppHost.screen(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentTask && f.isVisible()));
    }

    /** The walk tab's help link opens a web page once the walk info (its URL) has arrived. */
    private static void openHelpPage(MainActivity main) {
        FragmentZou zou = (FragmentZou) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentZou).findFirst().orElseThrow();
        // The help link has no URL until the walk info arrives, so clicking earlier would open
        // nothing.
        AppHost.waitUntil(() -> zou.walkInfo != null, 30000);
        main.findViewById(R.id.ll_awardWay).performClick();
    }

    @Test
    public void aWebPageHearsOfRewardsAfterResumingAndOfWeChatBindResults() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800001204");
        installWeChat();
        // The intent is taken and the activity built by hand, so the test holds its controller and
        // can pause and resume it.
        taskTab(AppHost.startApp()).jsUtils.toWebViewActivity("/withdraw/view");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();
        RecordingWebView page = page(web.webView);
        JsUtils mobile = bridge(web);

        // the reward dialog's button calls the page's luckBack(), deferred while the page is paused
        mobile.showRewardDialog("", "+50金币", "开心收下");
        AppHost.idle(500);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(texts(reward), texts(reward).contains("[开心收下] [+50金币]"));
        controller.pause();
        reward.findViewById(R.id.tv_reward_ok).performClick();
        // While the activity is paused, the OK tap loads nothing into the page. The call is
        // delivered on resume, exactly once.
        assertEquals(0, page.count("javascript:luckBack()"));
        controller.resume();
        assertEquals(1, page.count("javascript:luckBack()"));

        // binding WeChat for withdrawals: WeChat answers with a code, the server binds it
        mobile.toBindTXWX("task");
        // The toast shows the bind request was handed to WeChat, which needs installWeChat above.
        assertEquals("正在启动微信...", ShadowToast.getTextOfLatestToast());
        // The state string picks which flow the answer goes to: this one binds for withdrawals,
        // while "h5bind_login_wx" below is the no-login bind.
        SendAuth.Resp ok = weChatAnswer(BaseResp.ErrCode.ERR_OK, "h5bind_tx_wx");
        AppHost.waitUntil(() -> "javascript:wxAuthBindSuc()".equals(page.getLastLoadedUrl()), 5000);
        // The server stores the code WeChat returned, and the app records the binding in
        // preferences as 1.
        assertEquals(ok.code, AppHost.server.userByToken(token).wxcode);
        assertEquals(1, PrefsStore.getInt("SP_USER_BIND_TXWX", 0));
        // relating WeChat, and the user cancels in WeChat
        mobile.toBindWXNoNeedLogin("mine");
        weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, "h5bind_login_wx");
        // A cancel sends the failure callback with its message as a quoted JS string argument.
        assertEquals("javascript:wxAuthBindFai(\"授权取消\")", page.getLastLoadedUrl());
        // the result was for this page: the next web page does not hear it again
        mobile.toWebViewActivity("/withdraw/view");
        RecordingWebView next = page(AppHost.follow(WebViewActivity.class, 5000).webView);
        // A page opened afterwards gets no wxAuthBind callback, so each result is delivered once,
        // to the page that asked for it.
        assertEquals(0, next.urls.stream().filter(u -> u.startsWith("javascript:wxAuthBind")).count());
    }

    @Test
    public void agreementAtFirstOpenShowsWhenItsPageIsLoadedAndLetsOnOnlyWhenTicked() throws Exception {
        AppHost.boot();
        InitActivity init = AppHost.launch(InitActivity.class, new Intent(Intent.ACTION_MAIN));
        AgreementDialog dialog = init.agreementDialog;
        RecordingWebView page = page(dialog.webView);
        // The agreement page starts loading at launch, but the dialog stays hidden until the page
        // reports it has finished.
        assertEquals(AppHost.server.baseUrl() + "/page/agreement", page.getLastLoadedUrl());
        assertFalse(dialog.isShowing());
        page.getWebViewClient().onPageFinished(dialog.webView, page.getLastLoadedUrl());
        System.out.println("agreement: " + texts(dialog));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_protocol).performClick();
        RecordingWebView protocol = page(AppHost.follow(WebViewActivity.class, 5000).webView);
        assertEquals(AppHost.server.baseUrl() + "/page/protocol", protocol.getLastLoadedUrl());
        dialog.findViewById(R.id.ll_next).performClick();
        // Without the tick box, "next" only shows a toast and the dialog stays open.
        assertEquals("请阅读并同意《用户协议》和《隐私条款》", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.ll_next).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores 0 for the first-open flag, and the app then moves on to MainActivity.
        assertEquals(0, PrefsStore.getFirstInit());
        AppHost.follow(MainActivity.class, 15000);

        // refusing closes the app
        PrefsStore.putInt("SP_FIRSTINIT", 1);
        init = AppHost.launch(InitActivity.class, new Intent(Intent.ACTION_MAIN));
        // onPageFinished with an empty URL still opens the dialog, so this path does not depend on
        // the URL passed in.
        page(init.agreementDialog.webView).getWebViewClient().onPageFinished(init.agreementDialog.webView, "");
        init.agreementDialog.findViewById(R.id.tv_close).performClick();
        assertTrue(init.isFinishing());
        assertFalse(init.agreementDialog.isShowing());
    }

    private static RecordingWebView page(WebView webView) {
        // The cast holds because @Config installs RecordingWebView as the shadow of every WebView
        // in these tests.
        return (RecordingWebView) Shadow.extract(webView);
    }

    private static JsUtils bridge(WebViewActivity activity) {
        return (JsUtils) page(activity.webView).getJavascriptInterface("mobile");
    }

    private static FragmentTask taskTab(MainActivity main) {
        // Tapping the tab button, then idling, lets the task fragment attach before it is looked
        // up.
        main.findViewById(R.id.rl_task).performClick();
        AppHost.idle(500);
        return (FragmentTask) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentTask).findFirst().orElseThrow();
    }

    /** The sppid the server expects for the request fields in a page URL's query. */
    private static String sppidOf(Uri url) {
        String secret = "SPPID_SECRET_PLACEHOLDER";
        // An MD5 over the secret, then sysname, token, vn, vc, channel and optime, then the secret
        // again, in that order. A field missing from the query is joined as "null", which is how
        // Java concatenates a null String.
        return Md5Util.md5(secret + url.getQueryParameter("sysname") + url.getQueryParameter("token")
                + url.getQueryParameter("vn") + url.getQueryParameter("vc") + url.getQueryParameter("channel")
                + url.getQueryParameter("optime") + secret);
    }

    /** WeChat is on the phone, so the app hands its request to WeChat. */
    private static void installWeChat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package needs one signature entry. Robolectric's package manager then reports the
        // package as installed.
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1, 2, 3})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The WeChat app's answer, handed to the app's WeChat callback activity as handleIntent would. */
    private static SendAuth.Resp weChatAnswer(int errCode, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        // A code is set only on success and is unique per call, so the test can match it against
        // the server's stored code. Failures carry no code.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "wx-" + System.nanoTime() : null;
        // Creates a fresh callback activity and calls onResp directly, in place of the WeChat
        // SDK's intent handling.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        return resp;
    }

    private static String texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }
}
