/*
 * Fetches the app's base configuration from the backend. It serializes the given XzBaseInfo to
 * JSON, AES-encrypts it, wraps the result in an AdHttpRequest and posts it. The target is the
 * manager's host URL plus "acs/app/{appCode}/baseInfo". On reply, the data field is decrypted,
 * parsed with Gson into BaseInfoResponse and passed to initSuccess. A blank payload, a parse error
 * or a request failure goes to initFailed instead. The host URL and app code are read from
 * XzAdSdkManager at call time, so they must be set before initBaseInfo is called. The callback may
 * be null, and every path checks it before use.
 */
package com.zenreren.adsdk.core;

import net.callback.ParsedCallback;
import net.processor.impl.HttpProcessorProxy;
import app.ad.report.AdLog;
import app.ad.report.CommonUtils;
import app.ad.report.JsonParser;
import app.ad.report.security.AesCrypto;

import com.google.gson.Gson;
import com.zenreren.adsdk.core.baseinfo.BaseInfoResponse;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.net.request.AdHttpRequest;
import com.zenreren.adsdk.net.response.AdSourceResponse;

import java.util.WeakHashMap;

/**
 * 用来获取各广告商config值
 */
public class XzInitBaseInfoEngine {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * object to another thread. The public constructor means other instances can still be created
     * with new.
     */
    public static volatile XzInitBaseInfoEngine instance = null;

    public XzInitBaseInfoEngine() {
    }

    /**
     * Double-checked locking: the synchronized block is entered only while instance is null, and
     * the second check stops two racing threads from each creating one.
     */
    public static XzInitBaseInfoEngine getInstance() {
        if (instance == null) {
            synchronized (XzInitBaseInfoEngine.class) {
                if (instance == null) {
                    instance = new XzInitBaseInfoEngine();
                }
            }
        }
        return instance;
    }

    public interface IXzInitCallback {
        /**
         * 成功
         */
        void initSuccess(BaseInfoResponse baseInfoResponse);

        /**
         * 失败
         */
        void initFailed(String msg);
    }

    /**
     * Static and synchronized on the class, so only one call at a time can build and submit a
     * request. The lock covers only the work up to handing the request to post; the response
     * callbacks run whenever the proxy invokes them.
     */
    public synchronized static void initBaseInfo(XzBaseInfo xzBaseInfo, IXzInitCallback iXzInitCallback) {

        try {
            String paramsStr = JsonParser.getInstance().toJson(xzBaseInfo);

            AdLog.log(paramsStr);

            WeakHashMap<String, Object> reqBody = new WeakHashMap<String, Object>();

            AdHttpRequest adHttpRequest = new AdHttpRequest(AesCrypto.encrypt(paramsStr, "AES_KEY_16_BYTES"));
            // The request body carries the wrapper object as a JSON string, not the plain
            // base-info JSON.
            reqBody.put("", JsonParser.getInstance().toJson(adHttpRequest));

            WeakHashMap<String, String> reqParams = new WeakHashMap<String, String>();
            // The query parameter takes its app code from the manager, while the URL path uses
            // xzBaseInfo's app code, so the two can differ if those sources disagree.
            reqParams.put("appCode", XzAdSdkManager.get().getAppCode());

            // getHostUrl guarantees a trailing "/" unless the host is empty. A host of "api"
            // therefore yields "api/acs/app/{appCode}/baseInfo", and an empty host yields a
            // relative path starting at "acs/".
            String url = XzAdSdkManager.get().getHostUrl() + "acs/app/" + xzBaseInfo.getAppCode() + "/baseInfo";

            HttpProcessorProxy.getInstance().post(url, reqParams, reqBody, new ParsedCallback<AdSourceResponse>() {
                @Override
                public void onReqSuc(AdSourceResponse resp) {
                    try {
                        String data = resp.getData();

                        // Decrypts with the same key used to encrypt the request. The blank check
                        // is applied after decryption.
                        data = AesCrypto.decrypt(data, "AES_KEY_16_BYTES");

                        if (CommonUtils.isBlank(data)) {
                            if (iXzInitCallback != null) {
                                iXzInitCallback.initFailed("Baseinfo response's empty");
                            }
                        } else {
                            // Parses into BaseInfoResponse. A malformed payload throws here and
                            // reaches the catch below, so it never calls initSuccess.
                            BaseInfoResponse baseInfoResponse = new Gson().fromJson(data, BaseInfoResponse.class);
                            if (iXzInitCallback != null) {
                                iXzInitCallback.initSuccess(baseInfoResponse);
                            }
                        }
                    } catch (Throwable throwable) {
                        if (iXzInitCallback != null) {
                            // getMessage() may be null, so the failure text the caller receives
                            // can be null.
                            iXzInitCallback.initFailed(throwable.getMessage());
                        }
                    }
                }

                @Override
                public void onReqFail(String msg) {
                    if (iXzInitCallback != null) {
                        // The proxy's failure message is passed through unchanged.
                        iXzInitCallback.initFailed(msg);
                    }
                }
            });

        } catch (Throwable throwable) {
            if (iXzInitCallback != null) {
                // Catches failures while serializing, encrypting or submitting the request. In
                // that case initFailed runs on the caller's thread before initBaseInfo returns.
                iXzInitCallback.initFailed(throwable.getMessage());
            }
        }
    }

}
