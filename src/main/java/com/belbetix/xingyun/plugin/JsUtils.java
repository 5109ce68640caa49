/*
 * Exposes app actions to page JavaScript through @JavascriptInterface methods: opening pages or a
 * browser, showing a reward dialog, binding a phone or WeChat, posting a tab-switch event, and
 * starting reward flows. WebView calls these on its own background thread, so the methods that
 * build dialogs or ads first post their work to the main executor. A video reward passes from
 * showVideoAndReward to VideoRewardTask and then to VideoRewardCallback, which asks
 * RewardVideoAdManager for the reward on onAdRewarded. A task reward passes from
 * accountRewardDialog through forwardReward to requestReward, which encrypts the parameters, posts
 * them to the task reward endpoint and shows a dialog when ret_code is 1.
 */
package com.belbetix.xingyun.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.ad.report.security.AesCrypto;
import app.util.CipherKeys;
import app.util.Logger;
import app.util.StringUtils;
import app.executor.ExecutorManager;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.common.biz.helper.AppInstallChecker;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.event.MainFragmeEvent;
import com.belbetix.xingyun.model.request.reward.RewardVideoRequest;
import com.belbetix.xingyun.model.response.reward.RewardResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import org.xutils.http.RequestParams;

public class JsUtils implements Serializable {
    public final String TAG = "AJsUtils";
    /**
     * Used only for the WechatSp preference writes in the two bind methods; navigation and dialogs
     * use myActivity instead.
     */
    public Context mContext;
    /**
     * Target of every Navigator call and of both reward flows; the helper classes read it through
     * the static getActivity.
     */
    public final Activity myActivity;

    public boolean isFragment = false;
    /**
     * Left null by the three-argument constructor; only the four-argument constructor sets it.
     */
    public WebView mWebView;

    public JsUtils(Context mContext, Activity myActivity, boolean isFragment) {
        this.mContext = mContext;
        this.myActivity = myActivity;
        this.isFragment = isFragment;
    }

    public JsUtils(Context mContext, WebView webView, Activity myActivity, boolean isFragment) {
        this.mContext = mContext;
        this.myActivity = myActivity;
        this.isFragment = isFragment;
        this.mWebView = webView;
    }

    /**
     * 奖励视频
     */
    @JavascriptInterface
    public void showVideoAndReward(final String ctype, final String transmit_param) {
        // Posted to the main executor because VideoRewardTask shows an ad and this method runs on
        // the WebView bridge thread; ctype and transmit_param reach the later reward request
        // unchanged.
        ExecutorManager.getInstance().getMainExecutor().execute(new VideoRewardTask(this, ctype, transmit_param));
    }

    /**
     * 跳转打开h5页面
     */
    @JavascriptInterface
    public void toWebViewActivity(String url){
        Navigator.getInstance().openWebView(myActivity, url);
    }

    @JavascriptInterface
    public void toOpenBrowserActivity(String url){
        Navigator.getInstance().openUrlInBrowser(myActivity, url);
    }

    /**
     * 奖励弹窗
     */
    @JavascriptInterface
    public void showRewardDialog(String tipsMessage, String tipsRewardCount, String tipsRewardTitle){
        // The dialog is built on the main executor because Android views must be created on the
        // main thread, not the bridge thread.
        ExecutorManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Navigator.getInstance().showRewardDialog(getActivity(JsUtils.this), tipsMessage, tipsRewardCount, tipsRewardTitle);
            }
        });
    }

    /**
     * 去绑定手机号
     */
    @JavascriptInterface
    public void bindPhone(){
        Navigator.getInstance().openBindMobile(myActivity);
    }

    /**
     * 领取任务奖励
     */
    @JavascriptInterface
    public void accountRewardDialog(String ctype, String transmit_param){
        ExecutorManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Written as getActivity(JsUtils.this) because inside the anonymous Runnable, this
                // refers to the Runnable, not the bridge.
                forwardReward(JsUtils.this, getActivity(JsUtils.this), ctype, transmit_param);
            }
        });
    }

    /**
     * 跳转主列表
     */
    @JavascriptInterface
    public void toMainFragment(int act_type){
        // Posted directly from the bridge thread; EventBus subscribers in the default POSTING mode
        // run on that same thread, so a handler that touches views must ask for the main thread.
        EventBus.getDefault().post(new MainFragmeEvent(act_type));
    }

    @JavascriptInterface
    public void toMedal(){
        Navigator.getInstance().openMedal(myActivity);
    }

    @JavascriptInterface
    public void toLogin(){
        Navigator.getInstance().openWxLogin(myActivity);
    }

    /**
     * 绑定微信
     */
    @JavascriptInterface
    public void toBindTXWX(String from) {
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + from);
        // Both WechatSp entries are rewritten on every call, before the install check, so they are
        // stored even when the client is missing.
        WechatSp.with(mContext).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        WechatSp.with(mContext).putString("fz_wechat_share_pkg_key", "com.belbetix.xingyun");

        // Checks for the client package first; without it no auth request is sent and only a toast
        // appears.
        boolean isInstallWx = AppInstallChecker.isInstalled("com.tencent.mm");
        if (isInstallWx) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state string is returned with the auth result. It is the only difference from
            // toBindWXNoNeedLogin, which uses h5bind_login_wx, so the receiving code can tell the
            // two flows apart.
            req.state = "h5bind_tx_wx";
            MyApplication.wxApi.sendReq(req);
            Navigator.showShortToast("正在启动微信...");
        } else {
            Navigator.showShortToast("请先安装微信客户端");
        }
    }

    /**
     * 关联微信
     */
    @JavascriptInterface
    public void toBindWXNoNeedLogin(String from) {
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + from);
        WechatSp.with(mContext).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        WechatSp.with(mContext).putString("fz_wechat_share_pkg_key", "com.belbetix.xingyun");

        boolean isInstallWx = AppInstallChecker.isInstalled("com.tencent.mm");
        if (isInstallWx) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "h5bind_login_wx";
            MyApplication.wxApi.sendReq(req);
            Navigator.showShortToast("正在启动微信...");
        } else {
            Navigator.showShortToast("请先安装微信客户端");
        }
    }

    /**
     * Static entry point that lets the Runnable in accountRewardDialog reach the private
     * requestReward through a JsUtils reference; it adds no logic of its own.
     */
    public static void forwardReward(JsUtils jsUtil, final Activity activity, final String ctype, final String transmit_param) {
        jsUtil.requestReward(activity, ctype, transmit_param);
    }

    private void requestReward(final Activity activity, final String ctype, final String transmit_param) {
        RewardVideoRequest rewardVideoRequest = new RewardVideoRequest();
        rewardVideoRequest.setCtype(ctype);
        rewardVideoRequest.setTransmit_param(transmit_param);
        try {
            // The key is derived from the stored user-picture URL and a fixed second argument. If
            // deriving or encrypting throws, the stack trace is printed and the request is still
            // sent with data left unset.
            String key = CipherKeys.deriveKey(PrefsStore.getUrlUserPic() , "YOUR_SECRET_KEY");
            // The plain text joins optime, ctype and transmit_param with '#'; with optime 123,
            // ctype task_video and transmit_param abc, it reads 123#task_video#abc.
            String content = rewardVideoRequest.getOptime() + "#" + ctype + "#" + transmit_param;
            String encryptedData = AesCrypto.encrypt(content, key);
            rewardVideoRequest.setData(encryptedData);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Fastjson serializes the whole request bean, including ctype, transmit_param and the
        // encrypted data, as the JSON body.
        String request_param = JSON.toJSONString(rewardVideoRequest);

        final RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/task/reward");
        // sppid is computed from the bean after its fields are filled, then sent as a header
        // alongside the body.
        String sppid = rewardVideoRequest.computeSppid();
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(request_param);
        Logger.log(TAG, "request " + request_param);

        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String ret_str) {
                // A null or empty reply is only logged, and no dialog appears.
                boolean isVaild = !StringUtils.isEmpty(ret_str);
                if (isVaild) {
                    try {
                        RewardResponse response = JSON.parseObject(ret_str, RewardResponse.class);
                        // Only ret_code 1 shows a dialog; any other code is dropped with no
                        // message. The server tips go into the count argument of showRewardDialog,
                        // with an empty message and a fixed title.
                        if (response != null && response.getRet_code() == 1) {
                            Navigator.getInstance().showRewardDialog(activity, "", response.getTips(),"恭喜获得");
                        }
                    } catch (Exception e) {
                        // Parse errors are caught and logged, so a malformed reply never reaches
                        // the dialog.
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    /**
     * Static accessor that VideoRewardTask and VideoRewardCallback use to reach the final activity
     * field.
     */
    public static Activity getActivity(JsUtils jsUtils) {
        return jsUtils.myActivity;
    }
}
