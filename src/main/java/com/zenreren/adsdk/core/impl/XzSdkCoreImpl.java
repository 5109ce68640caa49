/*
 * Keeps the SDK's shared state in public fields and routes supported ad calls to helper
 * singletons. initSdk must come first. It stores the Application, base info and user id, resolves
 * and persists the channel, and starts Activity tracking. It then requests base info through
 * XzInitBaseInfoEngine, whose success sets mHasInitUnionSdk and is passed on to mInitCallback. The
 * getters for user id, channel and host fall back to PrefsStore when the field is empty and an
 * Application is set. Activity-based load and show calls record their Activity as current before
 * delegating. Interstitial and several content-ad calls answer at once with an AdError. destroy
 * releases four helpers and stops tracking.
 */
package com.zenreren.adsdk.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.report.AdConstants;
import app.ad.report.AdLog;
import app.ad.report.CommonUtils;
import app.ad.report.PrefsStore;
import app.ad.report.util.AdError;
import app.device.ChannelUtils;

import com.hnyf.budoubao.api.IBasicCPUData;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadInteractionAdResultListener;
import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzInitBaseInfoEngine;
import com.zenreren.adsdk.core.XzSdkCore;
import com.zenreren.adsdk.core.ad.XzBannerAdHelper;
import com.zenreren.adsdk.core.ad.XzContentPageAdHelper;
import com.zenreren.adsdk.core.ad.XzFeedDrawAdHelper;
import com.zenreren.adsdk.core.ad.XzFeedNativeAdHelper;
import com.zenreren.adsdk.core.ad.XzFeedNativeMixAdHelper;
import com.zenreren.adsdk.core.ad.XzFullScreenVideoAdHelper;
import com.zenreren.adsdk.core.ad.XzRewardVideoAdHelper;
import com.zenreren.adsdk.core.ad.XzSplashAdHelper;
import com.zenreren.adsdk.core.baseinfo.BaseInfoResponse;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;
import com.zenreren.adsdk.model.XzCpuAdSettingModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk 核心实现: 保存初始化信息, 向后台取 baseInfo 完成联盟初始化, 各类广告交给 core/ad 下对应的 helper
 */
public class XzSdkCoreImpl implements XzSdkCore {

    /**
     * Sent as sdk_version in every getReqCommonInfo map.
     */
    public static final int XZ_AD_SDK_VERSION_CODE = 1;

    /**
     * Null until initSdk runs; while it is null, the PrefsStore fallbacks and writes below are
     * skipped.
     */
    public Application mApplication = null;
    public XzBaseInfo mXzBaseInfo = null;
    public String mUserId = null;
    public String mChannel = null;
    public String mHostUrl = null;
    /**
     * volatile, so a change made by openLog on one thread is seen by readers on other threads.
     */
    public volatile boolean mIsDebugEnv = false;

    // baseInfo 请求成功后为 true, 之前 helper 不会请求广告
    public volatile boolean mHasInitUnionSdk = false;
    // 可选: initSdk 的结果 (如启动页等联盟初始化完成再请求开屏)
    public XzInitBaseInfoEngine.IXzInitCallback mInitCallback = null;

    // 当前(最近 resume / 最近一次请求广告)的 Activity
    public WeakReference<Activity> mCurrentAdActivity = null;
    /**
     * Kept so that registration happens at most once and destroy can unregister the same object.
     */
    public Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = null;

    public Application getApplication() {
        return mApplication;
    }

    /**
     * 请求公共参数
     */
    public Map<String, Object> getReqCommonInfo() {
        // A new map is built on each call, so callers may add their own keys; values such as
        // app_user_id can be null before initSdk.
        Map<String, Object> map = new HashMap<>();
        map.put("app_code", getAppCode());
        map.put("app_channel", getChannel());
        map.put("app_user_id", getUserId());
        map.put("os", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("sdk_version", getXzAdSdkVersionCode());
        // package_name, app_vn and app_vc are added only when an Application is set.
        if (mApplication != null) {
            map.put("package_name", mApplication.getPackageName());
            try {
                // getPackageInfo throws for an unknown package; the Throwable catch also covers
                // any other failure here.
                PackageInfo packageInfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
                map.put("app_vn", packageInfo.versionName);
                // app_vc goes in as an int, unlike the string values around it.
                map.put("app_vc", packageInfo.versionCode);
            } catch (Throwable e) {
                // On failure the version keys are left out, and the rest of the map is still
                // returned.
                AdLog.e("获取版本信息失败: " + e.getMessage());
            }
        }
        return map;
    }

    public String getUserId() {
        // Loaded from PrefsStore only while the field is null; a null from storage leaves it null,
        // so the read is retried on the next call.
        if (mUserId == null && mApplication != null) {
            mUserId = PrefsStore.getString(AdConstants.SP_APP_USER_ID_KEY, null);
        }
        return mUserId;
    }

    public boolean getIsDebugEnv() {
        return mIsDebugEnv;
    }

    public String getChannel() {
        // Uses isBlank rather than a null check, so an empty channel also triggers a re-read,
        // unlike getUserId.
        if (CommonUtils.isBlank(mChannel) && mApplication != null) {
            mChannel = PrefsStore.getString(AdConstants.SP_APP_CHANNEL_KEY, null);
        }
        return mChannel;
    }

    /**
     * 不会返回 null, 没有设置时为 ""
     */
    public String getHostUrl() {
        if (CommonUtils.isBlank(mHostUrl) && mApplication != null) {
            // The stored default is "", and the null check on return covers the case where no
            // Application is set.
            mHostUrl = PrefsStore.getString(AdConstants.SP_SDK_HOST_URL_KEY, "");
        }
        return mHostUrl == null ? "" : mHostUrl;
    }

    public String getAppCode() {
        // Null when initSdk has not received any base info.
        return mXzBaseInfo == null ? null : mXzBaseInfo.getAppCode();
    }

    @Override
    public void setHostUrl(@NonNull String url) {
        // Before initSdk only the field is set; initSdk persists it later because it writes any
        // non-blank mHostUrl.
        mHostUrl = url;
        if (mApplication != null) {
            PrefsStore.putString(AdConstants.SP_SDK_HOST_URL_KEY, url);
        }
    }

    @Override
    public int getXzAdSdkVersionCode() {
        return XZ_AD_SDK_VERSION_CODE;
    }

    @Override
    public void openLog(Boolean isOpen) {
        // A null Boolean counts as false, which avoids an unboxing NullPointerException.
        mIsDebugEnv = isOpen != null && isOpen;
        AdLog.setOpen(mIsDebugEnv);
    }

    @Override
    public void initSdk(Application application, XzBaseInfo xzBaseInfo, String userId) {
        mApplication = application;
        mXzBaseInfo = xzBaseInfo;
        // Each call replaces all three values set by the previous call.
        mUserId = userId;
        // 渠道: 优先用 XzBaseInfo 里的, 其次上次保存的, 最后取应用的渠道
        mChannel = xzBaseInfo == null ? null : xzBaseInfo.getChannel();
        if (CommonUtils.isBlank(mChannel) && application != null) {
            mChannel = PrefsStore.getString(AdConstants.SP_APP_CHANNEL_KEY, null);
        }
        if (CommonUtils.isBlank(mChannel)) {
            try {
                // ChannelUtils is tried last and guarded, so a failure there does not stop
                // initSdk.
                mChannel = ChannelUtils.getChannel();
            } catch (Throwable e) {
                AdLog.e("获取渠道失败: " + e.getMessage());
            }
        }
        if (application != null) {
            // Written so that later getChannel and getUserId calls can recover the values from
            // PrefsStore.
            PrefsStore.putString(AdConstants.SP_APP_CHANNEL_KEY, mChannel);
            PrefsStore.putString(AdConstants.SP_APP_USER_ID_KEY, mUserId);
            // A host set earlier through setHostUrl without an Application is persisted here.
            if (!CommonUtils.isBlank(mHostUrl)) {
                PrefsStore.putString(AdConstants.SP_SDK_HOST_URL_KEY, mHostUrl);
            }
        }
        // Runs before the appCode check, so Activity tracking starts even when initialization
        // stops below.
        registerActivityLifecycle(application);

        // On this path no request is made and mInitCallback is not called.
        if (xzBaseInfo == null || CommonUtils.isBlank(xzBaseInfo.getAppCode())) {
            AdLog.e("初始化失败: 没有 appCode");
            return;
        }
        // Cleared before the request, so a repeated initSdk hides the earlier success until this
        // request reports back.
        mHasInitUnionSdk = false;
        XzInitBaseInfoEngine.initBaseInfo(xzBaseInfo, new XzInitBaseInfoEngine.IXzInitCallback() {
            @Override
            public void initSuccess(BaseInfoResponse baseInfoResponse) {
                // 各广告商 sdk 不在工程里, 只有联盟(后台广告源)可用
                mHasInitUnionSdk = true;
                // Records when base info was last fetched, in epoch milliseconds.
                PrefsStore.putLong(AdConstants.SP_SDK_BASEINFO_UPDATE_DATE_KEY, System.currentTimeMillis());
                AdLog.log("联盟sdk初始化成功");
                // mInitCallback is read when the callback fires, so a callback assigned after
                // initSdk still receives the result.
                if (mInitCallback != null) {
                    mInitCallback.initSuccess(baseInfoResponse);
                }
            }

            @Override
            public void initFailed(String msg) {
                // A failure leaves mHasInitUnionSdk false.
                AdLog.e("联盟sdk初始化失败: " + msg);
                if (mInitCallback != null) {
                    mInitCallback.initFailed(msg);
                }
            }
        });
    }

    /**
     * 跟踪当前 Activity
     */
    public void registerActivityLifecycle(Application application) {
        // Returns when callbacks already exist, so repeated initSdk calls do not register a second
        // time.
        if (application == null || mActivityLifecycleCallbacks != null) {
            return;
        }
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each resume replaces the reference; the WeakReference does not keep the Activity
                // alive.
                mCurrentAdActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Cleared only when the destroyed Activity is the tracked one; for example, after
                // A and then B resume, destroying A keeps B.
                if (mCurrentAdActivity != null && mCurrentAdActivity.get() == activity) {
                    mCurrentAdActivity = null;
                }
            }
        };
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public void setCurrentAdActivity(Activity activity) {
        // A null Activity is ignored, and the previous one stays current.
        if (activity != null) {
            mCurrentAdActivity = new WeakReference<>(activity);
        }
    }

    public void initPlugin() {
        // 没有插件可初始化
        AdLog.log("initSlotSDK: 没有插件");
    }

    @Override
    public void loadSplashAd(Activity mAct, XzSplashAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzSplashAdListener xzAdListener) {
        // Recorded before delegating, so the helper and later getCurrentAdActivity calls see this
        // Activity.
        setCurrentAdActivity(mAct);
        XzSplashAdHelper.get().startLoadSplashAd(mAct, xzAdSettingModel, adContainer, xzAdListener);
    }

    @Override
    public void loadFeedExpressAd(Activity mAct, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzFeedExpressAdListener) {
        setCurrentAdActivity(mAct);
        XzFeedDrawAdHelper.get().startLoadFeedExpressAd(mAct, xzFeedAdSettingModel, mContainer, xzFeedExpressAdListener);
    }

    @Override
    public void loadBannerExpressAd(Activity mAct, XzBannerAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzBannerAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzBannerAdHelper.get().startLoadBannerAd(mAct, xzAdSettingModel, adContainer, xzAdListener);
    }

    @Override
    public void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, IXzFeedNativeAdListener<List<IXzFeedAd>> xzFeedNativeAdListener) {
        // Context-based calls such as this one, the content page and the preloads leave the
        // current Activity unchanged.
        XzFeedNativeAdHelper.get().startLoadFeedNativeAd(context, xzFeedAdSettingModel, xzFeedNativeAdListener);
    }

    @Override
    public void loadFeedNativeAdMix(Activity mAct, XzFeedAdSettingModel xzAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzFeedNativeMixAdHelper.get().startLoadFeedNativeMixAd(mAct, xzAdSettingModel, mContainer, xzAdListener);
    }

    @Override
    public void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup mContainer, IXzFeedNativeAdListener<List<IXzFeedAd>> xzFeedNativeAdListener) {
        XzFeedNativeAdHelper.get().startLoadFeedNativeAd(context, xzFeedAdSettingModel, mContainer, xzFeedNativeAdListener);
    }

    @Override
    public void loadKsContentPage(XzContentPageAdSettingModel xzKsAdSettingModel, IXzKsContentPageAdListener xzAdListener) {
        // Content page loads receive neither an Activity nor a Context here.
        XzContentPageAdHelper.get().startLoadContentPageAd(xzKsAdSettingModel, xzAdListener);
    }

    @Override
    public void loadRewardVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel, IXzRewardVideoAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzRewardVideoAdHelper.get().startLoadRewardVideoAd(mAct, xzRewardVideoAdSettingModel, xzAdListener);
    }

    @Override
    public void loadFullScreenVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzFullScreenVideoAdSettingModel, IXzRewardVideoAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzFullScreenVideoAdHelper.get().startLoadFullScreenVideoAd(mAct, xzFullScreenVideoAdSettingModel, xzAdListener);
    }

    /**
     * 没有插屏 helper
     */
    @Override
    public void loadInteractionAd(Activity mAct, XzInteractionAdSettingModel xzInteractionAdSettingModel, IXzInterstitialAdListener xzAdListener) {
        if (xzAdListener != null) {
            // The error reaches the listener synchronously as AdError(10000, message).toString();
            // with a null listener the call does nothing.
            xzAdListener.onAdError(new AdError(10000, "不支持插屏广告").toString());
        }
    }

    /**
     * 没有百度内容联盟 helper
     */
    @Override
    public void loadBdExpressCpuAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        // Same immediate AdError pattern as loadInteractionAd.
        if (xzAdListener != null) {
            xzAdListener.onAdError(new AdError(10000, "不支持百度内容联盟广告").toString());
        }
    }

    @Override
    public void loadBdExpressCpuVideoAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        if (xzAdListener != null) {
            xzAdListener.onAdError(new AdError(10000, "不支持百度内容联盟视频广告").toString());
        }
    }

    @Override
    public void loadBdNativeCpuAd(Context mContext, XzCpuAdSettingModel xzCpuAdSettingModel, IXzFeedNativeAdListener<List<IBasicCPUData>> xzBasicCPUDataAdListener) {
        if (xzBasicCPUDataAdListener != null) {
            xzBasicCPUDataAdListener.onAdError(new AdError(10000, "不支持百度内容联盟自渲染广告").toString());
        }
    }

    @Override
    public void preloadFeedExpressAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, IXzPreloadFeedExpressAdResultListener xzAdListener) {
        // Preloading needs only a Context; the Activity is supplied later to
        // showPreloadFeedExpressAd.
        XzFeedDrawAdHelper.get().startPreloadFeedExpressAd(context, xzFeedAdSettingModel, xzAdListener);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity mAct, IXzPreloadFeedExpressAdListener xzPreloadFeedExpressAdListener) {
        setCurrentAdActivity(mAct);
        XzFeedDrawAdHelper.get().startShowPreloadFeedExpressAd(mAct, xzPreloadFeedExpressAdListener);
    }

    @Override
    public void preloadInteractionAd(Context context, XzInteractionAdSettingModel xzInteractionAdSettingModel, IXzPreloadInteractionAdResultListener xzPreloadResultListener) {
        if (xzPreloadResultListener != null) {
            // Every preload attempt fails at once, in the same way as loadInteractionAd.
            xzPreloadResultListener.preloadFailed(new AdError(10000, "不支持插屏广告").toString());
        }
    }

    @Override
    public void showPreloadInteractionAd(Activity mAct, String locationCode, IXzInterstitialAdListener xzAdListener) {
        if (xzAdListener != null) {
            // locationCode is only echoed in the error text.
            xzAdListener.onAdError(new AdError(10000, "没有预加载的插屏广告: " + locationCode).toString());
        }
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String locationCode) {
        // Always false, consistent with preloadInteractionAd never storing an ad.
        return false;
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String locationCode) {
    }

    @Override
    public void preloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel, IXzPreloadRewardVideoResultListener xzPreloadResultListener) {
        XzRewardVideoAdHelper.get().startPreloadRewardVideoAd(context, xzRewardVideoAdSettingModel, xzPreloadResultListener);
    }

    @Override
    public void showPreloadRewardVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzRewardVideoAdHelper.get().startShowPreloadRewardVideoAd(mAct, xzAdListener);
    }

    @Override
    public void showPreloadRewardVideoAd(Activity mAct, Map<String, Object> localExtraParams, IXzRewardVideoAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzRewardVideoAdHelper.get().startShowPreloadRewardVideoAd(mAct, localExtraParams, xzAdListener);
    }

    @Override
    public void preloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel xzFullScreenVideoAdSettingModel, IXzPreloadRewardVideoResultListener xzAdListener) {
        XzFullScreenVideoAdHelper.get().startPreloadFullScreenVideoAd(context, xzFullScreenVideoAdSettingModel, xzAdListener);
    }

    @Override
    public void showPreloadFullScreenVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener) {
        setCurrentAdActivity(mAct);
        XzFullScreenVideoAdHelper.get().startShowPreloadFullScreenVideoAd(mAct, xzAdListener);
    }

    /**
     * 没有广告频控配置, 都可以展示
     */
    public boolean isShouldShowAd(String slotId) {
        return true;
    }

    public void openByIcon() {
        // Before initSdk the flag is dropped, since nothing is written without an Application.
        if (mApplication != null) {
            PrefsStore.putBoolean(AdConstants.SP_APP_OPEN_BY_ICON_KEY, true);
        }
    }

    /**
     * 各广告商 sdk 都不在工程里, 没有被初始化
     */
    @Override
    public boolean hasInitKsSdk() {
        return false;
    }

    @Override
    public boolean hasInitCsjSdk() {
        return false;
    }

    @Override
    public boolean hasInitBdSdk() {
        return false;
    }

    @Override
    public boolean hasInitGdtSdk() {
        return false;
    }

    @Override
    public boolean hasInitUnionSdk() {
        // Reflects the latest base info request: false before initSdk, while a request is running
        // and after a failed request.
        return mHasInitUnionSdk;
    }

    @Override
    public Activity getCurrentAdActivity() {
        // Null when nothing is tracked or when the Activity has been garbage-collected.
        return mCurrentAdActivity == null ? null : mCurrentAdActivity.get();
    }

    @Override
    public void destroy() {
        // Releases the splash, banner, XzFeedDrawAdHelper and reward-video helpers.
        XzSplashAdHelper.get().release();
        XzBannerAdHelper.get().release();
        XzFeedDrawAdHelper.get().release();
        XzRewardVideoAdHelper.get().release();
        // Unregisters the same callbacks object that registerActivityLifecycle added.
        if (mApplication != null && mActivityLifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
        // Setting it to null lets a later initSdk get past the guard in registerActivityLifecycle
        // and register tracking again.
        mActivityLifecycleCallbacks = null;
        mCurrentAdActivity = null;
    }
}
