/*
 * Shows reward video ads through XzAdSdkManager and reports earned rewards to the server.
 * showRewardVideo is the entry point: it rewards at once when ads are disabled, plays a preloaded
 * ad when a fresh one exists for the same location, and otherwise loads and plays a new one. Both
 * play paths show a shared loading dialog until the ad appears or fails, and closing an ad starts
 * a new preload for that location. The static preload fields are shared by all instances; a
 * preload success sets them and showing a preloaded ad clears the flag. requestReward separately
 * posts an encrypted reward claim and shows a reward dialog when the server grants it.
 */
package app.ad.reward;

import android.app.Activity;
import android.util.Log;

import app.ad.report.AdLog;
import app.dialog.LoadingDialog;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.constants.ApiPaths;
import app.ad.report.security.AesCrypto;
import app.util.CipherKeys;
import app.util.Logger;
import app.util.StringUtils;
import app.util.TimeUtil;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.model.request.reward.RewardVideoRequest;
import com.belbetix.xingyun.model.response.reward.RewardResponse;
import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;

import org.xutils.http.RequestParams;

/**
 * 激励视频广告管理类
 */
public class RewardVideoAdManager {

    /**
     * Becomes true when a preload succeeds and false when showRewardVideo uses the preloaded ad or
     * an ad control error arrives; it is only meaningful together with preloadTime and
     * preloadLocation.
     */
    public static boolean preloaded = false;
    /**
     * TimeUtil.now() value recorded at preload success; a preload counts as fresh while the
     * current time minus this value is under 1200.
     */
    public static long preloadTime;
    /**
     * Location code of the last successful preload; a fresh preload is reused only for this exact
     * code.
     */
    public static String preloadLocation = "";
    /**
     * Static, so at most one loading dialog is referenced at a time across all calls; showLoading
     * replaces it and dismissLoading clears it.
     */
    public static LoadingDialog loadingDialog;
    public Activity activity;
    public String tag = RewardVideoAdManager.class.getSimpleName();
    /**
     * Read once in the constructor; when true, showRewardVideo grants the reward without showing
     * any ad.
     */
    public boolean adDisabled;


    public static RewardVideoAdManager instance;

    /**
     * Created lazily on the first call and reused afterwards; the public constructor can still
     * create other instances, and these share the static preload state.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdManager();
        }
        return instance;
    }

    /**
     * adDisabled is true only when PrefsStore.getIsAnalyze() returns 1; later changes to that
     * preference do not affect an existing instance.
     */
    public RewardVideoAdManager() {
        this.adDisabled = PrefsStore.getIsAnalyze() == 1;
    }

    /**
     * Receives the outcome of showRewardVideo; onAdRewarded and onAdClosed can both fire for one
     * ad, while onAdFailed covers load, control and cache errors.
     */
    public interface AdCallback {
        void onAdFailed();

        void onAdRewarded();

        void  onAdClosed();

    }


    /**
     * Loads and shows an ad in one SDK call, used when no fresh preload matches; the loading
     * dialog shown here is dismissed when the ad shows or on any error callback.
     */
    private void loadRewardVideo(final Activity activity, final String adLocation, final RewardVideoAdManager.AdCallback callback) {
        XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel = new XzRewardVideoAdSettingModel();
        xzRewardVideoAdSettingModel.setAdLocationCode(adLocation);
        showLoading(activity);
        AdLog.log(" <------------loadRewardVideoAd --------------------> " );
        XzAdSdkManager.get().loadRewardVideoAd(activity, xzRewardVideoAdSettingModel, new IXzRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow(XzAdCallbackModel xzAdCallbackModel) {
               dismissLoading();
            }

            @Override
            public void onAdError(String errMsg) {
                dismissLoading();
               callback.onAdFailed();
            }

            @Override
            public void onAdControlError(String errMsg) {
                dismissLoading();
                callback.onAdFailed();
            }

            @Override
            public void onAdClose() {
                // The caller hears about the close before the next preload for the same location
                // starts, so a later showRewardVideo within the freshness window can skip loading.
                callback.onAdClosed();
                preloadRewardVideo(activity, adLocation);
            }

            @Override
            public void onAdReward() {
                callback.onAdRewarded();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClick(XzAdCallbackModel xzAdCallbackModel) {

            }

            @Override
            public void onVideoCacheFailed(int code, String errMsg) {
                dismissLoading();
                callback.onAdFailed();
            }


        });
    }


    /**
     * With an empty location it returns without calling any callback method, so the caller gets no
     * result at all.
     */
    public void showRewardVideo(final Activity activity, final String adLocation, final RewardVideoAdManager.AdCallback callback) {
        if(adDisabled) {
            callback.onAdRewarded();
            return;
        }

        if (StringUtils.isEmpty(adLocation)) {
            return;
        }
        long current = TimeUtil.now();
        // 预加载结果仍在有效期内且广告位相同时直接展示
        boolean canshow = preloaded && current - preloadTime < 1200L && adLocation.equals(preloadLocation);

        // Example: preload succeeded at time 1000 for location "A"; a call at 2100 for "A" gives a
        // difference of 1100, under 1200, so the preloaded ad is shown, while a call at 2300 or
        // for "B" loads a new ad.
        if (canshow) {
            showPreloadedVideo(activity, adLocation, callback);
            // Clearing the flag keeps the same preloaded ad from being used twice; the next
            // preload starts when this ad closes.
            preloaded = false;
        } else {
            loadRewardVideo(activity, adLocation, callback);
        }
    }

    /**
     * Plays the ad the SDK already holds from preloadRewardVideo; no location is passed to the
     * SDK, so this relies on the caller having matched preloadLocation.
     */
    private void showPreloadedVideo(final Activity activity, final String adLocation, final RewardVideoAdManager.AdCallback callback) {
        AdLog.log(" <------------showPreloadVideoAD --------------------> " );
        showLoading(activity);
        XzAdSdkManager.get().showPreloadRewardVideoAd(activity, new IXzRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow(XzAdCallbackModel xzAdCallbackModel) {
                dismissLoading();
            }

            @Override
            public void onAdError(String errMsg) {
                dismissLoading();
                callback.onAdFailed();
            }

            @Override
            public void onAdControlError(String errMsg) {
                dismissLoading();
                callback.onAdFailed();
            }

            @Override
            public void onAdClose() {
                Log.d("showPreloadVideoAD", "onAdClose: ==========================");
                callback.onAdClosed();
                // Same replenishing step as in loadRewardVideo, keeping the next show for this
                // location fast.
                preloadRewardVideo(activity, adLocation);
            }

            @Override
            public void onAdReward() {
                callback.onAdRewarded();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClick(XzAdCallbackModel xzAdCallbackModel) {

            }

            @Override
            public void onVideoCacheFailed(int code, String errMsg) {
                dismissLoading();
                callback.onAdFailed();
            }
        });
    }


    /**
     * 预加载激励视频广告
     */
    public void preloadRewardVideo(final Activity activity, final String adLocation) {

        long current = TimeUtil.now();
        // Same freshness test as showRewardVideo, so repeated preload calls for one location
        // within the window make no SDK request.
        boolean alreadyPreloaded = preloaded && current - preloadTime < 1200L && adLocation.equals(preloadLocation);
        if (alreadyPreloaded) {
            return;
        }
        XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel = new XzRewardVideoAdSettingModel();
        xzRewardVideoAdSettingModel.setAdLocationCode(adLocation);

        xzRewardVideoAdSettingModel.setPreloadAd(true);
        XzAdSdkManager.get().preloadRewardVideoAd(activity, xzRewardVideoAdSettingModel, new IXzPreloadRewardVideoResultListener() {
            @Override
            public void preloadSuccess() {
                // State is recorded only here, on SDK success; preloadFailed leaves any earlier
                // preload state unchanged.
                preloaded = true;
                preloadTime = TimeUtil.now();
                preloadLocation = adLocation;
            }

            @Override
            public void preloadFailed(String errMsg) {

            }

            @Override
            public void onAdControlError(String errMsg) {
                // A control error drops any earlier preload, so the next showRewardVideo loads
                // afresh.
                preloaded = false;
            }
        });
    }


    /**
     * 发送网络请求
     */
    public void requestReward(final Activity activity, final String ctype, final String transmitParam) {
        // Builds the claim from ctype and transmitParam, adds an encrypted data field, and posts
        // it as JSON to the reward path with an sppid header.
        RewardVideoRequest rewardVideoReq = new RewardVideoRequest();
        rewardVideoReq.setCtype(ctype);
        rewardVideoReq.setTransmit_param(transmitParam);
        try {
            // The AES key is derived from the stored user picture URL preference and a constant;
            // if derivation or encryption throws, data stays unset and the request is still sent.
            String key = CipherKeys.deriveKey(PrefsStore.getUrlUserPic(), "REPLACE_ME_KEY16");
            // Plain text is optime, ctype and transmitParam joined by '#', so optime T, ctype
            // "walk" and param "x" give "T#walk#x".
            String content = rewardVideoReq.getOptime() + "#" + ctype + "#" + transmitParam;
            String data = AesCrypto.encrypt(content, key);
            rewardVideoReq.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestParam = JSON.toJSONString(rewardVideoReq);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + ApiPaths.WALK_VIDEO_REWARD_PATH);
        params.addHeader("sppid", rewardVideoReq.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestParam);
        Logger.log(tag, "request " + requestParam);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {

            @Override
            public void onSuccess( String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        RewardResponse response = JSON.parseObject(result, RewardResponse.class);
                        // Only ret_code 1 counts as a granted reward and shows the dialog with the
                        // server's tips; any other code, or a null parse result, shows nothing.
                        if (response != null && response.getRet_code() == 1) {
                           Navigator.getInstance().showRewardDialog(activity,"",response.getTips(),"恭喜获得");
                        }
                    } catch (Exception e) {
                        // Parse errors are caught here, so a malformed body only produces a log
                        // line.
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }

            }

            @Override
            public void onError(String errorMsg) {
                Log.e(tag, "网络请求失败");
            }

        });
    }




    /**
     * Dismisses any previous dialog first so the static reference never hides an older open one;
     * the new dialog is created even for a finishing activity but shown only when it is not
     * finishing, and exceptions are printed and ignored.
     */
    private void showLoading(Activity activity) {
        dismissLoading();
        try {
            loadingDialog = new LoadingDialog(activity);
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the reference makes repeated calls from several SDK callbacks harmless; errors while
     * dismissing are printed and ignored.
     */
    private void dismissLoading() {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
