/*
 * Calls public helpers directly, the way a caller would. It covers the permission requester,
 * device id lookup, synchronous posters, HTTP processors, animators, the ad config builder, MD5
 * signing, Navigator and the battery view. Network calls go to the server that AppHost boots.
 * Asynchronous results are gathered into one-element arrays or lists and awaited with
 * AppHost.waitUntil. The helpers at the end support these calls: draw records the round rects a
 * view paints through an overriding Canvas. permissionAsk builds a permission request with a fresh
 * place name. answer turns an HttpProcessor callback into a returned string, prefixing failures
 * with "failed: ".
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.AboutUsActivity;
import com.belbetix.xingyun.activity.HideActivity;
import com.belbetix.xingyun.activity.InitActivity;
import com.belbetix.xingyun.model.callback.PermissionCallback;
import com.belbetix.xingyun.model.callback.SzlmCallback;
import com.belbetix.xingyun.model.request.user.PermissionRequest;
import com.zenreren.adsdk.widget.PowerBatteryView;

import net.callback.ResponseCallback;
import net.processor.HttpProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.ad.config.AdConfig;
import app.ad.report.security.Md5Util;
import app.animation.AlphaAnimator;
import app.animation.ScaleAnimator;
import app.device.DeviceIdHelper;
import app.device.HttpSyncClient;
import app.device.Navigator;
import app.device.PermissionRequester;
import app.device.PrefsStore;
import app.device.SyncJsonPoster;
import app.dialog.ConfirmDialog;
import app.http.HttpUrlConnectionClient;
import app.http.XUtilsClient;

/** Issue 13: public calls that no screen makes yet, each made as its caller would make it. */
@RunWith(RobolectricTestRunner.class)
public class UncalledPartsTest {

    @Test
    public void permissionRequesterAsksTheSystemOnlyWhenTheServerSaysSo() throws Exception {
        AppHost.boot();
        AboutUsActivity activity = AppHost.launch(AboutUsActivity.class, new Intent());
        // Array counter so the anonymous callback can increment it.
        int[] fails = {0};
        PermissionCallback callback = new PermissionCallback() {
            public void permissionSuc() {
            }

            public void permissionFail() {
                fails[0]++;
            }
        };
        String[] camera = {"android.permission.CAMERA"};
        // The server approves a system permission, so the system request is made with code 7 and
        // no failure is reported.
        PermissionRequester.requestPermission(activity, 7, camera, "scan", callback);
        AppHost.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null, 5000);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(camera, asked.requestedPermissions);
        assertEquals(0, fails[0]);

        // the server refuses what is not a system permission: the way to the settings, and a failure
        PermissionRequester.requestPermission(activity, 8, new String[]{"x.READ_ALL"}, "scan", callback);
        AppHost.waitUntil(() -> fails[0] == 1, 5000);
        assertEquals("请前往设置->应用->星运->权限中打开必要权限", ShadowToast.getTextOfLatestToast());
        // No new system request followed the refusal: the last requested code is still the 7 from
        // the first call.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void deviceIdHelperGivesTheDeviceIdOrSzlmFailWhenThereIsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        SzlmCallback callback = new SzlmCallback() {
            public void szlmSuc(String smid) {
                got.add("suc:" + smid);
            }

            public void szlmFail(String msg) {
                got.add("fail:" + msg);
            }
        };
        // A non-empty ANDROID_ID gives the helper a device id to report.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DeviceIdHelper.init(app, "toutiao", "");
        DeviceIdHelper.queryDeviceId(app, "toutiao", "init", callback);
        // With ANDROID_ID emptied, the second query has no id and must report failure with an
        // empty message.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        DeviceIdHelper.queryDeviceId(app, "toutiao", "init", callback);
        AppHost.idle(100);
        // Exactly one callback per query, in call order.
        assertEquals(2, got.size());
        assertTrue(got.get(0), got.get(0).matches("suc:.+"));
        assertEquals("fail:", got.get(1));
    }

    @Test
    public void syncPostersGiveTheServersAnswerOrEmptyOnFailure() throws Exception {
        AppHost.boot();
        PermissionRequest request = permissionAsk("android.permission.CAMERA");
        String url = PrefsStore.getApiHost() + "/userinfo/mbpri";

        RequestParams params = new RequestParams(url);
        // The sppid header is computed from the same request object that is sent as the body.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(JSON.toJSONString(request));
        JSONObject answer = JSON.parseObject(HttpSyncClient.postSync(params));
        assertEquals(1, answer.getIntValue("ret_code"));
        // A system permission is answered with isshow "1".
        assertEquals("1", answer.getString("isshow"));
        // An unknown path yields an empty string rather than an exception.
        assertEquals("", HttpSyncClient.postSync(new RequestParams(PrefsStore.getApiHost() + "/no/such/path")));

        SyncJsonPoster poster = new SyncJsonPoster();
        request = permissionAsk("x.READ_ALL");
        answer = JSON.parseObject(poster.postJsonSync(url, JSON.toJSONString(request), request.computeSppid()));
        // A non-system permission is answered with isshow "0".
        assertEquals("0", answer.getString("isshow"));
        // Port 0 lets the system pick a free port; the socket accepts but never replies.
        try (ServerSocket silent = new ServerSocket(0)) { // answers nothing: the wait gives up, with no earlier reply
            assertEquals("", poster.postJsonSync("http://localhost:" + silent.getLocalPort() + "/x", "{}", ""));
        }
        assertEquals("", poster.postJsonSync(PrefsStore.getApiHost() + "/no/such/path", "{}", ""));
    }

    @Test
    public void httpProcessorsPostWithGet2AndGetWithPost2() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800001301");
        HttpProcessor[] clients = {new XUtilsClient(RuntimeEnvironment.getApplication()), HttpUrlConnectionClient.getInstance()};
        for (HttpProcessor client : clients) {
            PermissionRequest request = permissionAsk("android.permission.CAMERA");
            WeakHashMap<String, String> header = new WeakHashMap<>();
            header.put("sppid", request.computeSppid());
            WeakHashMap<String, Object> body = new WeakHashMap<>();
            // The empty key carries the whole JSON text as the body, not a form field.
            body.put("", JSON.toJSONString(request));
            String posted = answer(client, true, PrefsStore.getApiHost() + "/userinfo/mbpri", header, body);
            // The reply is passed as the message, so a failure shows what came back.
            assertEquals(posted, "1", JSON.parseObject(posted).getString("isshow"));

            // the page names the user from the token in the query
            String page = answer(client, false, PrefsStore.getApiHost() + "/page/help?token=" + token, null, null);
            // The page must name the user of the query token, so the token reached the server
            // through the URL.
            assertTrue(page, page.contains("<title>奖励说明</title>") && page.contains("用户1301"));
            // the API answers POST only
            assertTrue(answer(client, false, PrefsStore.getApiHost() + "/userinfo/mbpri", header, null).startsWith("failed"));
        }
    }

    @Test
    public void animatorsFadeInAndGrowTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Animator[] fade = new AlphaAnimator().createAnimators(view);
        assertEquals(1, fade.length);
        fade[0].start();
        // The fade starts from alpha 0 and ends at 1.
        assertEquals(0f, view.getAlpha(), 0f);
        fade[0].end();
        assertEquals(1f, view.getAlpha(), 0f);

        Animator[] grow = new ScaleAnimator().createAnimators(view);
        assertEquals(2, grow.length);
        for (Animator a : grow) {
            a.start();
        }
        // Each of the two scale animators starts at 0.5 on its axis and ends at 1.
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(0.5f, view.getScaleY(), 0f);
        for (Animator a : grow) {
            a.end();
        }
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
    }

    @Test
    public void adConfigBuilderAndMd5Signing() {
        // Three options are set explicitly; the checks after them fix the defaults of the others:
        // preload, report and cache on, debug off.
        AdConfig config = new AdConfig.Builder().setEnabled(false).setMaxRetry(3).setLogEnabled(true).build();
        assertFalse(config.getEnabled());
        assertEquals(3, config.getMaxRetry());
        assertTrue(config.getLogEnabled());
        assertTrue(config.getPreloadEnabled() && config.getReportEnabled() && config.getCacheEnabled());
        assertFalse(config.getDebugMode());

        // A fixed digest checks that md5 returns lower-case hex of the plain MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        String raw = "{\"ssid\":\"home\"}";
        String sign = Md5Util.signWithWifiSalt(raw);
        // A wifi-salted sign verifies only the exact raw text, and a sign made with the app salt
        // is rejected.
        assertTrue(Md5Util.verifyWifiSign(raw, sign));
        assertFalse(Md5Util.verifyWifiSign(raw + " ", sign));
        assertFalse(Md5Util.verifyWifiSign(raw, Md5Util.signWithAppSalt(raw)));
    }

    @Test
    public void hideActivityAndNavigatorsInitBrowserAndConfirm() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        // HideActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(HideActivity.class).setup().get().isFinishing());

        AboutUsActivity below = AppHost.launch(AboutUsActivity.class, new Intent());
        // Two activities are launched so the confirm action can be seen finishing both.
        AboutUsActivity activity = AppHost.launch(AboutUsActivity.class, new Intent());
        Navigator.getInstance().openInit(activity);
        Intent init = shadowOf(app).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());
        // The init screen starts with exactly NEW_TASK and CLEAR_TASK set, which clears the
        // existing task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, init.getFlags());

        // the phone answers a VIEW intent only when something can open it
        shadowOf(app).checkActivities(true);
        String page = "http://example.com/activity";
        Navigator.getInstance().openUrlInBrowser(activity, page);
        // With nothing to open the page, the failure is turned into a toast.
        assertEquals("打开浏览器异常...", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for this exact VIEW intent lets the next call start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        Navigator.getInstance().openUrlInBrowser(activity, page);
        assertEquals(Uri.parse(page), shadowOf(app).getNextStartedActivity().getData());

        Navigator.getInstance().showConfirmDialog(activity, "确定退出吗？");
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm_ok).performClick();
        assertFalse(dialog.isShowing());
        // Confirming finishes both the activity and the one launched below it.
        assertTrue(activity.isFinishing());
        assertTrue(below.isFinishing());
    }

    @Test
    public void powerBatteryViewDrawsFromItsAttributesAndLevel() {
        PowerBatteryView view = new PowerBatteryView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(ad.sdk.res.R.attr.batteryOnlineColor, "#ff0000ff")
                        .addAttribute(ad.sdk.res.R.attr.batteryShellStrokeWidth, "2px")
                        .addAttribute(ad.sdk.res.R.attr.batteryGap, "4px")
                        .build());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.setPowerLevel(30);
        List<Object[]> drawn = draw(view);
        assertEquals(2, drawn.size());
        // The shell rect is inset by half the 2px stroke on each side: 1 to 199 and 1 to 59.
        assertEquals(new RectF(1, 1, 199, 59), drawn.get(0)[0]);              // the shell, inside the stroke
        // the level: 200 - 2 - 4 - (200 - 2*4 - 2*2) * 70 / 100 = 63
        assertEquals(new RectF(6, 6, 63, 54), drawn.get(1)[0]);
        // The level is drawn in the batteryOnlineColor attribute, #ff0000ff, which is Color.BLUE.
        assertEquals(Color.BLUE, drawn.get(1)[1]);

        view.setPowerLevel(150);   // out of range: full
        view.showLowerPowerColor();
        drawn = draw(view);
        // A level of 150 is clamped to full, so the right edge is 200 - 6 = 194.
        assertEquals(new RectF(6, 6, 194, 54), drawn.get(1)[0]);
        // After showLowerPowerColor the level is drawn in the color_F0 resource.
        assertEquals(RuntimeEnvironment.getApplication().getColor(ad.sdk.res.R.color.color_F0), drawn.get(1)[1]);

        // made in code with no attributes: drawn with the defaults
        PowerBatteryView plain = new PowerBatteryView(RuntimeEnvironment.getApplication());
        plain.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // With defaults it still draws both the shell and the level.
        assertEquals(2, draw(plain).size());
    }

    /** The round rects the view draws, with the colour each is drawn in. */
    private static List<Object[]> draw(View view) {
        List<Object[]> drawn = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                // The rect is copied at draw time, so each record keeps the bounds passed to that
                // call.
                drawn.add(new Object[]{new RectF(rect), paint.getColor()});
            }
        });
        return drawn;
    }

    private static PermissionRequest permissionAsk(String permission) {
        PermissionRequest request = new PermissionRequest();
        request.setPermissionName(new String[]{permission});
        // nanoTime makes the place name differ between requests in one run.
        request.setPermissionPlace("sync-" + System.nanoTime());
        return request;
    }

    /** Sends through an HttpProcessor as the ad SDK's proxy does and waits for its answer. */
    private static String answer(HttpProcessor client, boolean post, String url, WeakHashMap<String, String> header,
                                 WeakHashMap<String, Object> body) {
        String[] result = new String[1];
        ResponseCallback callback = new ResponseCallback() {
            public void onReqSuccess(String s) {
                result[0] = s;
            }

            public void onReqFailed(String errMsg) {
                // The "failed: " prefix lets callers tell failures apart, as the startsWith check
                // does.
                result[0] = "failed: " + errMsg;
            }
        };
        if (post) {
            client.post(url, header, body, callback);
        } else {
            client.get(url, header, body, callback);
        }
        // Waits up to 10 s for either callback to set the result.
        AppHost.waitUntil(() -> result[0] != null, 10000);
        return result[0];
    }
}
