/*
 * Exercises the mine tab and the screens its menu opens under Robolectric, using the server that
 * AppHost boots and signs users into. openMineTab stores the started MainActivity and the
 * FragmentMine in static fields, and tapRow reads them. A test must therefore call openMineTab
 * before tapRow. Tests check toasts, dialogs, started intents, stored preferences and the server's
 * own records. Server fields a test changes are reset in finally blocks because the server is
 * shared between tests.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbetix.xingyun.activity.CustomAskActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.SettingActivity;
import com.belbetix.xingyun.activity.SystemMsgActivity;
import com.belbetix.xingyun.activity.WxLoginActivity;
import com.belbetix.xingyun.fragment.FragmentMine;
import com.belbetix.xingyun.model.request.mine.CustomAddRequest;
import com.belbetix.xingyun.model.response.user.EquipmentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.device.PrefsStore;
import app.dialog.AppUpdateDialog;
import app.storage.PathHelper;

/** The mine tab and the screens it opens: settings, update, logout, feedback, messages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Shared by the helpers and reassigned on every openMineTab call; a previous test's values
     * remain until then.
     */
    private static MainActivity main;
    private static FragmentMine mine;

    /** The app started and the mine tab chosen, its header and menu filled from the server. */
    private static void openMineTab() throws Exception {
        main = AppHost.startApp();
        main.findViewById(R.id.rl_mine).performClick();
        AppHost.idle(100);
        // Takes the first FragmentMine the fragment manager reports once the tab has been clicked
        // and idled.
        mine = (FragmentMine) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMine).findFirst().orElse(null);
        // Waits up to 10 s for both the header info and at least one menu entry, since tapRow
        // searches the menu list.
        AppHost.waitUntil(() -> mine.mineInfo != null && mine.adapter.getData().size() > 0, 10000);
        AppHost.idle(100);
    }

    /** Taps the menu row with this label and starts the screen it asks for. */
    private static <T extends Activity> T tapRow(String label, Class<T> cls) {
        RecyclerView list = mine.recyclerView;
        // Only rows currently laid out as children are searched. A label scrolled off screen fails
        // with the screen dump in the error.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_mineItem);
            if (name != null && label.contentEquals(name.getText())) {
                row.performClick();
                // follow waits for the activity the click started and returns it as the requested
                // type.
                return AppHost.follow(cls, 5000);
            }
        }
        throw new AssertionError("no row " + label + " on " + AppHost.screen(main));
    }

    @Test
    public void mineTabShowsTheServersBalance() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800000001");
        AppHost.server.setBalance(token, 4321);
        openMineTab();
        System.out.println(AppHost.screen(main));
        assertEquals("4321", mine.tvCoinCount.getText().toString());
        // The expected text fits 4321 / 10000 = 0.4321 shown to two decimals.
        assertEquals("≈0.43元", mine.tvMoneyCount.getText().toString());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
        AppHost.boot();
        openMineTab();
        SettingActivity setting = tapRow("设置", SettingActivity.class);
        setting.findViewById(R.id.rl_checkUpdate).performClick();
        // Before any offer is set, the check reports the installed version as current.
        AppHost.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);

        try {
            // Offers version code 300 with a forced flag, so the next check must show the update
            // dialog.
            AppHost.server.offerVc = 300;
            AppHost.server.offerVn = "3.0.0";
            AppHost.server.offerDesc = "1. 新的计步\n2. 修复问题";
            AppHost.server.offerForce = 1;
            setting.findViewById(R.id.rl_checkUpdate).performClick();
            AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog, 5000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("1. 新的计步\n2. 修复问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
            // A forced update ignores Back: the dialog stays open.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());

            Application app = RuntimeEnvironment.getApplication();
            // Storage permission is granted so the download goes ahead instead of asking.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File apk = new File(PathHelper.getDownloadDir() + "xingyun-update.apk");
            // Any earlier file is removed, so a non-empty file afterwards proves this download
            // wrote it.
            apk.delete();
            dialog.findViewById(R.id.tv_update_yes).performClick();
            Intent[] install = new Intent[1];
            // The assignment inside the condition keeps the first started intent, which is
            // expected to be the install request.
            AppHost.waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // The APK is handed over through the app's FileProvider authority rather than as a
            // file path.
            assertEquals("com.belbetix.xingyun.fileprovider", install[0].getData().getAuthority());
            assertTrue(apk.length() > 0);
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
            // A progress dialog was shown during the download and none is still showing once it
            // ends.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

            // a download that fails says so and lets the user go on
            EquipmentResponse.AppUp missing = new EquipmentResponse.AppUp();
            // A URL the server does not serve, so the download fails.
            missing.setInstallurl(AppHost.server.baseUrl() + "/no/such.apk");
            new AppUpdateDialog(setting, missing).findViewById(R.id.tv_update_yes).performClick();
            AppHost.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        } finally {
            // Resetting the version code lets later update checks find nothing newer.
            AppHost.server.offerVc = 0;
            AppHost.server.offerForce = 0;
        }
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800000002");
        openMineTab();
        SettingActivity setting = tapRow("设置", SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        WxLoginActivity login = AppHost.follow(WxLoginActivity.class, 5000);
        assertTrue(setting.isFinishing());
        assertEquals(0, PrefsStore.getUserIsLogin());
        assertEquals("", PrefsStore.getUserToken());
        // Logout must clear both local state (login flag 0, empty token) and the server's record
        // of the token.
        assertNull(AppHost.server.userByToken(token));
        System.out.println(AppHost.screen(login));
    }

    @Test
    public void shortFeedbackIsRefusedWithoutARequest() throws Exception {
        AppHost.boot();
        AppHost.signIn("13800000003");
        openMineTab();
        CustomAskActivity ask = tapRow("客服", CustomAskActivity.class);
        EditText input = ask.findViewById(R.id.et_question);
        // Only four letters among spaces: refused locally with a toast, and the request count
        // stays at its baseline.
        input.setText(" a b c d ");
        int before = AppHost.server.requestCount("/feedback/add");
        ask.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle(500);
        assertEquals("内容过少，请详细描述问题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.server.requestCount("/feedback/add"));

        input.setText("步数不更新了");
        // The counter shows the six characters typed out of a 500 limit.
        assertEquals("6/500", ((TextView) ask.findViewById(R.id.tv_wordCount)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(ask.isFinishing());
        // The latest stored feedback carries the submitted text as its title.
        assertEquals("步数不更新了", AppHost.server.feedbacks.get(AppHost.server.feedbacks.size() - 1).getString("title"));
    }

    @Test
    public void messageListLoadsTheSecondPageOnScrolling() throws Exception {
        AppHost.boot();
        AppHost.signIn("13800000004");
        // Posts 11 feedback entries directly, so the message list has more than one page to load.
        for (int i = 0; i < 11; i++) {
            CustomAddRequest request = new CustomAddRequest();
            request.setTitle("反馈第" + i + "条内容");
            AppHost.post("/feedback/add", request);
        }
        openMineTab();
        int lists = AppHost.server.requestCount("/userMessage/list"); // the server's log outlives a test
        SystemMsgActivity msgs = tapRow("我的消息", SystemMsgActivity.class);
        // The first page holds 10 items.
        AppHost.waitUntil(() -> msgs.adapter.getData().size() == 10, 5000);
        AppHost.idle(300);
        // Exactly one list request for the first page, measured from the baseline.
        assertEquals(lists + 1, AppHost.server.requestCount("/userMessage/list"));
        // Scrolling to position 9, the last of the first page, triggers loading the next page and
        // the total becomes 12.
        msgs.recyclerView.smoothScrollToPosition(9);
        AppHost.waitUntil(() -> msgs.adapter.getData().size() == 12, 5000);
    }
}
