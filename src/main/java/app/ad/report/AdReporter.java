/*
 * Builds ad event reports and posts them. The two shorter overloads fill in defaults and funnel
 * into reportEventFull, which gathers event, source and app fields into a string map, wraps them
 * in an XzAdReportAdEventModel and hands it to uploadReport. uploadReport serializes the model to
 * JSON, AES-encrypts it to hex, wraps that in an AdHttpRequest and posts it with a callback that
 * only logs. App identity, host URL and common info are read from XzAdSdkManager.get() on each
 * call, so the manager must be ready first.
 */
package app.ad.report;

import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.report.XzAdReportAdEventModel;
import com.zenreren.adsdk.net.request.AdHttpRequest;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.callback.ParsedCallback;
import net.processor.impl.HttpProcessorProxy;
import app.ad.report.security.AesCrypto;

/**
 * 广告上报管理类
 */
public class AdReporter {


    /**
     * Created on the first getInstance() call and returned by each later one.
     */
    public static AdReporter instance;

    public static AdReporter getInstance() {
        if (instance == null) {
            instance = new AdReporter();
        }
        return instance;
    }

    /**
     * A shortcut for a non-preload report with no fallback target map.
     */
    public void reportEvent(String adType, AdSourceBean.SourceInfoListBean sourceInfo, long reqTime, String event, String eventMsg) {
        reportEventWithPreload(adType, false, sourceInfo, reqTime, event, eventMsg);
    }

    public void reportEventWithPreload(String adType, boolean preload, AdSourceBean.SourceInfoListBean sourceInfo, long reqTime, String event, String eventMsg) {
        reportEventFull(adType, preload, sourceInfo, null, reqTime, event, eventMsg);
    }

    public void reportEventFull(String adType, boolean preload, AdSourceBean.SourceInfoListBean sourceInfo, Map<String, Object> fbSourceMap, long reqTime, String event, String eventMsg) {
        Map<String, String> extendParams = new HashMap<>();
        extendParams.put("event", event);
        extendParams.put("event_msg", eventMsg);
        if (sourceInfo != null) {
            extendParams.put("ad_platform", sourceInfo.getPlatformType());
            extendParams.put("ad_app_id", sourceInfo.getAppId());
            extendParams.put("ad_pos_id", sourceInfo.getCodeId());
            extendParams.put("ad_id", sourceInfo.getId());
            // Assumes getTarget() is non-null whenever sourceInfo is. The biz_ctxdata value is
            // cast to String, so a value of another type throws ClassCastException.
            if (sourceInfo.getTarget().containsKey("biz_ctxdata")) {
                extendParams.put("biz_ctxdata", (String) sourceInfo.getTarget().get("biz_ctxdata"));
            }
        }
        // The preload flag becomes "1" or "0". The values below use + "", so a null becomes the
        // text "null" instead of throwing.
        extendParams.put("ad_preload", preload ? "1" : "0");
        extendParams.put("ad_req_time", reqTime + "");
        extendParams.put("app_user_id", XzAdSdkManager.get().getUserId() + "");
        extendParams.put("app_channel", XzAdSdkManager.get().getChannel() + "");
        extendParams.put("app_code", XzAdSdkManager.get().getAppCode() + "");
        // 上报
        XzAdReportAdEventModel xzAdReportAdEventModel;
        // A non-empty fbSourceMap replaces sourceInfo's target as the report target. A null or
        // empty one falls back to sourceInfo.getTarget(), or to a new empty map when sourceInfo is
        // null. extendParams is the same in both branches.
        if (fbSourceMap == null || fbSourceMap.size() == 0) {
            xzAdReportAdEventModel = new XzAdReportAdEventModel.Builder()
                    .setAction(adType + "")
                    .setTarget(sourceInfo == null ? new HashMap<>() : sourceInfo.getTarget())
                    .setExtendParam(extendParams)
                    .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                    .build();
        } else {
            xzAdReportAdEventModel = new XzAdReportAdEventModel.Builder()
                    .setAction(adType + "")
                    .setTarget(fbSourceMap)
                    .setExtendParam(extendParams)
                    .setCommonInfo(XzAdSdkManager.get().getReqCommonInfo())
                    .build();
        }
        uploadReport(xzAdReportAdEventModel);
    }


    /**
     * 广告上报
     */
    public void uploadReport(XzAdReportAdEventModel xzAdReportAdEventModel) {
        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("appCode", XzAdSdkManager.get().getAppCode());
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        //对上报请求参数加密
        AdHttpRequest request;
        String reportJson = JsonParser.getInstance().toJson(xzAdReportAdEventModel);
        String reqStrEncrypt = AesCrypto.encrypt(reportJson, AesCrypto.SECRET_KEY);
        request = new AdHttpRequest(reqStrEncrypt);
        params.put("", JsonParser.getInstance().toJson(request));
        // Without a host URL or an app code there is nowhere to post, so the report is dropped
        // with no log line.
        if (CommonUtils.isBlank(XzAdSdkManager.get().getHostUrl()) || CommonUtils.isBlank(XzAdSdkManager.get().getAppCode())) {
            return;
        }
        // The URL is built by plain concatenation, so getHostUrl() must end with "/". For example,
        // host "h/" and code "A1" give "h/acs/log/A1/report".
        String fullUrl = XzAdSdkManager.get().getHostUrl() + "acs/log/" + XzAdSdkManager.get().getAppCode() + "/report";
        // Neither callback retries, so a failed report is logged and then lost.
        HttpProcessorProxy.getInstance().post(fullUrl, headMap, params, new ParsedCallback<String>() {
            @Override
            public void onReqSuc(String response) {
                AdLog.log("广告上报成功");
            }

            @Override
            public void onReqFail(String errMsg) {
                AdLog.log("广告上报失败: " + errMsg);
            }
        });
    }
}
