package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.WebViewActivity;
import com.belbetix.xingyun.fragment.FragmentZou;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.model.request.reward.NewHandRewardRequest;
import com.belbetix.xingyun.model.request.zou.WalkInfoRequest;
import com.belbetix.xingyun.model.request.zou.WalkRewardRequest;
import com.belbetix.xingyun.widget.RedPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ad.report.security.AesCrypto;
import app.device.PrefsStore;
import app.dialog.GuideDialog;
import app.dialog.NewHandReceiveDialog;
import app.dialog.RedPacketDialog;
import app.util.CipherKeys;
import standin.StandInServer;

/** Issue 6: the walk tab's rewards, each through a reward video to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class WalkRewardTest {

    @Test
    public void stepAndCornerRewardsAreCreditedOnceAndShownInRewardDialog() throws Exception {
        AppHost.boot();
        String mobile = "13800000601";
        String token = AppHost.signIn(mobile);
        StandInServer.User user = AppHost.server.userByMobile(mobile);
        user.newUserPaid = true; // a user who has had the new-user packet and seen the guide
        // This stored flag goes with newUserPaid above, so neither the new-user packet nor the
        // guide opens over the tab.
        PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
        // Reports 1500 steps to the server before the app starts, so the walk info the tab loads
        // already holds them. The same 1500 appears later in the hand-built claim payload.
        WalkInfoRequest walked = new WalkInfoRequest();
        walked.setWork(1500L);
        AppHost.post("/walk/walkInfo", walked);

        MainActivity main = AppHost.startApp();
        FragmentZou zou = zou(main);
        // the layout already reads 步数换金币: wait for the server's walk info, not the label
        AppHost.waitUntil(() -> zou.walkInfo != null, 10000);
        assertEquals("步数换金币", zou.stepChangeCoinText.getText().toString());
        AppHost.idle(3000); // the poll brings the step count to the tab
        // Snapshots make the later checks relative to this point: the step claim adds 150 and the
        // corner packet adds 45, giving before + 195.
        int before = AppHost.server.balance(token);
        int claims = AppHost.server.requestCount("/walk/walkReward");

        // a packet given up without its video: feed ads come back
        zou.stepChangeCoinText.performClick();
        // Waits up to 10 s for the red packet dialog to become the latest dialog, because the tap
        // is handled asynchronously.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog, 10000);
        assertFalse(zou.adEnabled);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward_give_up).performClick();
        assertTrue(zou.adEnabled);

        // This second tap goes through the video. The give-up above sent no claim, which is why
        // exactly one walkReward request is expected below.
        zou.stepChangeCoinText.performClick();
        RewardResult step = claimThroughVideo(zou);
        System.out.println("step reward: " + step.text);
        // The bracketed pieces come from AppHost.texts over the dialog's window: title, amount and
        // coin label.
        assertTrue(step.text, step.text.contains("[步数兑换] [+150] [+150金币]"));
        assertEquals(before + 150, AppHost.server.balance(token));
        assertEquals(claims + 1, AppHost.server.requestCount("/walk/walkReward"));
        // The button label changes only once the claim is through, so waiting for it keeps the
        // later steps from racing the tab's refresh.
        AppHost.waitUntil(() -> "继续努力".contentEquals(zou.stepChangeCoinText.getText()), 10000);
        // Closing the reward dialog leaves the corner packets free to be tapped.
        step.dialog.findViewById(R.id.tv_reward_ok).performClick();

        // Takes the first visible corner packet, checked in the order left-bottom, right-top,
        // right-bottom. slot keeps the name that goes into the claim payload for that view.
        RedPackage packet = null;
        String slot = null;
        String[] slots = {"leftbottom", "righttop", "rightbottom"};
        RedPackage[] views = {zou.floatLeftBottom, zou.floatRightTop, zou.floatRightBottom};
        for (int i = 0; i < slots.length && packet == null; i++) {
            if (views[i].getVisibility() == View.VISIBLE) {
                packet = views[i];
                slot = slots[i];
            }
        }
        // If no packet is visible, the screen dump becomes the failure message.
        assertNotNull(AppHost.screen(main), packet);
        packet.performClick();
        RewardResult corner = claimThroughVideo(zou);
        System.out.println(slot + " packet: " + corner.text);
        assertTrue(corner.text, corner.text.contains("[运动红包] [+45] [+45金币]"));
        // 150 from the step reward plus 45 from the corner packet.
        assertEquals(before + 195, AppHost.server.balance(token));
        // Waits until the fragment holds the server's current key, so the hand-built claim below
        // uses today's key rather than a stale one.
        AppHost.waitUntil(() -> user.walk.redkey.equals(zou.redKey), 10000); // the tab reloaded

        // the same slot claimed again, with today's fresh key: refused, nothing credited
        WalkRewardRequest sameSlot = new WalkRewardRequest();
        // The payload is '#'-separated: "red", the slot, the step count 1500, the key, and the
        // time in Unix seconds. For example: red#leftbottom#1500#<key>#<seconds>.
        sameSlot.setData(encrypt("red#" + slot + "#1500#" + zou.redKey + "#" + System.currentTimeMillis() / 1000));
        JSONObject again = AppHost.post("/walk/walkReward", sameSlot);
        // The whole JSON reply is the failure message. The refusal text arrives in msg_desc.
        assertEquals(again.toJSONString(), "该红包今天已领取", again.getString("msg_desc"));
        assertEquals(before + 195, AppHost.server.balance(token));

        zou.awardWayLayout.performClick(); // the help page
        // Robolectric records the intent the click started, so the test can read the target class
        // without launching it.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
    }

    @Test
    public void newUserPacketIsPaidOnceThenTheGuideLeadsToItsPacket() throws Exception {
        AppHost.boot();
        String token = AppHost.signIn("13800000602");
        MainActivity main = AppHost.startApp();
        FragmentZou zou = zou(main);
        AppHost.waitUntil(() -> zou.newHandRewardDialog != null && zou.newHandRewardDialog.isShowing(), 10000);
        System.out.println("new user: " + texts(zou.newHandRewardDialog));
        zou.newHandRewardDialog.findViewById(R.id.rl_nh_receive).performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewHandReceiveDialog, 10000);
        Dialog received = ShadowDialog.getLatestDialog();
        System.out.println("received: " + texts(received));
        assertTrue(texts(received).contains("新人红包到账1000金币"));
        // The balance goes from 0 to 1000, which shows a fresh user starts at zero and the packet
        // is credited once.
        assertEquals(1000, AppHost.server.balance(token));

        View earnMore = received.findViewById(R.id.tv_nh_earn_more);
        // The earn-more button only becomes visible when the dialog's progress bar is full, so the
        // test waits for it.
        AppHost.waitUntil(() -> earnMore.getVisibility() == View.VISIBLE, 10000);
        NewHandReceiveDialog full = (NewHandReceiveDialog) received;
        // Once full, the progress runnable must no longer be queued on the dialog's handler.
        assertFalse("the full bar stops ticking", full.handler.hasCallbacks(full.progressRunnable));
        earnMore.performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GuideDialog, 10000);
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        LottieAnimationView finger = guide.findViewById(R.id.lottieAnimationView);
        AppHost.waitUntil(() -> finger.getComposition() != null, 10000); // assets/guide_finger.json loaded
        // Robolectric keeps windows at GONE; on a phone the shown window makes the drawable visible
        finger.getDrawable().setVisible(true, false);
        assertTrue(finger.isAnimating());
        System.out.println("guide: " + texts(guide) + ", finger animation of "
                + finger.getComposition().getDurationFrames() + " frames playing");
        // Tapping the guide's background opens the guide's own red packet, which then goes through
        // the same video path.
        guide.findViewById(R.id.rl_guide_bg).performClick();
        RewardResult guidePacket = claimThroughVideo(zou);
        assertTrue(guidePacket.text, guidePacket.text.contains("[新手红包] [+100] [+100金币]"));
        // 1000 from the new-user packet plus 100 from the guide packet.
        assertEquals(1100, AppHost.server.balance(token));

        // paid once: the server no longer offers it, and a second claim is refused
        assertEquals(0, AppHost.post("/new/info", new CommonRequest()).getIntValue("isNewUserRed"));
        NewHandRewardRequest second = new NewHandRewardRequest();
        // The payload is "newuser_red#" plus the request's own optime, encrypted the same way the
        // app encrypts it.
        second.setData(encrypt("newuser_red#" + second.getOptime()));
        JSONObject again = AppHost.post("/new/reward", second);
        assertEquals("新人红包已领取", again.getString("msg_desc"));
        assertEquals(1100, AppHost.server.balance(token));
    }

    /**
     * Keeps the dialog as well as its text, so the caller can close it afterwards (the step test
     * taps its OK button).
     */
    private static final class RewardResult {
        Dialog dialog;
        String text;
    }

    /** Taps the red packet dialog, lets the video play to its reward, and waits for RewardDialog. */
    private static RewardResult claimThroughVideo(FragmentZou zou) {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_video_redbag).performClick();
        // The previous reward dialog is remembered so the wait ends only on a new one. Without
        // this, a dialog left from an earlier claim would satisfy the wait at once. The 15 s limit
        // leaves room for the video.
        Dialog old = zou.rewardDialog;
        AppHost.waitUntil(() -> zou.rewardDialog != null && zou.rewardDialog != old && zou.rewardDialog.isShowing(), 15000);
        RewardResult r = new RewardResult();
        r.dialog = zou.rewardDialog;
        r.text = texts(zou.rewardDialog);
        return r;
    }

    /** The claim data as the app builds it: encrypted with the key derived from the user pic URL. */
    private static String encrypt(String plain) {
        // The key is derived from the stored user picture URL and a salt string, then used with
        // AesCrypto.
        return AesCrypto.encrypt(plain, CipherKeys.deriveKey(PrefsStore.getUrlUserPic(), "YOUR_CIPHER_SALT"));
    }

    private static FragmentZou zou(MainActivity main) {
        // orElseThrow fails the test if no FragmentZou is attached.
        return (FragmentZou) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentZou).findFirst().orElseThrow();
    }

    private static String texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }
}
