/*
 * Defines the full set of operations the ad SDK offers its host app, and XzAdSdkManager implements
 * it by forwarding each call to XzSdkCoreImpl. The operations fall into configuration and init,
 * immediate load calls for each ad format, preload-then-show pairs, per-provider init queries, and
 * teardown. View-based formats take a ViewGroup container plus a listener. Native formats hand
 * data items back through an IXzFeedNativeAdListener. Preloaded interaction ads are addressed by a
 * location code. The other show methods take no settings model and so depend on state left by
 * their preload call.
 */
package com.zenreren.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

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
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;
import com.zenreren.adsdk.model.XzCpuAdSettingModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.XzInteractionAdSettingModel;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;

import java.util.List;
import java.util.Map;

/**
 * sdk 核心接口 所有广告商功能接口写在这里
 */
public interface XzSdkCore {

    /**
     * The URL is the prefix for backend requests such as the base-info request. Through
     * XzAdSdkManager it may be given with or without a trailing "/", since the manager's getter
     * adds one.
     */
    void setHostUrl(@NonNull String url);

    /**
     * The SDK's version number as an int, which callers can compare numerically.
     */
    int getXzAdSdkVersionCode();

    /**
     * 开启日志
     */
    void openLog(Boolean isOpen);

    /**
     * 初始化广告
     */
    void initSdk(Application application, XzBaseInfo xzBaseInfo, String userId);

    /**
     * 加载开屏广告
     *
     * @param mAct             activity
     * @param adContainer      容器
     * @param xzAdListener     广告回调
     * @param xzAdSettingModel 配置参数
     */
    void loadSplashAd(Activity mAct, XzSplashAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzSplashAdListener xzAdListener);

    /**
     * 信息流模版广告
     *
     * @param mAct               activity
     * @param xzFeedAdSettingModel   配置参数
     * @param mContainer         容器
     * @param xzFeedExpressAdListener 广告回调
     */
    void loadFeedExpressAd(Activity mAct, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzFeedExpressAdListener);

    /**
     * 加载banner模版广告
     */
    void loadBannerExpressAd(Activity mAct, XzBannerAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzBannerAdListener xzAdListener);

    /**
     * 加载信息流自渲染广告
     */
    void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, IXzFeedNativeAdListener<List<IXzFeedAd>> xzFeedNativeAdListener);

    /**
     * Takes an Activity and a container and reports through the express listener type. This
     * differs from loadFeedNativeAd, whose listener receives a list of IXzFeedAd.
     */
    void loadFeedNativeAdMix(Activity mAct, XzFeedAdSettingModel xzAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener);

    /**
     * Overload of the context-only loadFeedNativeAd that also receives a container. Its listener
     * still gets a list of IXzFeedAd.
     */
    void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup mContainer, IXzFeedNativeAdListener<List<IXzFeedAd>> xzFeedNativeAdListener);

    /**
     * 加载快手内容页
     */
    void loadKsContentPage(XzContentPageAdSettingModel xzKsAdSettingModel, IXzKsContentPageAdListener xzAdListener);

    /**
     * 加载激励视频
     */
    void loadRewardVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel, IXzRewardVideoAdListener xzAdListener);

    /**
     * 加载全屏视频广告
     */
    void loadFullScreenVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzFullScreenVideoAdSettingModel, IXzRewardVideoAdListener xzAdListener);

    /**
     * 插屏广告
     */
    void loadInteractionAd(Activity mAct, XzInteractionAdSettingModel xzInteractionAdSettingModel, IXzInterstitialAdListener xzAdListener);

    /**
     * Uses the CPU settings model with an Activity, a container and an express listener.
     */
    void loadBdExpressCpuAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener);

    /**
     * Has the same parameters as loadBdExpressCpuAd and differs only in the operation the
     * implementation runs. Both report through the express listener.
     */
    void loadBdExpressCpuVideoAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener);

    /**
     * 加载百度自渲染广告
     */
    void loadBdNativeCpuAd(Context mContext, XzCpuAdSettingModel xzCpuAdSettingModel, IXzFeedNativeAdListener<List<IBasicCPUData>> xzBasicCPUDataAdListener);

    /**
     * 预加载信息流
     */
    void preloadFeedExpressAd(Context context, XzFeedAdSettingModel xzFeedAdSettingModel, IXzPreloadFeedExpressAdResultListener xzAdListener);

    /**
     * 预加载信息流 显示
     */
    void showPreloadFeedExpressAd(Activity mAct, IXzPreloadFeedExpressAdListener xzPreloadFeedExpressAdListener);


    /**
     * 预加载插屏广告
     */
    void preloadInteractionAd(Context context, XzInteractionAdSettingModel xzInteractionAdSettingModel, IXzPreloadInteractionAdResultListener xzPreloadResultListener);

    /**
     * 显示预加载的插屏广告
     */
    void showPreloadInteractionAd(Activity mAct, String locationCode, IXzInterstitialAdListener xzAdListener);

    /**
     * 是否有预加载的插屏广告
     */
    boolean checkHasPreloadInteractionAdByLocationCode(String locationCode);

    /**
     * Paired with checkHasPreloadInteractionAdByLocationCode and uses the same location code. It
     * returns nothing, so a caller who needs to know whether anything was held must run the check
     * first.
     */
    void removeHasPreloadInteractionAdByLocationCode(String locationCode);


    /**
     * 预加载激励视频广告
     */
    void preloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel xzRewardVideoAdSettingModel, IXzPreloadRewardVideoResultListener xzPreloadResultListener);

    /**
     * 显示预加载的激励视频广告
     */
    void showPreloadRewardVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener);

    /**
     * Overload of showPreloadRewardVideoAd that also takes a map of extra parameters.
     * XzAdSdkManager passes the map through without reading or copying it.
     */
    void showPreloadRewardVideoAd(Activity mAct, Map<String, Object> localExtraParams, IXzRewardVideoAdListener xzAdListener);

    /**
     * 预加载全屏视频广告
     */
    void preloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel xzFullScreenVideoAdSettingModel, IXzPreloadRewardVideoResultListener xzAdListener);

    /**
     * 显示预加载的全屏视频广告
     */
    void showPreloadFullScreenVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener);

    /**
     * 是否已经初始化了指定广告商
     */
    boolean hasInitKsSdk();

    /**
     * Like hasInitKsSdk, each of the following queries reports a separate per-provider flag, and
     * the answer for one provider says nothing about the others.
     */
    boolean hasInitCsjSdk();

    /**
     * Separate flag; true here does not imply the other providers are ready.
     */
    boolean hasInitBdSdk();

    /**
     * Separate flag for another provider, read independently of the rest.
     */
    boolean hasInitGdtSdk();

    /**
     * Separate flag again. Callers wanting every provider ready must check all five queries.
     */
    boolean hasInitUnionSdk();

    /**
     * 返回当前的广告activity
     */
    Activity getCurrentAdActivity();

    /**
     * 销毁sdk
     */
    void destroy();
}
