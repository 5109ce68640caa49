package com.belbetix.xingyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.login.LoginMobileRequest;
import com.belbetix.xingyun.model.request.login.MobileCodeRequest;
import com.today.step.lib.TodayStepService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.constants.ApiPaths;
import app.device.PrefsStore;
import standin.StandInServer;

/**
 * Plays the phone's part around the app under Robolectric: the stand-in server on this machine,
 * the step service's binder for bindService, starting the activities the app asks for, and
 * running the main looper while the app waits for the network.
 */
public final class AppHost {
    public static StandInServer server;
    public static TodayStepService stepService;

    private AppHost() {
    }

    /** A fresh app for this test: the server is up and bindService reaches the step service. */
    public static StandInServer boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.appContext = app;
        // a phone has an ANDROID_ID; Robolectric leaves it empty
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4086");
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        stepService = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), stepService.onBind(new Intent()));
        return server;
    }

    /** The start as a phone runs it, agreement already given: InitActivity until MainActivity is up. */
    public static com.belbetix.xingyun.activity.MainActivity startApp() throws Exception {
        boot();
        PrefsStore.putInt("SP_FIRSTINIT", 0);
        launch(com.belbetix.xingyun.activity.InitActivity.class, new Intent(Intent.ACTION_MAIN));
        return follow(com.belbetix.xingyun.activity.MainActivity.class, 15000);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads).
     * A loaded 2-core machine can be slow, so no wait gives up before 30 s.
     */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, 30000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts an activity as the launcher would. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** Waits until the app starts another activity, then starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> cls, long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return launch(cls, next[0]);
    }

    /** The activity's name and the texts a person would see on it. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts a person would see inside a view, each as " [text]", in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Posts a request to the stand-in server as the app does (JSON body, sppid header), synchronously. */
    public static JSONObject post(String path, BaseAbsRequest request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiPaths.HOST + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("sppid", request.computeSppid());
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(request).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A user logged in with a mobile number, stored as MobileCodeActivity stores a login. */
    public static String signIn(String mobile) throws Exception {
        MobileCodeRequest codeRequest = new MobileCodeRequest();
        codeRequest.setMobile(mobile);
        codeRequest.setCodetype(2);
        post("/mobile/smscode", codeRequest);
        LoginMobileRequest login = new LoginMobileRequest();
        login.setMobile(mobile);
        login.setSmscode(server.lastSmsCode(mobile));
        JSONObject answer = post("/login/mobile", login);
        PrefsStore.putString("SP_USER_TOKEN", answer.getString("token"));
        PrefsStore.putString("SP_USER_NAME", answer.getString("username"));
        PrefsStore.putString("SP_USER_PIC", answer.getString("userpic"));
        PrefsStore.putString("SP_USER_CODE", answer.getString("usercode"));
        PrefsStore.putString("SP_USER_ID", answer.getString("userid"));
        PrefsStore.putString("SP_USER_BIND_MOBILE", mobile);
        PrefsStore.putInt("SP_USER_ISLOGIN", 1);
        PrefsStore.putBoolean("SP_IS_SHOW_TASK_CENTER", true);
        return answer.getString("token");
    }
}
