/*
 * Drives the medal screens reached from the mine tab under Robolectric, against the server that
 * AppHost boots, and checks both what the screens show and what the server recorded. openMedals
 * and openMine start the app, switch to the mine tab and wait for server data before any tap. The
 * tap, cell and find helpers then reach rows and medal cells by their visible text rather than by
 * position. Request counts are read as a baseline before each action and compared afterwards.
 * Server flags changed by a test are put back in a finally block because the server object is
 * shared.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.MedalActivity;
import com.belbetix.xingyun.activity.MedalMyActivity;
import com.belbetix.xingyun.activity.MedalShActivity;
import com.belbetix.xingyun.fragment.FragmentMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RewardDialog;
import lib.shared.ui.dialog.MedalDetailDialog;
import lib.shared.ui.dialog.MedalShDetailDialog;
import standin.StandInServer;

/** Medals from the mine tab: the medal list and its exchange, the medal shop of review mode, my medals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MedalTest {

    @Test
    public void readyMedalIsExchangedAndPaidOnce() throws Exception {
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800002001");
        MedalActivity medal = openMedals();
        System.out.println(AppHost.screen(medal));
        assertEquals("1", medal.canGetText.getText().toString());
        // Baseline taken here, because the count for this path is not known to start at zero.
        int asked = server.requestCount("/medal/exchangeMedal");

        // 初来乍到 (a day of use) is ready: two quick taps before the list comes back.
        tap(medal.recyclerView, "初来乍到");
        tap(medal.recyclerView, "初来乍到");
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog, 5000);
        AppHost.waitUntil(() -> "0".equals(medal.canGetText.getText().toString()), 5000);
        System.out.println(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println(AppHost.screen(medal));
        // Both taps reach the server (baseline + 2 requests), yet the balance holds a single
        // reward of 20. The server must pay a ready medal once however often it is asked.
        assertEquals(asked + 2, server.requestCount("/medal/exchangeMedal"));
        assertEquals(20, server.balance(token));
        assertEquals("1", medal.gotText.getText().toString());
        // texts joins each TextView as " [text]". Removing the name piece must leave only the
        // claimed status, so no other visible text remains in the cell.
        assertEquals(" [已领取]", AppHost.texts(cell(medal.recyclerView, "初来乍到")).replace(" [初来乍到]", ""));

        ShadowDialog.getLatestDialog().dismiss();
        // Once the medal is claimed, a further tap opens its detail dialog and sends no third
        // exchange request.
        tap(medal.recyclerView, "初来乍到");
        assertTrue(ShadowDialog.getLatestDialog() instanceof MedalDetailDialog);
        assertEquals(asked + 2, server.requestCount("/medal/exchangeMedal"));
    }

    @Test
    public void medalNotReadyOpensItsDetail() throws Exception {
        StandInServer server = AppHost.boot();
        String token = AppHost.signIn("13800002002");
        MedalActivity medal = openMedals();
        int asked = server.requestCount("/medal/exchangeMedal");
        tap(medal.recyclerView, "千步起步");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MedalDetailDialog && detail.isShowing());
        String shown = AppHost.texts(detail.getWindow().getDecorView());
        System.out.println(shown);
        // The detail shows name, requirement, reward and the not-achieved status in that order, as
        // one run of joined texts.
        assertTrue(shown, shown.contains("[千步起步] [单日步数达到1000] [+50金币] [未达成]"));
        // Gives any late exchange request half a second to arrive, so an unchanged count means
        // none was sent.
        AppHost.idle(500);
        assertEquals(asked, server.requestCount("/medal/exchangeMedal"));
        assertEquals(0, server.balance(token));
    }

    @Test
    public void myMedalsListWhatWasExchangedInTheShop() throws Exception {
        StandInServer server = AppHost.boot();
        // With audit set to 1, the mine tab's llTx entry leads to the medal shop instead of the
        // normal screen.
        server.audit = 1;
        try {
            String token = AppHost.signIn("13800002003");
            // With 3000 points, silver fails with "积分不足" and bronze succeeds, leaving 2000, so
            // bronze costs 3000 - 2000 = 1000.
            server.setBalance(token, 3000);
            MainActivity main = AppHost.startApp();
            openMine(main).llTx.performClick();
            MedalShActivity shop = AppHost.follow(MedalShActivity.class, 5000);
            AppHost.waitUntil(() -> cell(shop.recyclerView, "铜牌徽章") != null, 5000);
            System.out.println(AppHost.screen(shop));

            tap(shop.recyclerView, "银牌徽章");
            Dialog silver = ShadowDialog.getLatestDialog();
            assertTrue(silver instanceof MedalShDetailDialog);
            silver.findViewById(R.id.tv_medal_sh_action).performClick();
            AppHost.waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
            silver.dismiss();

            tap(shop.recyclerView, "铜牌徽章");
            Dialog bronze = ShadowDialog.getLatestDialog();
            System.out.println(AppHost.texts(bronze.getWindow().getDecorView()));
            bronze.findViewById(R.id.tv_medal_sh_action).performClick();
            // Waits until the server's answer has redrawn the bronze cell as owned, before reading
            // the balance.
            AppHost.waitUntil(() -> AppHost.texts(cell(shop.recyclerView, "铜牌徽章")).contains("已获得"), 5000);
            assertEquals(2000, server.balance(token));

            shop.myMedalText.performClick();
            MedalMyActivity my = AppHost.follow(MedalMyActivity.class, 5000);
            AppHost.waitUntil(() -> my.recyclerView.getChildCount() > 0, 5000);
            System.out.println(AppHost.screen(my));
            // Only the medal bought in the shop is listed; the refused silver one is absent.
            assertEquals(1, my.recyclerView.getChildCount());
            assertTrue(AppHost.texts(my.recyclerView.getChildAt(0)).startsWith(" [铜牌徽章]"));
        } finally {
            // Put back even when an assertion fails, so later tests sharing the server see audit
            // 0.
            server.audit = 0;
        }
    }

    /** The mine tab of a user who is signed in, then 我的成就. */
    private static MedalActivity openMedals() throws Exception {
        MainActivity main = AppHost.startApp();
        tap(openMine(main).getView(), "我的成就");
        MedalActivity medal = AppHost.follow(MedalActivity.class, 5000);
        // The list counts as loaded once the 初来乍到 cell is on screen; callers rely on it being
        // present.
        AppHost.waitUntil(() -> cell(medal.recyclerView, "初来乍到") != null, 5000);
        return medal;
    }

    private static FragmentMine openMine(MainActivity main) {
        main.findViewById(R.id.rl_mine).performClick();
        // One-element array so the polling lambda can hand the fragment back.
        FragmentMine[] mine = new FragmentMine[1];
        AppHost.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A FragmentMine counts only once its mineInfo is set, so callers get a fragment
                // already filled from the server.
                if (f instanceof FragmentMine && ((FragmentMine) f).mineInfo != null) {
                    mine[0] = (FragmentMine) f;
                }
            }
            return mine[0] != null;
        }, 5000);
        // A short idle lets the views bound from mineInfo settle before the caller clicks them.
        AppHost.idle(100);
        return mine[0];
    }

    /** Taps the list row, or the medal cell, that shows this text. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("not on screen: " + text, v != null);
        // Climbs from the matched TextView to the first ancestor that is either a direct
        // RecyclerView child (a list row) or an ll_content medal cell. That element is what
        // carries the click listener.
        while (!(v.getParent() instanceof RecyclerView) && v.getId() != R.id.ll_content) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The medal cell (ll_content) showing this name, or null. */
    private static View cell(View root, String name) {
        View v = find(root, name);
        // Returns null when the text is not found or when no ll_content encloses it; the root's
        // parent is not a View, which ends the climb.
        while (v != null && v.getId() != R.id.ll_content) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static View find(View v, String text) {
        // Subtrees that are not VISIBLE are skipped whole, so hidden copies of a label are never
        // matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so spanned text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first search in child order; the first match wins when a label appears twice.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
