// Stand-in for the SDK of the ad network with platformType "stt" (that SDK is not served).
// It shows a plain placeholder that says it is an ad, and drives the helpers' callbacks the way a
// network SDK would:
// - splash / feed (template): a TextView "广告 (stand-in ad)" on a solid background is put into the
//   given container; the callback hears requestSuccess, the listener onAdLoaded, (feed: onRenderSuccess),
//   onAdShow; a tap is onAdClick. The splash ends by itself after SPLASH_DURATION_MS (or on a tap):
//   the view is removed and the listener hears onAdClose.
// - reward / full-screen video: a full-screen Dialog saying "广告 · 激励视频 (stand-in)"; the listener
//   hears onAdLoaded, onAdShow, and when the "video" ends (after VIDEO_DURATION_MS on the main looper,
//   or on a tap) onVideoComplete, onAdReward (reward video only), then onAdClose.
// - preload of a video: requestSuccess, the source is kept; showPreload* plays it.
// - self-rendered feeds and preloaded template feeds are not served (requestFailed / onAdError).
// No third-party calls.
package com.zenreren.adsdk.core.ad.provider.stt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XzSttAdProvider {

    public static final String AD_TEXT = "广告 (stand-in ad)";
    public static final String REWARD_VIDEO_TEXT = "广告 · 激励视频 (stand-in)";
    public static final String FULL_SCREEN_VIDEO_TEXT = "广告 · 全屏视频 (stand-in)";
    public static final long SPLASH_DURATION_MS = 1000L;
    public static final long VIDEO_DURATION_MS = 1000L;

    public static final String NOT_SERVED_NATIVE = "stt stand-in: self-rendered feed ads are not served";
    public static final String NOT_SERVED_PRELOAD_FEED = "stt stand-in: preloaded feed ads are not served";

    private static final XzSttAdProvider INSTANCE = new XzSttAdProvider();

    public static XzSttAdProvider get() {
        return INSTANCE;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 预加载的广告源
    private AdSourceBean.SourceInfoListBean mPreloadRewardVideo = null;
    private AdSourceBean.SourceInfoListBean mPreloadFullScreenVideo = null;

    // 正在展示的开屏 / 视频, 信息流视图
    private SplashSession mSplashSession = null;
    private VideoSession mVideoSession = null;
    private final List<WeakReference<View>> mFeedViews = new ArrayList<>();

    /*********************************************开屏*********************************************/

    public void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adData, ViewGroup adContainer, IXzSplashAdListener listener, XzAdRequestCallback callback) {
        runOnMain(() -> {
            if (activity == null || activity.isFinishing() || adContainer == null) {
                fail(callback, "stt stand-in: no activity or container for the splash ad");
                return;
            }
            if (mSplashSession != null) {
                mSplashSession.end(false);
            }
            TextView view = makeAdView(activity, AD_TEXT, 0);
            adContainer.removeAllViews();
            adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            XzAdCallbackModel model = callbackModel(adData);
            SplashSession session = new SplashSession(adContainer, view, listener);
            mSplashSession = session;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick(model);
                }
                session.end(true);
            });
            if (callback != null) {
                callback.requestSuccess();
            }
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdShow(model);
            }
            mHandler.postDelayed(session, SPLASH_DURATION_MS);
        });
    }

    /*********************************************信息流*********************************************/

    public void loadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adData, ViewGroup adContainer, IXzFeedExpressAdListener listener, XzAdRequestCallback callback) {
        runOnMain(() -> {
            if (activity == null || activity.isFinishing() || adContainer == null) {
                fail(callback, "stt stand-in: no activity or container for the feed ad");
                return;
            }
            TextView view = makeAdView(activity, AD_TEXT, 80);
            adContainer.removeAllViews();
            adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFeedViews.add(new WeakReference<>(view));
            XzAdCallbackModel model = callbackModel(adData);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick(model);
                }
            });
            if (callback != null) {
                callback.requestSuccess();
            }
            if (listener != null) {
                listener.onAdLoaded();
                listener.onRenderSuccess();
                listener.onAdShow(model);
            }
        });
    }

    public void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        fail(callback, NOT_SERVED_PRELOAD_FEED);
    }

    public void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzPreloadFeedExpressAdListener listener) {
        if (listener != null) {
            listener.onAdError(NOT_SERVED_PRELOAD_FEED);
        }
    }

    public void loadFeedNativeAd(Context context, AdSourceBean.SourceInfoListBean adData, IXzFeedNativeAdListener<List<IXzFeedAd>> listener, XzAdRequestCallback callback) {
        fail(callback, NOT_SERVED_NATIVE);
    }

    /*********************************************激励视频*********************************************/

    public void loadRewardVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener, XzAdRequestCallback callback) {
        runOnMain(() -> {
            if (activity == null || activity.isFinishing()) {
                fail(callback, "stt stand-in: no activity for the reward video");
                return;
            }
            if (callback != null) {
                callback.requestSuccess();
            }
            playVideo(activity, adData, listener, REWARD_VIDEO_TEXT, true);
        });
    }

    public void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        mPreloadRewardVideo = adData;
        if (callback != null) {
            callback.requestSuccess();
        }
    }

    public void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        // This stub keeps only the source bean, not a loaded ad. A non-null adData passed to the
        // show wins over the preloaded one, and the slot is cleared either way. So a second show
        // with null adData and no new preload ends in onAdError "nothing preloaded".
        AdSourceBean.SourceInfoListBean data = adData != null ? adData : mPreloadRewardVideo;
        mPreloadRewardVideo = null;
        showPreloaded(activity, data, listener, REWARD_VIDEO_TEXT, true);
    }

    /*********************************************全屏视频*********************************************/

    public void loadFullScreenVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener, XzAdRequestCallback callback) {
        runOnMain(() -> {
            if (activity == null || activity.isFinishing()) {
                fail(callback, "stt stand-in: no activity for the full-screen video");
                return;
            }
            if (callback != null) {
                callback.requestSuccess();
            }
            playVideo(activity, adData, listener, FULL_SCREEN_VIDEO_TEXT, false);
        });
    }

    public void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        mPreloadFullScreenVideo = adData;
        if (callback != null) {
            callback.requestSuccess();
        }
    }

    public void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        AdSourceBean.SourceInfoListBean data = adData != null ? adData : mPreloadFullScreenVideo;
        mPreloadFullScreenVideo = null;
        showPreloaded(activity, data, listener, FULL_SCREEN_VIDEO_TEXT, false);
    }

    /**
     * 10 开屏, 20 banner, 40/50 信息流(加载/预加载), 60/70 激励视频/全屏视频: 清掉保存的状态, 不再回调
     */
    public void release(int type) {
        // Type 20 falls to default and frees nothing, since this stub has no banner load. For 60
        // and 70, the running video is closed without callbacks whichever kind it is, and only
        // that kind's preloaded source is dropped.
        runOnMain(() -> {
            switch (type) {
                case 10:
                    if (mSplashSession != null) {
                        mSplashSession.end(false);
                    }
                    break;
                case 40:
                case 50:
                    for (WeakReference<View> ref : mFeedViews) {
                        View view = ref.get();
                        if (view != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    }
                    mFeedViews.clear();
                    break;
                case 60:
                case 70:
                    if (mVideoSession != null) {
                        mVideoSession.end(false);
                    }
                    if (type == 60) {
                        mPreloadRewardVideo = null;
                    } else {
                        mPreloadFullScreenVideo = null;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /*********************************************内部*********************************************/

    private void showPreloaded(Activity activity, AdSourceBean.SourceInfoListBean data, IXzRewardVideoAdListener listener, String text, boolean rewarded) {
        runOnMain(() -> {
            if (data == null) {
                if (listener != null) {
                    listener.onAdError("stt stand-in: nothing preloaded");
                }
                return;
            }
            if (activity == null || activity.isFinishing()) {
                if (listener != null) {
                    listener.onAdError("stt stand-in: no activity for the video");
                }
                return;
            }
            playVideo(activity, data, listener, text, rewarded);
        });
    }

    private void playVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener, String text, boolean rewarded) {
        if (mVideoSession != null) {
            mVideoSession.end(false);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
        TextView view = makeAdView(activity, text, 0);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back cannot close this dialog, so in this stub only the timer or a tap ends it. Both end
        // with notify true, which reports a full watch and, for reward video, the reward.
        dialog.setCancelable(false);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VideoSession session = new VideoSession(dialog, listener, rewarded);
        view.setOnClickListener(v -> session.end(true));
        try {
            dialog.show();
        } catch (Throwable e) {
            if (listener != null) {
                listener.onAdError("stt stand-in: the video could not be shown: " + e.getMessage());
            }
            return;
        }
        mVideoSession = session;
        if (listener != null) {
            listener.onAdShow(callbackModel(adData));
        }
        mHandler.postDelayed(session, VIDEO_DURATION_MS);
    }

    /**
     * 开屏: 到时间(或点击)后移除视图并回调 onAdClose
     */
    private class SplashSession implements Runnable {
        private final WeakReference<ViewGroup> container;
        private final View view;
        private final IXzSplashAdListener listener;
        private boolean ended = false;

        SplashSession(ViewGroup container, View view, IXzSplashAdListener listener) {
            this.container = new WeakReference<>(container);
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void run() {
            end(true);
        }

        void end(boolean notify) {
            if (ended) {
                return;
            }
            ended = true;
            mHandler.removeCallbacks(this);
            if (mSplashSession == this) {
                mSplashSession = null;
            }
            ViewGroup parent = container.get();
            if (parent != null && view.getParent() == parent) {
                parent.removeView(view);
            }
            if (notify && listener != null) {
                listener.onAdClose();
            }
        }
    }

    /**
     * 视频: 播完(或点击)后关闭, 依次回调 onVideoComplete, onAdReward(激励视频), onAdClose
     */
    private class VideoSession implements Runnable {
        private final Dialog dialog;
        private final IXzRewardVideoAdListener listener;
        private final boolean rewarded;
        private boolean ended = false;

        VideoSession(Dialog dialog, IXzRewardVideoAdListener listener, boolean rewarded) {
            this.dialog = dialog;
            this.listener = listener;
            this.rewarded = rewarded;
        }

        @Override
        public void run() {
            end(true);
        }

        void end(boolean notify) {
            if (ended) {
                return;
            }
            ended = true;
            mHandler.removeCallbacks(this);
            if (mVideoSession == this) {
                mVideoSession = null;
            }
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                // the activity may be gone already
            }
            if (notify && listener != null) {
                listener.onVideoComplete();
                if (rewarded) {
                    listener.onAdReward();
                }
                listener.onAdClose();
            }
        }
    }

    private XzAdCallbackModel callbackModel(AdSourceBean.SourceInfoListBean adData) {
        if (adData == null) {
            return new XzAdCallbackModel("stt", null, null, null);
        }
        return new XzAdCallbackModel("stt", adData.getCodeId(), adData.getId(), adData.getSourceType());
    }

    private TextView makeAdView(Context context, String text, int minHeightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(0xFFE8E8E8);
        int padding = dp(context, 16);
        view.setPadding(padding, padding, padding, padding);
        if (minHeightDp > 0) {
            view.setMinHeight(dp(context, minHeightDp));
        }
        return view;
    }

    private int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private void fail(XzAdRequestCallback callback, String msg) {
        if (callback != null) {
            callback.requestFailed(msg);
        }
    }
}
