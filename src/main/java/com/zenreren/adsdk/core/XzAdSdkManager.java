/*
 * Gives the app one shared entry point for the ad SDK. One instance is built by the nested holder
 * class on the first call to get(). Its constructor creates an XzSdkCoreImpl, and nearly every
 * method forwards its arguments to that core unchanged and returns the core's result. The state
 * lives in the core rather than in this class, so setters and getters stay consistent only because
 * they all reach the same core object. That state includes the host URL, app code, user id and
 * preloaded ads. The one method with logic of its own is getHostUrl, which adds a missing trailing
 * slash. The lifecycle hook logs a message and does not release the core, so teardown has to go
 * through destroy().
 */
package com.zenreren.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ad.report.AdLog;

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
import com.zenreren.adsdk.core.impl.XzSdkCoreImpl;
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
 * AdSdkManager
 */
public class XzAdSdkManager implements XzSdkCore, LifecycleObserver {

    /**
     * The single core that every forwarding method uses. It is assigned once in the constructor,
     * but it is public and not final, so any code that reassigns it redirects all later calls,
     * including reads of state stored in the old core.
     */
    public XzSdkCoreImpl xzAdCore = null;


    /**
     * Holder idiom: the JVM runs this class's static initializer only once, on first use, so
     * HOLDER is built lazily and class loading keeps that step thread-safe. HOLDER is public and
     * not final, so the instance get() returns depends on nothing else assigning it.
     */
    public static class XzAdSdkManagerHolder {
        public static XzAdSdkManager HOLDER = new XzAdSdkManager();
    }

    /**
     * Returns the shared manager. The first call triggers the holder's initialization and
     * therefore builds the core.
     */
    public static XzAdSdkManager get() {
        return XzAdSdkManagerHolder.HOLDER;
    }

    /**
     * Private, so the nested holder is the only place inside this code that creates an instance.
     */
    private XzAdSdkManager() {
        xzAdCore = new XzSdkCoreImpl();
    }

    public Application getApplication() {
        return xzAdCore.getApplication();
    }

    public Map<String, Object> getReqCommonInfo() {
        return xzAdCore.getReqCommonInfo();
    }

    public String getUserId() {
        return xzAdCore.getUserId();
    }

    public boolean getIsDebugEnv() {
        return xzAdCore.getIsDebugEnv();
    }

    public String getChannel() {
        return xzAdCore.getChannel();
    }

    /**
     * 获取网络请求接口前缀(保证以"/"结尾)
     */
    public String getHostUrl() {
        // Reads the core's URL up to three times and appends "/" only when it is non-empty and
        // lacks one. For example, "api" becomes "api/", "api/" stays "api/", and "" stays "" so no
        // bare "/" is produced. A null URL from the core throws NullPointerException at isEmpty.
        return xzAdCore.getHostUrl().isEmpty() || xzAdCore.getHostUrl().endsWith("/") ? xzAdCore.getHostUrl() : xzAdCore.getHostUrl() + "/";
    }

    /**
     * 获取到appCode
     */
    public String getAppCode() {
        return xzAdCore.getAppCode();
    }

    @Override
    public void setHostUrl(@NonNull String hostUrl) {
        // Stored as given. The trailing slash is added on read by getHostUrl, so callers may pass
        // the prefix with or without it.
        xzAdCore.setHostUrl(hostUrl);
    }

    @Override
    public int getXzAdSdkVersionCode() {
        return xzAdCore.getXzAdSdkVersionCode();
    }

    @Override
    public void openLog(Boolean isOpen) {
        // A boxed Boolean is passed through, so a null value reaches the core as null.
        xzAdCore.openLog(isOpen);
    }

    @Override
    public void initSdk(Application application, XzBaseInfo xzBaseInfo, String userId) {
        // Hands the Application, base info and user id to the core. The getters in this class
        // return whatever the core derives or stores from this call.
        xzAdCore.initSdk(application, xzBaseInfo, userId);
    }

    /**
     * This method is not part of XzSdkCore. It forwards to a core method with a different name,
     * initPlugin.
     */
    public void initSlotSDK() {
        xzAdCore.initPlugin();
    }

    @Override
    public void loadSplashAd(Activity mAct, XzSplashAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzSplashAdListener xzAdListener) {
        // For this and the load methods that follow, the manager adds no checks. Null activities,
        // models, containers or listeners reach the core untouched.
        xzAdCore.loadSplashAd(mAct, xzAdSettingModel, adContainer, xzAdListener);
    }

    @Override
    public void loadRewardVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzAdSettingModel, IXzRewardVideoAdListener xzAdListener) {
        xzAdCore.loadRewardVideoAd(mAct, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void loadFullScreenVideoAd(Activity mAct, XzRewardVideoAdSettingModel xzAdSettingModel, IXzRewardVideoAdListener xzAdListener) {
        xzAdCore.loadFullScreenVideoAd(mAct, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void preloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel xzAdSettingModel, IXzPreloadRewardVideoResultListener xzAdListener) {
        // The preload result is kept in the core. The matching show method takes no settings
        // model, so what it displays depends on what the core stored here.
        xzAdCore.preloadRewardVideoAd(context, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void showPreloadRewardVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener) {
        // Takes only an activity and a listener; the ad comes from core state left by an earlier
        // preload.
        xzAdCore.showPreloadRewardVideoAd(mAct, xzAdListener);
    }

    @Override
    public void showPreloadRewardVideoAd(Activity activity, Map<String, Object> localExtraParams, IXzRewardVideoAdListener xzAdListener) {
        // Overload that also forwards a map of extra parameters to the core as-is.
        xzAdCore.showPreloadRewardVideoAd(activity, localExtraParams, xzAdListener);
    }

    @Override
    public void preloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel xzAdSettingModel, IXzPreloadRewardVideoResultListener xzAdListener) {
        xzAdCore.preloadFullScreenVideoAd(context, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void showPreloadFullScreenVideoAd(Activity mAct, IXzRewardVideoAdListener xzAdListener) {
        xzAdCore.showPreloadFullScreenVideoAd(mAct, xzAdListener);
    }

    @Override
    public void preloadInteractionAd(Context context, XzInteractionAdSettingModel xzAdSettingModel, IXzPreloadInteractionAdResultListener xzAdListener) {
        // Interaction-ad preloads are addressed afterwards by location code, through show, check
        // and remove.
        xzAdCore.preloadInteractionAd(context, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void showPreloadInteractionAd(Activity activity, String adLocationCode, IXzInterstitialAdListener xzAdListener) {
        // The ad shown is the one the core holds for this location code.
        xzAdCore.showPreloadInteractionAd(activity, adLocationCode, xzAdListener);
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String adLocationCode) {
        // Reports the core's answer for this location code without changing anything.
        return xzAdCore.checkHasPreloadInteractionAdByLocationCode(adLocationCode);
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String adLocationCode) {
        // Asks the core to drop what it holds for this location code, so a later check for the
        // same code reflects that.
        xzAdCore.removeHasPreloadInteractionAdByLocationCode(adLocationCode);
    }

    @Override
    public void preloadFeedExpressAd(Context context, XzFeedAdSettingModel xzAdSettingModel, IXzPreloadFeedExpressAdResultListener xzAdListener) {
        xzAdCore.preloadFeedExpressAd(context, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void loadInteractionAd(Activity mAct, XzInteractionAdSettingModel xzAdSettingModel, IXzInterstitialAdListener xzAdListener) {
        xzAdCore.loadInteractionAd(mAct, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void loadBannerExpressAd(Activity mAct, XzBannerAdSettingModel xzAdSettingModel, ViewGroup adContainer, IXzBannerAdListener xzAdListener) {
        xzAdCore.loadBannerExpressAd(mAct, xzAdSettingModel, adContainer, xzAdListener);
    }

    @Override
    public void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzAdSettingModel, ViewGroup mContainer, IXzFeedNativeAdListener<List<IXzFeedAd>> xzAdListener) {
        // This overload also passes a container. The other loadFeedNativeAd overload does not, and
        // both deliver a list of IXzFeedAd to the listener.
        xzAdCore.loadFeedNativeAd(context, xzAdSettingModel, mContainer, xzAdListener);
    }

    @Override
    public void loadFeedNativeAdMix(Activity mAct, XzFeedAdSettingModel xzAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        xzAdCore.loadFeedNativeAdMix(mAct, xzAdSettingModel, mContainer, xzAdListener);
    }

    @Override
    public void loadFeedNativeAd(Context context, XzFeedAdSettingModel xzAdSettingModel, IXzFeedNativeAdListener<List<IXzFeedAd>> xzAdListener) {
        xzAdCore.loadFeedNativeAd(context, xzAdSettingModel, xzAdListener);
    }

    @Override
    public void loadFeedExpressAd(Activity mAct, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        xzAdCore.loadFeedExpressAd(mAct, xzFeedAdSettingModel, mContainer, xzAdListener);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity mAct, IXzPreloadFeedExpressAdListener xzAdListener) {
        // Shows a feed item from core state set by preloadFeedExpressAd, because no settings model
        // is passed here.
        xzAdCore.showPreloadFeedExpressAd(mAct, xzAdListener);
    }

    @Override
    public void loadKsContentPage(XzContentPageAdSettingModel xzKsAdSettingModel, IXzKsContentPageAdListener xzAdListener) {
        xzAdCore.loadKsContentPage(xzKsAdSettingModel, xzAdListener);
    }

    @Override
    public void loadBdNativeCpuAd(Context mContext, XzCpuAdSettingModel xzCpuAdSettingModel, IXzFeedNativeAdListener<List<IBasicCPUData>> xzBasicCPUDataAdListener) {
        // Unlike the two express CPU methods, this one takes a Context with no container and
        // delivers raw IBasicCPUData items through the native listener.
        xzAdCore.loadBdNativeCpuAd(mContext, xzCpuAdSettingModel, xzBasicCPUDataAdListener);
    }

    @Override
    public void loadBdExpressCpuAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        xzAdCore.loadBdExpressCpuAd(mAct, xzCpuAdSettingModel, mContainer, xzAdListener);
    }

    @Override
    public void loadBdExpressCpuVideoAd(Activity mAct, XzCpuAdSettingModel xzCpuAdSettingModel, ViewGroup mContainer, IXzFeedExpressAdListener xzAdListener) {
        xzAdCore.loadBdExpressCpuVideoAd(mAct, xzCpuAdSettingModel, mContainer, xzAdListener);
    }

    public boolean isShouldShowAd(String slotId) {
        // Not part of XzSdkCore. The decision for the slot id is made entirely by the core.
        return xzAdCore.isShouldShowAd(slotId);
    }

    public void openByIcon() {
        // Not part of XzSdkCore; forwards straight to the core.
        xzAdCore.openByIcon();
    }

    @Override
    public boolean hasInitKsSdk() {
        // Each of these five has* queries returns the core's flag for one provider. The manager
        // caches nothing, so every call reflects the current core state.
        return xzAdCore.hasInitKsSdk();
    }

    @Override
    public boolean hasInitCsjSdk() {
        return xzAdCore.hasInitCsjSdk();
    }

    @Override
    public boolean hasInitBdSdk() {
        return xzAdCore.hasInitBdSdk();
    }

    @Override
    public boolean hasInitGdtSdk() {
        return xzAdCore.hasInitGdtSdk();
    }

    @Override
    public boolean hasInitUnionSdk() {
        return xzAdCore.hasInitUnionSdk();
    }

    @Override
    public Activity getCurrentAdActivity() {
        // Returns whatever activity the core currently tracks, which may be null if the core holds
        // none.
        return xzAdCore.getCurrentAdActivity();
    }

    @Override
    public void destroy() {
        // This is the call that reaches the core's teardown. The lifecycle callback below does not
        // call it.
        xzAdCore.destroy();
    }

    // 继承LifecycleObserver 方法
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs only if the instance has been added as an observer to some Lifecycle, and this
        // class never registers itself. When it runs, it writes a log line and leaves the core
        // untouched.
        AdLog.log("销毁了..sdk");
    }
}
