/*
 * Drives the ad flows of the running app under Robolectric against the local test server. The
 * flows are the splash and native feeds at start, reward videos shown through RewardVideoAdManager
 * with their callbacks recorded in order, and the empty-source, failed-source and review-mode
 * branches. They also cover the task-center reward credited to the user's balance and a source
 * entry without a platform type. Each test starts the app through AppHost. The reward-video tests
 * first reset the manager's static singleton and preload flag. Results are checked by visible
 * text, recorded callback names or the ad reports the server collected.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.belbetix.xingyun.activity.InitActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.fragment.FragmentMine;
import com.belbetix.xingyun.fragment.FragmentTask;
import com.zenreren.adsdk.core.ad.XzFeedNativeAdHelper;
import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.net.response.AdSourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.reward.RewardVideoAdManager;
import app.device.PrefsStore;
import app.dialog.LoadingDialog;
import app.dialog.RewardDialog;

/**
 * Ads end to end: the splash at start, the native mix feeds, look_video, reward videos from
 * RewardVideoAdManager through the SDK helpers, the acs stand-in and the stt stand-in, and the
 * video reward (/task/reward) from the task center.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void startShowsSplashThenFeedsAndLookVideoHearsWhy() throws Exception {
        AppHost.boot();
        // Marks the agreement as already given, as AppHost.startApp does, so the launch goes
        // straight through InitActivity to the splash.
        PrefsStore.putInt("SP_FIRSTINIT", 0);
        InitActivity init = AppHost.launch(InitActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash counts as shown once the stt provider's ad text appears anywhere on
        // InitActivity's visible screen.
        AppHost.waitUntil(() -> AppHost.screen(init).contains(XzSttAdProvider.AD_TEXT), 10000);
        MainActivity main = AppHost.follow(MainActivity.class, 10000);

        // look_video: no network can fill it, tab 3 keeps its placeholder and the listener hears why
        AppHost.waitUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("errMsg==")), 10000);
        // Compares the exact class, so any Fragment subclass put into slot 3 would fail this
        // check.
        assertEquals(Fragment.class, main.fragments.get(3).getClass());
        // native mix feeds on the walk tab and the mine tab
        AppHost.waitUntil(() -> AppHost.screen(main).contains(XzSttAdProvider.AD_TEXT), 10000);
        main.findViewById(R.id.rl_mine).performClick();
        // The fragment's view can still be null right after the click, hence the null check inside
        // the wait.
        AppHost.waitUntil(() -> {
            FragmentMine mine = (FragmentMine) main.fragments.get(4);
            return mine.getView() != null && text(mine.getView().findViewById(R.id.fl_ad_container)).contains(XzSttAdProvider.AD_TEXT);
        }, 10000);
        // the splash's events reached the report path
        assertTrue(reported("splash", "ad_request_success"));
    }

    @Test
    public void rewardVideoEndsRewardedThenClosedAndNextShowPlaysTheFreshPreload() throws Exception {
        MainActivity main = AppHost.startApp();
        freshManager();
        String slot = "taskcenter_videotask_rewardvideo";
        List<String> calls = new ArrayList<>();

        RewardVideoAdManager.getInstance().showRewardVideo(main, slot, record(calls));
        // Checked without waiting: showRewardVideo must show the loading dialog synchronously,
        // before any network answer.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog is read again on each poll, so this holds once the dialog carrying the
        // reward video text has replaced the loading dialog as the latest one.
        AppHost.waitUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(XzSttAdProvider.REWARD_VIDEO_TEXT), 10000);
        assertNull(RewardVideoAdManager.loadingDialog); // dismissed and let go
        // The callbacks arrive asynchronously; waiting for two before comparing lets the order
        // check below require rewarded strictly before closed.
        AppHost.waitUntil(() -> calls.size() == 2, 10000);
        assertEquals(List.of("rewarded", "closed"), calls);
        assertTrue(reported(slot, "ad_request_success"));

        // after the close a fresh ad of the slot is preloaded; the next show plays it without the source server
        AppHost.waitUntil(() -> RewardVideoAdManager.preloaded && slot.equals(RewardVideoAdManager.preloadLocation), 10000);
        // Making the server fail this slot shows that the second show plays the preloaded ad. The
        // finally block clears the failure even if a wait times out.
        AppHost.server.adFailLocations.add(slot);
        try {
            RewardVideoAdManager.getInstance().showRewardVideo(main, slot, record(calls));
            // calls keeps the first show's two entries, so the second show is complete at four.
            AppHost.waitUntil(() -> calls.size() == 4, 10000);
            assertEquals(List.of("rewarded", "closed", "rewarded", "closed"), calls);
        } finally {
            AppHost.server.adFailLocations.remove(slot);
        }
    }

    @Test
    public void emptyOrFailedSourceListEndsInOnAdFailedAndReviewModeRewardsAtOnce() throws Exception {
        MainActivity main = AppHost.startApp();
        freshManager();
        String slot = "newuser_redpackets_rewardvideo";
        List<String> calls = new ArrayList<>();
        // With no sources after the slot name, the slot gets an empty source list: the first
        // failure case.
        AppHost.server.setAdSources(slot);
        try {
            RewardVideoAdManager.getInstance().showRewardVideo(main, slot, record(calls));
            AppHost.waitUntil(() -> calls.size() == 1, 10000);
            // Second failure case: one stt source, but the server fails the slot's requests.
            AppHost.server.setAdSources(slot, "stt:REWARDED_VIDEO");
            AppHost.server.adFailLocations.add(slot);
            RewardVideoAdManager.getInstance().showRewardVideo(main, slot, record(calls));
            AppHost.waitUntil(() -> calls.size() == 2, 10000);
        } finally {
            // Restores the single stt source and clears the failure even when an assertion above
            // throws.
            AppHost.server.setAdSources(slot, "stt:REWARDED_VIDEO");
            AppHost.server.adFailLocations.remove(slot);
        }
        assertEquals(List.of("failed", "failed"), calls);
        assertNull(RewardVideoAdManager.loadingDialog); // dismissed and let go

        // review mode: no ad, rewarded at once
        PrefsStore.putInt("SP_IS_ANALYZE", 1);
        // Clears the singleton and preload flag left by the earlier shows before review mode is
        // tried.
        freshManager();
        calls.clear();
        RewardVideoAdManager.getInstance().showRewardVideo(main, slot, record(calls));
        // No wait here: in review mode onAdRewarded must come synchronously inside
        // showRewardVideo, and it must be the only callback, with no closed after it.
        assertEquals(List.of("rewarded"), calls);
        // Leaves review mode and drops the manager built under it, so later tests start from
        // normal mode.
        PrefsStore.putInt("SP_IS_ANALYZE", 0);
        freshManager();
    }

    @Test
    public void taskCenterVideoRewardCreditsUserAndOpensRewardDialog() throws Exception {
        AppHost.boot();
        // A signed-in user gives the server a balance to check and opens the task tab.
        String token = AppHost.signIn("13800000502");
        MainActivity main = AppHost.startApp();
        freshManager();
        main.findViewById(R.id.rl_task).performClick();
        AppHost.idle(500);
        FragmentTask task = (FragmentTask) main.fragments.get(2);
        // Read before the reward, so the check below is relative: a balance of 400 must become
        // 500.
        int before = AppHost.server.balance(token);

        // what the task center page calls through its JS bridge
        task.jsUtils.showVideoAndReward("task_video", "t1");
        // The balance is asserted only after a RewardDialog has become the latest dialog.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog, 15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(before + 100, AppHost.server.balance(token));
        assertTrue(dialog.isShowing() && text(dialog.getWindow().getDecorView()).contains("+100"));
        // the reward dialog carries its pop_native_mix feed
        AppHost.waitUntil(() -> text(dialog.getWindow().getDecorView()).contains(XzSttAdProvider.AD_TEXT), 10000);
    }

    @Test
    public void sourceWithoutPlatformTypeIsPassedOverToTheNoFillError() throws Exception {
        AppHost.startApp();
        List<String> errors = new ArrayList<>();
        XzFeedNativeAdHelper helper = XzFeedNativeAdHelper.get();
        // Set directly on the shared helper; each error message the helper reports is appended to
        // errors.
        helper.mFeedNativeAdListener = errors::add;
        // A single SourceInfoListBean with no fields set, so its platform type is absent and the
        // helper has no other source to fall back to.
        helper.mAdConfig = new XzAdConfig(List.of(new AdSourceBean.SourceInfoListBean()), new HashMap<>(), "feed_native");
        // Starts at index 0, so the blank source is the first and only one tried.
        helper.loadAdIndex = 0;
        helper.loadSdkAd("FEED_NATIVE", false);
        AppHost.waitUntil(() -> errors.size() == 1, 10000);
        assertTrue(errors.get(0), errors.get(0).contains("没有请求到信息流自渲染广告"));
    }

    /** A manager built now (its singleton and preload state outlive a test). */
    private static void freshManager() {
        // instance and preloaded are static, so without this a manager and its preloaded ad would
        // carry over into the next test.
        RewardVideoAdManager.instance = null;
        RewardVideoAdManager.preloaded = false;
    }

    /**
     * Appends one word per callback, so a test can assert both which callbacks fired and in what
     * order.
     */
    private static RewardVideoAdManager.AdCallback record(List<String> calls) {
        return new RewardVideoAdManager.AdCallback() {
            @Override
            public void onAdFailed() {
                calls.add("failed");
            }

            @Override
            public void onAdRewarded() {
                calls.add("rewarded");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }
        };
    }

    /**
     * Holds the report list's monitor while streaming over it. A report matches when
     * target.adLocationCode equals location and extendParam.event equals event. Reports without a
     * target are skipped.
     */
    private static boolean reported(String location, String event) {
        synchronized (AppHost.server.adReports) {
            return AppHost.server.adReports.stream().anyMatch(r -> {
                JSONObject target = r.getJSONObject("target");
                return target != null && location.equals(target.getString("adLocationCode"))
                        && event.equals(r.getJSONObject("extendParam").getString("event"));
            });
        }
    }

    /**
     * Unlike AppHost.texts, this ignores visibility and takes every TextView, empty ones included,
     * each followed by a space, so text in hidden children still counts.
     */
    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
