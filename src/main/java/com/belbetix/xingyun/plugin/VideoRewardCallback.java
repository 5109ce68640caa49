/*
 * Receives ad events for one VideoRewardTask. When the ad reports onAdRewarded, it asks
 * RewardVideoAdManager to request the reward with that task's activity, type and transmit
 * parameter; closing or failing triggers nothing here.
 */
package com.belbetix.xingyun.plugin;

import app.ad.reward.RewardVideoAdManager;

public class VideoRewardCallback implements RewardVideoAdManager.AdCallback {
    public final VideoRewardTask videoRewardTask;

    public VideoRewardCallback(VideoRewardTask videoRewardTask) {
        this.videoRewardTask = videoRewardTask;
    }

    @Override
    public void onAdRewarded() {
        RewardVideoAdManager.getInstance().requestReward(JsUtils.getActivity(videoRewardTask.jsUtils), videoRewardTask.taskType, videoRewardTask.transmitParam);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed() {

    }
}
