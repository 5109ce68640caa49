/*
 * Fetches an encrypted ad-source configuration from the backend and runs a fallback chain over it,
 * with subclasses supplying the per-platform loading in loadSdkAd. requestAdInfo posts the
 * encrypted settings model, then decrypts and parses the reply, stores the source list in
 * mAdConfig and calls loadSdkAd. The subclass loaders read mAdConfig at loadAdIndex, and their
 * failure paths call reloadSdkAd, which advances the index and loads again. requestAdInfo never
 * resets loadAdIndex, so the start methods reset it to 0 before calling it. A separate
 * synchronized map collects request records under caller-chosen keys and can be dumped as JSON.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;

import net.callback.ParsedCallback;
import app.ad.report.JsonParser;
import app.ad.report.AdLog;
import app.ad.report.util.AdError;
import app.ad.report.security.AesCrypto;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;
import com.zenreren.adsdk.model.report.XzAdRequestFailedModel;
import com.zenreren.adsdk.net.request.AdHttpRequest;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.net.response.AdSourceResponse;

import net.processor.impl.HttpProcessorProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class XzAbsAdHelper {

    // 上下文
    public WeakReference<Activity> mActivity;

    // 广告失败记录
    public Map<String, List<XzAdRequestFailedModel>> mAdRequestLogRecordMap = new HashMap<>();
    // 记录后台接口请求异常重试
    public final AtomicInteger netReqRetryCount = new AtomicInteger(0);

    /**
     * requestAdInfo replaces this with a new instance only when the backend returns a non-empty
     * source list, so a failed or empty fetch leaves the previous config in place.
     */
    public XzAdConfig mAdConfig = new XzAdConfig();
    /**
     * Position in mAdConfig.getAdLists() of the source being tried, and a subclass treats index >=
     * list size as the end of the chain; with 3 sources, indices 0, 1 and 2 are tried, and the
     * third failure leaves 3, which ends it.
     */
    public int loadAdIndex = 0; // 默认从0开始

    // 广告源数组为空时后台返回的 target
    public Map<String, Object> mAdSourceListEmptyTarget = null;

    /**
     * 加载 SDK 广告
     *
     * @param preloadAd 是否预加载
     */
    public abstract void loadSdkAd(String adType, boolean preloadAd);

    /**
     * 记录广告请求信息
     */
    public synchronized void addReportLogToMap(String adCurrentTime, String adPosCodeId, String adRequestResultType, String adType, String sourceType, String adRequestMsg) {
        if (mAdRequestLogRecordMap == null) {
            mAdRequestLogRecordMap = new HashMap<>();
        }
        // A null key is dropped without recording, though a null map has already been recreated
        // above.
        if (adCurrentTime == null) {
            return;
        }
        // Records for one key pile up in insertion order; the first record for a key creates the
        // list, which is put back below.
        List<XzAdRequestFailedModel> list = mAdRequestLogRecordMap.get(adCurrentTime);
        if (list == null) {
            list = new ArrayList<>();
        }
        XzAdRequestFailedModel adRequestFailedModel = new XzAdRequestFailedModel();
        // String concatenation turns a null argument into the text null instead of storing null.
        adRequestFailedModel.setAdRequestResultType(adRequestResultType + "");
        adRequestFailedModel.setAdType(adType + "");
        adRequestFailedModel.setAdRequestTime(System.currentTimeMillis());
        adRequestFailedModel.setAdSourceType(sourceType + "");
        adRequestFailedModel.setAdPosCodeId(adPosCodeId + "");
        adRequestFailedModel.setAdRequestMsg(adRequestMsg + "");
        list.add(adRequestFailedModel);
        mAdRequestLogRecordMap.put(adCurrentTime, list);
    }

    /**
     * 获取广告请求记录集合
     *
     * @return json
     */
    public synchronized String getAdRequestLogJson() {
        // Serializes every key with its record list; a null result from the parser becomes a fixed
        // message, so the caller always gets a non-null string.
        String result = JsonParser.getInstance().toJson(mAdRequestLogRecordMap);
        if (result == null) {
            result = "数据转json异常";
        }
        return result;
    }

    /**
     * 加载 SDK 广告异常时重新加载广告
     * loadAdIndex + 1 继续加载下一个平台的 SDK 广告
     *
     * @param adSourceType 广告的类型
     */
    public void reloadSdkAd(String adSourceType) {
        reloadSdkAd(adSourceType, false);
    }

    /**
     * 加载 SDK 广告异常时重新加载广告
     *
     * @param preloadAd 是否预加载
     */
    public void reloadSdkAd(String adSourceType, boolean preloadAd) {
        // Increment first so loadSdkAd picks the next source; the subclass decides whether the new
        // index is past the end.
        loadAdIndex++;
        loadSdkAd(adSourceType, preloadAd);
    }

    /**
     * 清空信息
     */
    public synchronized void removeAdRequestLogByKey(String key) {
        try {
            if (mAdRequestLogRecordMap != null) {
                mAdRequestLogRecordMap.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求后台广告源配置
     */
    public void requestAdInfo(String adSourceType, XzBaseAdSettingModel xzBaseAdSettingModel, IXzAdRequestCallback callback) {
        // Cleared first so a target left by an earlier empty-list reply is not reported with this
        // request's failure.
        mAdSourceListEmptyTarget = null;
        // The model is serialized to JSON, encrypted with AesCrypto, wrapped in an AdHttpRequest
        // and serialized again to form the body.
        String adRequestInfo = JsonParser.getInstance().toJson(xzBaseAdSettingModel);
        WeakHashMap<String, Object> bodyParams = new WeakHashMap<>();
        bodyParams.put("", JsonParser.getInstance().toJson(new AdHttpRequest(AesCrypto.encrypt(adRequestInfo, AesCrypto.SECRET_KEY))));
        WeakHashMap<String, String> paramsMap = new WeakHashMap<>();
        paramsMap.put("appCode", XzAdSdkManager.get().getAppCode());
        // With no host set, the callback gets error 10000 and nothing is posted.
        if (TextUtils.isEmpty(XzAdSdkManager.get().getHostUrl())) {
            if (callback != null) {
                AdError adError = new AdError(10000, "请求Host异常:[未设置请求host地址]");
                callback.requestFailed(adError.toString());
            }
            return;
        }

        // The parts are joined with no separator added, so any slash between the host and acs must
        // already be in the host value.
        HttpProcessorProxy.getInstance().post(XzAdSdkManager.get().getHostUrl() + "acs/app/" + XzAdSdkManager.get().getAppCode() + "/getAdSource", paramsMap, bodyParams, new ParsedCallback<AdSourceResponse>() {
            @Override
            public void onReqFail(String error) {
                // 后台请求异常时立即重试,最多重试2次
                if (netReqRetryCount.get() >= 2) {
                    // All retries share one counter: the first failure sees 0 and retries, the
                    // second sees 1 and retries, the third sees 2, resets it to 0 and reports, so
                    // there are at most three attempts.
                    netReqRetryCount.set(0);
                    if (callback != null) {
                        AdError adError = new AdError(10000, "后台接口请求失败: [接口请求失败" + error + "]");
                        callback.requestFailed(adError.toString());
                    }
                } else {
                    AdLog.log("开始请求重试..." + "adLocationCode: " + xzBaseAdSettingModel.getAdLocationCode() + " , adSourceType: " + adSourceType);
                    requestAdInfo(adSourceType, xzBaseAdSettingModel, callback);
                    netReqRetryCount.getAndAdd(1);
                }
            }

            @Override
            public void onReqSuc(AdSourceResponse resp) {
                // 解析广告接口数据
                if (resp != null) {
                    // Only resCode 0 counts as success; any other code is reported with the
                    // backend's code and msg.
                    if (resp.getResCode() == 0) {
                        // 解密数据
                        String decryptData = AesCrypto.decrypt(resp.getData(), AesCrypto.SECRET_KEY);

                        // 判断是否能转成 JsonBean 类
                        if (TextUtils.isEmpty(decryptData)) {
                            if (callback != null) {
                                AdError adError = new AdError(10000, "后台接口请求成功:[解密数据异常]");
                                callback.requestFailed(adError.toString());
                            }
                        } else {
                            // A null bean from the parser is reported below as a conversion error.
                            AdSourceBean adSourceBean = JsonParser.getInstance().fromJson(decryptData, AdSourceBean.class);
                            if (adSourceBean != null) {
                                if (adSourceBean.getSourceInfoList() != null && adSourceBean.getSourceInfoList().size() > 0) {
                                    // The new config pairs the source list with the backend's
                                    // target and the location code; loadSdkAd then starts from the
                                    // current loadAdIndex with the model's preload flag.
                                    mAdConfig = new XzAdConfig(adSourceBean.getSourceInfoList(), adSourceBean.getTarget(), xzBaseAdSettingModel.getAdLocationCode());
                                    loadSdkAd(adSourceType, xzBaseAdSettingModel.isPreloadAd());
                                    netReqRetryCount.set(0);
                                } else {
                                    if (callback != null) {
                                        // 保存广告源为空时的 target
                                        mAdSourceListEmptyTarget = adSourceBean.getTarget();
                                        AdError adError = new AdError(10000, "后台接口请求成功:[但是广告源数组为空getSourceInfoList=null]");
                                        callback.requestFailed(adError.toString());
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    AdError adError = new AdError(10000, "后台接口请求成功:[解密数据转json异常]");
                                    callback.requestFailed(adError.toString());
                                }
                            }
                        }

                    } else {
                        if (callback != null) {
                            AdError adError = new AdError(10000, "后台接口请求失败:[code=" + resp.getResCode() + ",msg=" + resp.getMsg() + "]");
                            callback.requestFailed(adError.toString());
                        }
                    }
                } else {
                    if (callback != null) {
                        AdError adError = new AdError(10000, "后台接口请求失败: [解析广告数据失败resp=null]");
                        callback.requestFailed(adError.toString());
                    }
                }

            }
        });
    }
}
