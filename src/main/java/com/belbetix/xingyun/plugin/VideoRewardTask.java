/*
 * Runs on the main executor to pick an ad scene from the task type and show a reward video. It
 * passes a callback that holds this task, so the later reward request reuses the same values.
 */
package com.belbetix.xingyun.plugin;

import app.ad.reward.RewardVideoAdManager;

public class VideoRewardTask implements Runnable {
    public final JsUtils jsUtils;
    public final String taskType;
    public final String transmitParam;

    public VideoRewardTask(JsUtils jsUtils, String taskType, String transmitParam) {
        this.jsUtils = jsUtils;
        this.taskType = taskType;
        this.transmitParam = transmitParam;
    }

    @Override
    public void run() {
        String scene = "";
        // Only task_video and dzp_sm_video map to a scene; any other type, including null, keeps
        // the empty scene, because the literal's equals returns false for null.
        if ("task_video".equals(taskType)) {
            scene = "taskcenter_videotask_rewardvideo";
        } else if ("dzp_sm_video".equals(taskType)) {
            scene = "taskcenter_bigwheel_rewardvideo";
        }
        RewardVideoAdManager.getInstance().showRewardVideo(JsUtils.getActivity(jsUtils), scene, new VideoRewardCallback(this));
    }
}
