/*
 * Runs the walking page: a step progress ring, distance, duration and calories from the server, up
 * to four floating red-packet bubbles, a step-to-coin button and a feed ad slot. requestWalkInfo
 * sends the cached step count, stores the reply in walkInfo, and updateWalkViews places new
 * packets in random empty positions, saving each position's state to PrefsStore. A tap goes
 * through handleFloatClick to showRedPacketReward, which plays a reward video directly or through
 * a dialog, then requestWalkReward sends an encrypted claim; on success that slot is cleared, walk
 * info reloads and a reward popup opens. A Handler loop refreshes every 30 seconds while the page
 * is visible, and adEnabled pauses feed ads during a reward flow.
 */
package com.belbetix.xingyun.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import app.ad.report.security.AesCrypto;
import app.util.CipherKeys;
import app.util.Logger;
import app.util.StringUtils;
import app.ad.reward.RewardVideoAdManager;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.dialog.GuideDialog;
import app.dialog.NewHandReceiveDialog;
import app.dialog.NewHandRewardDialog;
import app.dialog.RedPacketDialog;
import app.dialog.RewardDialog;
import app.config.util.ScreenUtils;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseFragment;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.event.StepSetEvent;
import com.belbetix.xingyun.model.event.StepUpdateEvent;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.model.request.reward.NewHandRewardRequest;
import com.belbetix.xingyun.model.request.zou.WalkInfoRequest;
import com.belbetix.xingyun.model.request.zou.WalkRewardRequest;
import com.belbetix.xingyun.model.response.reward.NewHandReceiveResponse;
import com.belbetix.xingyun.model.response.reward.NewHandRewardInfoResponse;
import com.belbetix.xingyun.model.response.zou.WalkInfoResponse;
import com.belbetix.xingyun.model.response.zou.WalkRewardResponse;
import com.belbetix.xingyun.process.CircleProgress;
import com.belbetix.xingyun.widget.RedPackage;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class FragmentZou extends BaseFragment implements View.OnClickListener {

    public LinearLayout rootLayout;
    public ScrollView scrollView;
    public TextView walkDistanceText;
    public TextView walkTimeText;
    public TextView walkCalorieText;
    public RedPackage floatLeftTop;
    public RedPackage floatLeftBottom;
    public RedPackage floatRightTop;
    public RedPackage floatRightBottom;
    public TextView stepChangeCoinText;
    public LinearLayout awardWayLayout;
    public FrameLayout adContainer;
    public CircleProgress circleProgress;
    public SwipeRefreshLayout refreshLayout;
    public RewardDialog rewardDialog;
    public RedPacketDialog redPacketDialog;
    public NewHandRewardDialog newHandRewardDialog;

    /**
     * Base translationY values for each bubble's bobbing animation, read once in initViews from
     * the views' getTop().
     */
    public int leftTopY;
    public int leftBottomY;
    public int rightTopY;
    public int rightBottomY;

    /**
     * Server-issued key copied from walkInfo in updateWalkViews; it is sent inside the encrypted
     * reward payload.
     */
    public String redKey;
    /**
     * Server packet count; the polling handler stops requesting walk info once it reaches 4, the
     * number of bubble positions.
     */
    public int redPacketCount = 0;
    /**
     * Per-position state: 1 means a packet is placed there, 0 means empty. Each mirrors a SP_ZOU_*
     * integer in PrefsStore so placements survive restarts.
     */
    public int leftTopState;
    public int leftBottomState;
    public int rightTopState;
    public int rightBottomState;

    //走一走首页详情返回
    public WalkInfoResponse walkInfo;

    //走一走数据
    public long walkSteps = 0;

    public boolean isPending = false;
    /**
     * Gates loadFeedAd. Cleared when a reward flow starts and set back when the flow ends, fails
     * or is rejected.
     */
    public boolean adEnabled = true;

    //记录fragment不可见时间
    public long lastHiddenTime;
    //按时间间隔刷新fragment
    public final int refreshInterval = 30000;
    /**
     * Assigned in the constructor so it can repost itself; each run sends message 200 and
     * schedules itself refreshInterval ms later.
     */
    public final Runnable refreshRunnable;

    //是否跳过视频广告
    public boolean skipRewardVideo = false;
    /**
     * Whether the guide has been seen. Reloaded from PrefsStore on every updateWalkViews, it
     * decides whether a hidden top-left bubble may reappear and is passed to RedPacketDialog.
     */
    public boolean showGuide = PrefsStore.isZouShowGuide();
    /**
     * Set by the new-user video's onAdRewarded and read in its onAdClosed to choose between
     * claiming the gift and showing the guide.
     */
    public boolean rewardEarned = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Polling tick: walk info is reloaded only while fewer than four packets exist, so
                // a full page stops polling the server.
                case 200:
                    if (redPacketCount < 4) {
                        requestWalkInfo();
                    }
                    break;
            }
        }
    };

    public FragmentZou() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The message goes out before the repost, so a start with delay 0 refreshes at
                // once and then at 30 s, 60 s and so on until removeCallbacks.
                handler.sendEmptyMessage(200);
                handler.postDelayed(this, refreshInterval);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each bubble id maps to the key string that handleFloatClick, saveFloatState and
        // requestWalkReward all compare against.
        switch (v.getId()) {
            case R.id.tv_floatLeftTop:
                handleFloatClick("lefttop");
                break;
            case R.id.tv_floatLeftBottom:
                handleFloatClick("leftbottom");
                break;
            case R.id.tv_floatRightTop:
                handleFloatClick("righttop");
                break;
            case R.id.tv_floatRightBottom:
                handleFloatClick("rightbottom");
                break;
            case R.id.tv_stepChangeCoin:
                handleFloatClick("step");
                break;
            case R.id.ll_awardWay:
                // The help page opens only after a walk info reply has been parsed and it carries
                // a non-empty help URL.
                if (walkInfo != null) {
                    if (!TextUtils.isEmpty(walkInfo.getHelpurl())) {
                        Navigator.getInstance().openWebView(getActivity(), walkInfo.getHelpurl());
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zou, container, false);
        // Views must be bound before requestWalkInfo, because its callbacks touch refreshLayout
        // and the text views.
        initViews(view);
        //请求走一走首页详情
        requestWalkInfo();
        loadFeedAd();
        //启动定时器
        handler.postDelayed(refreshRunnable, 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止定时器
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            long currentTime = System.currentTimeMillis();
            // Ads reload only after a long absence: hidden at 100000 ms and shown at 140000 ms
            // gives 40000 > 30000, so a new ad loads; a 20000 ms gap keeps the old one.
            // lastHiddenTime starts at 0, so the first reveal always reloads.
            if (currentTime - lastHiddenTime > refreshInterval) {
                loadFeedAd();
            }
            //启动定时器
            handler.postDelayed(refreshRunnable, 0);
        } else {
            // Hide time is stored for the 30-second ad check, and polling stops so a hidden page
            // makes no requests.
            lastHiddenTime = System.currentTimeMillis();
            //停止定时器
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 监听每次更新的进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepUpdateEvent(StepUpdateEvent event) {
        //计步进度更新
        updateStepProgress();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.ll_root);
        scrollView = view.findViewById(R.id.scrollView);
        walkDistanceText = view.findViewById(R.id.tv_walkDistance);
        walkTimeText = view.findViewById(R.id.tv_walkTime);
        walkCalorieText = view.findViewById(R.id.tv_walkCalorie);
        floatLeftTop = view.findViewById(R.id.tv_floatLeftTop);
        floatLeftBottom = view.findViewById(R.id.tv_floatLeftBottom);
        floatRightTop = view.findViewById(R.id.tv_floatRightTop);
        floatRightBottom = view.findViewById(R.id.tv_floatRightBottom);
        // These readings become the start and end values of each bubble's translationY animation.
        leftTopY = floatLeftTop.getTop();
        leftBottomY = floatLeftBottom.getTop();
        rightTopY = floatRightTop.getTop();
        rightBottomY = floatRightBottom.getTop();
        stepChangeCoinText = view.findViewById(R.id.tv_stepChangeCoin);
        awardWayLayout = view.findViewById(R.id.ll_awardWay);

        // 设置点击监听器
        floatLeftTop.setOnClickListener(this);
        floatLeftBottom.setOnClickListener(this);
        floatRightTop.setOnClickListener(this);
        floatRightBottom.setOnClickListener(this);
        stepChangeCoinText.setOnClickListener(this);
        awardWayLayout.setOnClickListener(this);

        adContainer = view.findViewById(R.id.fl_ad_container);
        circleProgress = view.findViewById(R.id.circle_progress_bar);

        // In review mode, the help entry is hidden and the labels switch to points wording.
        if (isReviewMode()) {
            awardWayLayout.setVisibility(View.GONE);
        } else {
            awardWayLayout.setVisibility(View.VISIBLE);
        }

        // 初始化 SwipeRefreshLayout 并设置监听器
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads both the ad and walk info; the spinner is stopped in
        // requestWalkInfo's callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新广告
                loadFeedAd();
                //刷新走一走UI
                requestWalkInfo();
            }
        });

        //请求是否显示新用户奖励
        requestNewHandInfo();
    }

    /**
     * Asks /new/info whether a new-user reward is available. Requests in this class share one
     * pattern: a request object serialised to JSON as the body, with an sppid header computed by
     * that same object.
     */
    private void requestNewHandInfo() {
        if (getActivity() == null) {
            return;
        }
        BaseAbsRequest baseAbsRequest = new CommonRequest();
        String json = JSON.toJSONString(baseAbsRequest);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/new/info");
        params.addHeader("sppid", baseAbsRequest.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.log(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                // A network error still lets the user continue to the guide and video preload.
                showGuideAndPreloadVideo();
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String jsonResult) {
                if (!StringUtils.isEmpty(jsonResult)) {
                    try {
                        NewHandRewardInfoResponse response = JSON.parseObject(jsonResult, NewHandRewardInfoResponse.class);
                        // The new-user dialog shows only when ret_code and isNewUserRed are both
                        // 1. Every other outcome, including network errors, empty bodies and parse
                        // failures, falls through to showGuideAndPreloadVideo.
                        if (response != null && response.getRet_code() == 1 && response.getIsNewUserRed() == 1) {
                            //显示新人奖弹窗
                            showNewHandRewardDialog(response.getRemark());
                        } else {
                            showGuideAndPreloadVideo();
                        }
                    } catch (Exception e) {
                        showGuideAndPreloadVideo();
                        Log.e(tag, "NewHandRewardInfoResponse解析失败");
                    }
                } else {
                    showGuideAndPreloadVideo();
                    Log.e(tag, "网络请求失败");
                }
            }
        });
    }

    /**
     * 更新进度
     */
    private void updateStepProgress() {
        // The persisted sum is the source of truth; caching it in walkSteps makes the next walk
        // info and reward requests report it.
        long curStepCount = PrefsStore.getZouStepSum();
        this.walkSteps = curStepCount;
        if (circleProgress != null) {
            circleProgress.setValue(curStepCount);
        }
    }

    /**
     * Posts the cached step count to /walk/walkInfo. It is called at start, by the timer, by
     * pull-to-refresh and after every successful reward claim.
     */
    private void requestWalkInfo() {
        WalkInfoRequest baseRequest = new WalkInfoRequest();
        baseRequest.setWork(walkSteps);
        String json = JSON.toJSONString(baseRequest);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/walk/walkInfo");
        params.addHeader("sppid", baseRequest.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.log(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                // Errors stop the pull-to-refresh spinner so it cannot spin forever.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String jsonResult) {
                refreshLayout.setRefreshing(false);
                if (!StringUtils.isEmpty(jsonResult)) {
                    try {
                        // The field is replaced even when ret_code is not 1, so later clicks read
                        // the newest reply, whichever it was.
                        walkInfo = JSON.parseObject(jsonResult, WalkInfoResponse.class);
                        if (walkInfo != null && walkInfo.getRet_code() == 1) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (walkInfo.getRet_code() == 1) {
                                // Server steps are pushed to the counter only when higher than the
                                // stored local sum, so the local count is never lowered here.
                                if (walkInfo.getWalk() > PrefsStore.getZouStepSum()) {
                                    // Posting StepSetEvent lets the step counter raise its stored
                                    // count; the long is narrowed to int for the event.
                                    EventBus.getDefault().post(new StepSetEvent((int) walkInfo.getWalk()));
                                }
                                // A value of 1 makes showRedPacketReward play the video directly
                                // instead of opening the red-packet dialog first.
                                skipRewardVideo = (walkInfo.getSkip_reward_video() == 1);
                                updateWalkViews();
                            }
                        } else {
                            // A reply whose ret_code is not 1 shows the server's message as a
                            // toast.
                            Navigator.showShortToast(walkInfo.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }
        });
    }

    /**
     * 显示导航弹窗
     */
    private void showGuideDialog() {
        // The top-left bubble is hidden before the activity check, so it disappears even when no
        // dialog opens. updateWalkViews brings it back only once showGuide is true.
        floatLeftTop.setVisibility(View.GONE);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new GuideDialog(getActivity(), new GuideDialog.GuideDismissListener() {
            @Override
            public void onConfirm() {
                // Without a login the guide reward is not offered, and the user goes
                // to openWxLogin instead.
                if (isLoggedIn()) {
                    // Confirming the guide claims a reward with key "guide", which
                    // requestWalkReward sends as position and work "guide".
                    showRedPacketReward("guide");
                } else if (!getActivity().isFinishing()) {
                    Navigator.getInstance().openWxLogin(getActivity());
                }
            }
        }).show();
    }

    /**
     * Both branches preload the same reward video; the only difference is that the guide dialog
     * also opens while its pref flag is still false.
     */
    private void showGuideAndPreloadVideo() {
        // 未显示过导航页面时显示导航页面
        if (!PrefsStore.isZouShowGuide()) {
            //显示导航弹窗
            showGuideDialog();
            //预加载走一走视频
            RewardVideoAdManager.getInstance().preloadRewardVideo(getActivity(), "homepage_redpackets_rewardvideo");
        } else {
            //预加载走一走视频
            RewardVideoAdManager.getInstance().preloadRewardVideo(getActivity(), "homepage_redpackets_rewardvideo");
        }
    }

    /**
     * 数据更新UI
     */
    private void updateWalkViews() {
        // Nothing is drawn until a reply has been parsed.
        if (walkInfo == null) {
            return;
        }

        // Reread here because the reward callbacks write the guide flag straight to prefs.
        showGuide = PrefsStore.isZouShowGuide();

        walkTimeText.setText(walkInfo.getWorkduration());
        walkCalorieText.setText(walkInfo.getCalorie());
        walkDistanceText.setText(walkInfo.getWorkmile());
        // The server count and key replace local values on every refresh.
        redPacketCount = walkInfo.getRed_packet_count();
        redKey = walkInfo.getRedkey();

        // 获取SharedPreferences中的状态
        leftTopState = PrefsStore.getInt("SP_ZOU_LEFTTOP", 0);
        leftBottomState = PrefsStore.getInt("SP_ZOU_LEFTBOTTOM", 0);
        rightTopState = PrefsStore.getInt("SP_ZOU_RIGHTTOP", 0);
        rightBottomState = PrefsStore.getInt("SP_ZOU_RIGHTBOTTOM", 0);

        // 计算已显示的红包数
        int displayedCount = leftTopState + leftBottomState + rightTopState + rightBottomState;

        // 储存现在隐藏的红包位置
        List<String> hiddenPositions = new ArrayList<>();
        int remainingRedPackets = 0;

        // New packets are placed only when the server count exceeds the occupied count. Example:
        // count 3 with only lefttop set gives displayed 1, remaining 2, and three empty positions
        // to choose from.
        if (redPacketCount > displayedCount) {
            remainingRedPackets = redPacketCount - displayedCount;

            if (leftTopState == 0) {
                hiddenPositions.add("lefttop");
            }
            if (leftBottomState == 0) {
                hiddenPositions.add("leftbottom");
            }
            if (rightTopState == 0) {
                hiddenPositions.add("righttop");
            }
            if (rightBottomState == 0) {
                hiddenPositions.add("rightbottom");
            }
        }
        for (int i = 0; i < remainingRedPackets; i++) {
            // Each pick is removed from the list, so no position is chosen twice in one pass.
            int randomIndex = new Random().nextInt(hiddenPositions.size());
            String randomKey = hiddenPositions.get(randomIndex);
            hiddenPositions.remove(randomIndex);
            // saveFloatState updates both the field and the pref, so the display code below
            // already sees the new placements.
            saveFloatState(randomKey, 1);
        }

        // 更新UI
        if (leftTopState == 1) {
            if (isReviewMode()) {
                floatLeftTop.setTipContent("运动积分");
            } else {
                floatLeftTop.setTipContent("运动红包");
            }
            if (floatLeftTop.getVisibility() == View.GONE) {
                if (showGuide) {
                    floatLeftTop.setVisibility(View.VISIBLE);
                    animateFloat(floatLeftTop, leftTopY);
                } else {
                    floatLeftTop.setVisibility(View.GONE);
                }
            } else {
                animateFloat(floatLeftTop, leftTopY);
            }
        } else {
            floatLeftTop.setVisibility(View.GONE);
        }

        if (leftBottomState == 1) {
            if (isReviewMode()) {
                floatLeftBottom.setTipContent("成就积分");
            } else {
                floatLeftBottom.setTipContent("成就红包");
            }
            // The other bubbles start their animation only on the GONE to VISIBLE change, so a
            // refresh does not stack new animations on them.
            if (floatLeftBottom.getVisibility() == View.GONE) {
                floatLeftBottom.setVisibility(View.VISIBLE);
                animateFloat(floatLeftBottom, leftBottomY);
            }
        } else {
            floatLeftBottom.setVisibility(View.GONE);
        }

        if (rightTopState == 1) {
            if (isReviewMode()) {
                floatRightTop.setTipContent("时段积分");
            } else {
                floatRightTop.setTipContent("时段红包");
            }
            if (floatRightTop.getVisibility() == View.GONE) {
                floatRightTop.setVisibility(View.VISIBLE);
                animateFloat(floatRightTop, rightTopY);
            }
        } else {
            floatRightTop.setVisibility(View.GONE);
        }
        if (rightBottomState == 1) {
            if (isReviewMode()) {
                floatRightBottom.setTipContent("随机积分");
            } else {
                floatRightBottom.setTipContent("随机红包");
            }
            if (floatRightBottom.getVisibility() == View.GONE) {
                floatRightBottom.setVisibility(View.VISIBLE);
                animateFloat(floatRightBottom, rightBottomY);
            }
        } else {
            floatRightBottom.setVisibility(View.GONE);
        }

        // 步数换金币
        if (walkInfo.getIsWalkStep() == 1) {
            String nameTip = "步数换";
            if (isReviewMode()) {
                nameTip += "积分";
            } else {
                nameTip += "金币";
            }
            stepChangeCoinText.setText(nameTip);
            stepChangeCoinText.setBackgroundResource(R.drawable.zou_btn_change);
        } else {
            stepChangeCoinText.setText("继续努力");
            stepChangeCoinText.setBackgroundResource(R.drawable.zou_btn_change);
        }
    }

    /**
     * Loads one mixed feed ad into adContainer. It does nothing while adEnabled is false or a
     * reward popup is showing, and it clears the container first so ads never pile up.
     */
    private void loadFeedAd() {
        if (adEnabled) {
            //处理信息流广告
            if (rewardDialog != null && rewardDialog.isShowing()) {
                // 激励弹窗显示，暂停广告加载
                return;
            }
            adContainer.removeAllViews();
            XzFeedAdSettingModel infoFlowSetting = new XzFeedAdSettingModel();
            infoFlowSetting.setAdLocationCode("homepage_native_mix");
            XzAdSdkManager.get().loadFeedNativeAdMix(getActivity(), infoFlowSetting, adContainer, new IXzFeedExpressAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLoaded(XzNativeCpuModel xzNativeCpuModel) {
                }

                @Override
                public void onAdShow(XzAdCallbackModel xzAdCallbackModel) {

                }

                @Override
                public void onAdError(String errMsg) {
                }

                @Override
                public void onAdClick(XzAdCallbackModel xzAdCallbackModel) {

                }

                @Override
                public void onAdControlError(String errMsg) {

                }

                @Override
                public void onAdClose() {
                    // Closing the ad empties the slot; any error while doing so is only printed.
                    try {
                        adContainer.removeAllViews();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            });
        }
    }

    /**
     * A null reply skips the popup, which also leaves adEnabled as it was.
     */
    private void handleWalkReward(WalkRewardResponse walkRewardResponse, String key) {
        if (walkRewardResponse != null) {
            //走一走激励弹窗
            showRewardPopup(walkRewardResponse, key);
        }
    }

    /**
     * Opens the new-user gift dialog with its own video code. Every callback closes the dialog
     * first; a failed video or a close without a reward falls back to the guide, and a rewarded
     * close claims the gift.
     */
    private void showNewHandRewardDialog(String remark) {
        if (getActivity() == null) {
            return;
        }
        newHandRewardDialog = new NewHandRewardDialog(getActivity(), "newuser_redpackets_rewardvideo", remark, new RedPacketDialog.RedPacketListener() {
            @Override
            public void onAdFailed() {
                if (newHandRewardDialog.isShowing()) {
                    newHandRewardDialog.cancel();
                }
                showGuideAndPreloadVideo();
            }

            @Override
            public void onAdRewarded() {
                if (newHandRewardDialog.isShowing()) {
                    newHandRewardDialog.cancel();
                }
                // Set here and read in onAdClosed, so the new-user claim is requested only after the
                // video reported a reward.
                rewardEarned = true;
            }

            @Override
            public void onAdClosed() {
                if (newHandRewardDialog.isShowing()) {
                    newHandRewardDialog.cancel();
                }
                if (rewardEarned) {
                    //请求新人礼包
                    requestNewHandReward();
                } else {
                    showGuideAndPreloadVideo();
                }
            }
        });
        newHandRewardDialog.show();
    }

    /**
     * Claims a reward for a key. The plain text is position#work#steps#redKey#seconds: "lefttop"
     * with 5200 steps gives "red#lefttop#5200#<redKey>#<t>", and "step" gives
     * "step#step#5200#...". The text is AES-encrypted with a key derived from the stored user
     * picture URL.
     */
    private void requestWalkReward(final String key) {
        WalkRewardRequest baseRequest = new WalkRewardRequest();
        try {
            String position;
            String work;
            if ("step".equals(key)) {
                position = key;
                work = key;
            } else if ("guide".equals(key)) {
                position = key;
                work = "guide";
            } else {
                position = "red";
                work = key;
            }
            // Unix time in whole seconds, made from currentTimeMillis divided by 1000.
            String t = System.currentTimeMillis() / 1000 + "";
            StringBuffer sb = new StringBuffer();
            sb.append(position).append("#");
            sb.append(work).append("#");
            sb.append(walkSteps).append("#");
            sb.append(redKey).append("#");
            sb.append(t);
            String cipherKey = CipherKeys.deriveKey(PrefsStore.getUrlUserPic(), "YOUR_CIPHER_SALT");
            String result = AesCrypto.encrypt(sb.toString(), cipherKey);
            baseRequest.setData(result);
        } catch (Exception e) {
            // An exception here is only printed; the request below is still built and sent.
            e.printStackTrace();
        }
        // Type, position, work and redkey are sent blank; their real values travel only inside the
        // encrypted data.
        baseRequest.setType("");
        baseRequest.setPosition("");
        baseRequest.setWork(0L);
        baseRequest.setRedkey("");
        baseRequest.setxOrientation(MyApplication.orientation.getX());
        baseRequest.setyOrientation(MyApplication.orientation.getY());
        baseRequest.setzOrientation(MyApplication.orientation.getZ());
        // The combined field is the float sum of the three orientation strings, e.g. "1.0", "2.0"
        // and "3.5" give "6.5".
        baseRequest.setXyzOrientation(String.valueOf(Float.parseFloat(MyApplication.orientation.getX())
                + Float.parseFloat(MyApplication.orientation.getY())
                + Float.parseFloat(MyApplication.orientation.getZ())));
        String json = JSON.toJSONString(baseRequest);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/walk/walkReward");
        params.addHeader("sppid", baseRequest.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.log(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                // A network error ends the reward flow, so feed ads are allowed again.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                adEnabled = true;
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String jsonResult) {
                // Order on success: free the slot, reload walk info to refill it, then show the
                // popup. "step" and "guide" match no branch in saveFloatState, so they change no
                // state.
                if (!StringUtils.isEmpty(jsonResult)) {
                    try {
                        WalkRewardResponse walkRewardResponse = JSON.parseObject(jsonResult, WalkRewardResponse.class);
                        if (walkRewardResponse != null && walkRewardResponse.getRet_code() == 1) {
                            //处理位置状态
                            saveFloatState(key, 0);
                            //成功后走一走reload
                            requestWalkInfo();
                            //根据key处理不同逻辑
                            handleWalkReward(walkRewardResponse, key);
                        } else {
                            // A rejected claim turns ads back on and shows the server's reason.
                            adEnabled = true;
                            Navigator.showShortToast(walkRewardResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        adEnabled = true;
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }
        });
    }

    /**
     * Claims the new-user gift. The plain text is "newuser_red#" followed by the request's optime,
     * encrypted the same way as walk rewards.
     */
    private void requestNewHandReward() {
        if (getActivity() == null) {
            return;
        }
        NewHandRewardRequest baseRequest = new NewHandRewardRequest();
        try {
            String activity_id = "newuser_red";
            String time = baseRequest.getOptime() + "";
            StringBuffer sb = new StringBuffer();
            sb.append(activity_id).append("#");
            sb.append(time);
            String cipherKey = CipherKeys.deriveKey(PrefsStore.getUrlUserPic(), "YOUR_CIPHER_SALT");
            String result = AesCrypto.encrypt(sb.toString(), cipherKey);
            baseRequest.setData(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = JSON.toJSONString(baseRequest);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/new/reward");
        params.addHeader("sppid", baseRequest.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.log(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                showGuideAndPreloadVideo();
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String jsonResult) {
                if (!StringUtils.isEmpty(jsonResult)) {
                    try {
                        NewHandReceiveResponse response = JSON.parseObject(jsonResult, NewHandReceiveResponse.class);
                        if (response != null && response.getRet_code() == 1) {
                            String remark = response.getRemark();
                            // On success the receive dialog opens, and its next button moves on to
                            // the guide and video preload.
                            NewHandReceiveDialog dialog = new NewHandReceiveDialog(getActivity(), remark, new NewHandReceiveDialog.NewHandListener() {
                                @Override
                                public void onReceive() {
                                }

                                @Override
                                public void onNextClick() {
                                    showGuideAndPreloadVideo();
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                            dialog.show();
                        } else {
                            // On a rejected claim the server's message is shown if it has one,
                            // then the user still continues to the guide.
                            String msg_desc = response.getMsg_desc();
                            if (!TextUtils.isEmpty(msg_desc)) {
                                Navigator.showShortToast(msg_desc);
                            }
                            showGuideAndPreloadVideo();
                        }
                    } catch (Exception e) {
                        showGuideAndPreloadVideo();
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    showGuideAndPreloadVideo();
                    Log.e(tag, "网络请求失败");
                }
            }
        });
    }

    /**
     * Disables all five reward buttons first so repeated taps cannot start two flows. Every path
     * that does not start a reward turns them back on, and for a started reward the video
     * callbacks do it.
     */
    private void handleFloatClick(String key) {
        //操作后不可点击
        setFloatClickable(false);

        // Rewards need a login, so a logged-out user is sent to the login screen with the buttons
        // enabled again.
        if (!isLoggedIn()) {
            setFloatClickable(true);
            Navigator.getInstance().openWxLogin(getActivity());
            return;
        }

        if ("lefttop".equals(key)) {
            // A click counts only if the cached state shows a packet at that position.
            if (leftTopState == 1) {
                showRedPacketReward("lefttop");
            } else {
                setFloatClickable(true);
            }
        } else if ("leftbottom".equals(key)) {
            if (leftBottomState == 1) {
                showRedPacketReward("leftbottom");
            } else {
                setFloatClickable(true);
            }
        } else if ("righttop".equals(key)) {
            if (rightTopState == 1) {
                showRedPacketReward("righttop");
            } else {
                setFloatClickable(true);
            }
        } else if ("rightbottom".equals(key)) {
            if (rightBottomState == 1) {
                showRedPacketReward("rightbottom");
            } else {
                setFloatClickable(true);
            }
        } else if ("step".equals(key)) {
            // The exchange needs a loaded reply whose isWalkStep is 1.
            if (walkInfo != null) {
                if (walkInfo.getIsWalkStep() == 1) {
                    showRedPacketReward("step");
                } else {
                    setFloatClickable(true);
                }
            } else {
                setFloatClickable(true);
            }
        } else {
            setFloatClickable(true);
        }
    }

    /**
     * 保存位置状态
     */
    private void saveFloatState(final String key, final int state) {
        // 根据位置更新状态
        if ("lefttop".equals(key)) {
            leftTopState = state;
            PrefsStore.putInt("SP_ZOU_LEFTTOP", leftTopState);
        } else if ("leftbottom".equals(key)) {
            leftBottomState = state;
            PrefsStore.putInt("SP_ZOU_LEFTBOTTOM", leftBottomState);
        } else if ("righttop".equals(key)) {
            rightTopState = state;
            PrefsStore.putInt("SP_ZOU_RIGHTTOP", rightTopState);
        } else if ("rightbottom".equals(key)) {
            rightBottomState = state;
            PrefsStore.putInt("SP_ZOU_RIGHTBOTTOM", rightBottomState);
        }
    }

    private void showRedPacketReward(final String key) {
        // Feed ads stay off from here until showRewardPopup, a rejected or failed reward request,
        // or a video that fails or closes turns them back on.
        adEnabled = false;

        // Step exchanges use the walking video code; "guide" and the four positions keep the
        // red-packet code.
        String videoAdCode = "homepage_redpackets_rewardvideo";
        if ("step".equals(key)) {
            videoAdCode = "homepage_walk_rewardvideo";
        } else if ("guide".equals(key)) {
        }

        // With skipRewardVideo or in review mode, the video is played directly. Otherwise the
        // packet dialog is shown first, and it receives showGuide.
        if (skipRewardVideo || isReviewMode()) {
            RewardVideoAdManager.getInstance().showRewardVideo(getActivity(), videoAdCode,new RewardVideoAdManager.AdCallback() {
                @Override
                public void onAdFailed() {
                    // Every outcome marks the guide as seen, so showGuideAndPreloadVideo will not show
                    // the guide dialog again.
                    PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    // A failed video cancels the claim; ads and buttons are restored without a
                    // server request.
                    adEnabled = true;
                    //设置可点击
                    setFloatClickable(true);
                }

                @Override
                public void onAdRewarded() {
                    // Marking the guide as seen lets a hidden top-left bubble show again on the
                    // next refresh.
                    if (!getActivity().isFinishing()) {
                        showGuide = true;
                        PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    }
                    // The reward is requested only from onAdRewarded; fail and close just restore
                    // clickability.
                    requestWalkReward(key);
                    //设置可点击
                    setFloatClickable(true);
                }

                @Override
                public void onAdClosed() {
                    PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    // A close without a reward makes no claim.
                    adEnabled = true;
                    //设置可点击
                    setFloatClickable(true);
                }
            });
        } else {
            // The dialog path uses the same three outcomes as the direct path, with the dialog
            // handling the video.
            redPacketDialog = new RedPacketDialog(getActivity(), videoAdCode, showGuide, new RedPacketDialog.RedPacketListener() {
                @Override
                public void onAdFailed() {
                    PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    adEnabled = true;
                    //设置可点击
                    setFloatClickable(true);
                }

                @Override
                public void onAdRewarded() {
                    if (!getActivity().isFinishing()) {
                        showGuide = true;
                        PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    }
                    requestWalkReward(key);
                    //设置可点击
                    setFloatClickable(true);
                }

                @Override
                public void onAdClosed() {
                    PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    adEnabled = true;
                    //设置可点击
                    setFloatClickable(true);
                }
            });
            redPacketDialog.show();
        }
    }

    /**
     * Opens the reward result popup with its own ad code and re-enables feed ads; loadFeedAd still
     * waits while this popup is showing. If the activity is finishing, no popup opens and
     * adEnabled stays false.
     */
    private void showRewardPopup(WalkRewardResponse walkRewardResponse, final String key) {
        if (!getActivity().isFinishing()) {
            rewardDialog = new RewardDialog(getActivity(), "pop_native_mix", walkRewardResponse);
            rewardDialog.show();
            adEnabled = true;
        }
    }

    /**
     * Covers the four bubbles and the exchange button; the help entry stays clickable.
     */
    private void setFloatClickable(boolean clickable) {
        floatLeftTop.setClickable(clickable);
        floatLeftBottom.setClickable(clickable);
        floatRightTop.setClickable(clickable);
        floatRightBottom.setClickable(clickable);
        stepChangeCoinText.setClickable(clickable);
    }

    /**
     * Plays a scale pulse of 1 to 1.1 to 1, then an endless bob from the base Y down 20 dp and
     * back. Because of before(), the bob starts only after the pulse ends.
     */
    private void animateFloat(View floatView, int targetAnimationY) {
        AnimatorSet animatorSet = new AnimatorSet();

        // 缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(floatView, "scaleX", 1f, 1.1f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(floatView, "scaleY", 1f, 1.1f, 1.0f);
        // 随机动画时长
        long duration = new Random().nextInt(3000) + 4000;
        scaleXAnimator.setDuration(duration);
        scaleYAnimator.setDuration(duration);

        // y轴抖动效果
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(floatView, "translationY", targetAnimationY, targetAnimationY + ScreenUtils.dp2px(getActivity(), 20.0F), targetAnimationY);
        translateAnimator.setDuration(duration);

        // 设置重复次数
        scaleXAnimator.setRepeatCount(0);
        scaleYAnimator.setRepeatCount(0);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限次重复

        // 设置动画集
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).before(translateAnimator);

        // 启动动画
        animatorSet.start();
    }
}
