/*
 * Receives WeChat authorization results and closes itself once each one is handled. Intents arrive
 * through onCreate or onNewIntent and go to MyApplication.wxApi, which calls back onReq or onResp;
 * an intent the API does not handle closes the page at once. onResp routes a successful SendAuth
 * response by its state. The login state posts the code to /login/wx and saves the session, while
 * the three bind states post it to /wx/bind. Bind results and bind cancellations reach the waiting
 * page as an EventBus event chosen by state; login results only show toasts. On the network paths
 * finish runs inside the request callback, so the page stays open until the reply arrives.
 */
package com.belbetix.xingyun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.event.BindMyTxWxEvent;
import com.belbetix.xingyun.model.event.BindTxWxEvent;
import com.belbetix.xingyun.model.event.BindWxEvent;
import com.belbetix.xingyun.model.request.login.LoginWxRequest;
import com.belbetix.xingyun.model.request.login.WxBindRequest;
import com.belbetix.xingyun.model.response.CommonResponse;
import com.belbetix.xingyun.model.response.login.LoginWxResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import app.common.biz.helper.AppInstallChecker;
import app.common.biz.helper.NetworkUtils;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.util.Logger;
import app.util.StringUtils;

/**
 * 功能：微信回调页（微信授权的结果由微信 sdk 送到这里）<br/>
 * state：login_wx 微信登录；bind_tx_wx 提现页绑定微信；h5bind_tx_wx 网页里绑定提现微信；
 * h5bind_login_wx 网页里绑定微信（不需要登录）。处理完关闭本页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Matched against the state field of the SendAuth response, which WeChat returns unchanged
     * from the auth request, so whoever starts authorization must set one of these values.
     */
    public static final String STATE_LOGIN = "login_wx";
    public static final String STATE_BIND_TX = "bind_tx_wx";
    public static final String STATE_H5_BIND_TX = "h5bind_tx_wx";
    public static final String STATE_H5_BIND_LOGIN = "h5bind_login_wx";

    public String tag = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        handleWxIntent(intent);
    }

    /**
     * 不是微信送来的 intent 直接关闭
     */
    private void handleWxIntent(Intent intent) {
        boolean handled = false;
        try {
            // handled stays false when wxApi is null, when handleIntent throws, or when it rejects
            // the intent; each of these closes the page.
            if (MyApplication.wxApi != null) {
                handled = MyApplication.wxApi.handleIntent(intent, this);
            }
        } catch (Exception e) {
            Log.e(tag, "handleIntent " + e.getMessage());
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not acted on; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type close the page without further handling.
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        // A null state becomes "", so the equals checks need no null handling and the response
        // falls through to finish.
        String state = authResp.state == null ? "" : authResp.state;
        Logger.d(tag, "onResp state=" + state + " errCode=" + resp.errCode);
        // Computed before the errCode check so that the failure branch can also choose its message
        // and its event from it.
        boolean isBind = STATE_BIND_TX.equals(state) || STATE_H5_BIND_TX.equals(state) || STATE_H5_BIND_LOGIN.equals(state);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (STATE_LOGIN.equals(state)) {
                // finish is left to the request callback, so the page stays open while the login
                // request runs.
                loginWx(authResp.code);
            } else if (isBind) {
                bindWx(authResp.code, state);
            } else {
                finish();
            }
        } else {
            // 用户取消或拒绝授权
            String msg;
            // Example: a cancel with bind_tx_wx shows "授权取消" and posts a failed BindMyTxWxEvent. A
            // cancel with login_wx shows "登录取消" and posts nothing. Any other error code gives
            // "授权失败".
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = isBind ? "授权取消" : "登录取消";
            } else {
                msg = "授权失败";
            }
            Navigator.showShortToast(msg);
            if (isBind) {
                postBindEvent(state, false, msg);
            }
            finish();
        }
    }

    /**
     * 微信登录：用授权 code 换登录信息，保存后进入首页
     */
    private void loginWx(String code) {
        LoginWxRequest requestBean = new LoginWxRequest();
        requestBean.setWxcode(code);
        requestBean.setImei(AppInstallChecker.getImei(this));
        requestBean.setAndroidid(AppInstallChecker.getAndroidId(this));
        requestBean.setNetworktype(NetworkUtils.getNetworkType(this));
        requestBean.setSmid(PrefsStore.getSmid());
        requestBean.setSim(AppInstallChecker.getSim(this));
        requestBean.setOperator(NetworkUtils.getOperator(this));
        String jsonStr = JSON.toJSONString(requestBean);
        // Posted as a JSON body to the stored API host, with an sppid header computed from the
        // request object.
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/login/wx");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                LoginWxResponse responseBean = null;
                // An empty or unparsable reply leaves responseBean null, which ends in the generic
                // "登录失败" toast.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        responseBean = JSON.parseObject(result, LoginWxResponse.class);
                    } catch (Exception e) {
                        Log.e(tag, "LoginWxResponse解析失败");
                    }
                }
                // Only ret_code 1 counts as success; any other code shows the server's msg_desc
                // instead.
                if (responseBean != null && responseBean.getRet_code() == 1) {
                    //登录成功，存储用户信息
                    PrefsStore.putString("SP_USER_TOKEN", responseBean.getToken());
                    PrefsStore.putString("SP_USER_NAME", responseBean.getUsername());
                    PrefsStore.putString("SP_USER_PIC", responseBean.getUserpic());
                    PrefsStore.putString("SP_USER_CODE", responseBean.getUsercode());
                    PrefsStore.putString("SP_USER_ID", responseBean.getUserid());
                    // 用微信登录，微信即已绑定（手机登录时同样记下绑定的手机号）
                    PrefsStore.putInt("SP_USER_BIND_WX", 1);
                    PrefsStore.putInt("SP_USER_ISLOGIN", 1);
                    //底部tab显示的参数
                    if (responseBean.getIsBottomTabVisible() != null) {
                        // Each tab flag becomes true only when its value is exactly 1; when the
                        // block is missing, the flags stored earlier are kept.
                        LoginWxResponse.BottomTabVisible tabs = responseBean.getIsBottomTabVisible();
                        PrefsStore.putBoolean("SP_IS_SHOW_REDCHAT", tabs.getShowRedChat() == 1);
                        PrefsStore.putBoolean("SP_IS_SHOW_LOOK", tabs.getShowLook() == 1);
                        PrefsStore.putBoolean("SP_IS_SHOW_TASK_CENTER", tabs.getShowTaskCenter() == 1);
                        PrefsStore.putBoolean("SP_IS_SHOW_WALK", tabs.getShowWalk() == 1);
                        PrefsStore.putBoolean("SP_IS_SHOW_MINE", tabs.getShowMine() == 1);
                    }
                    Navigator.getInstance().openMain(WXEntryActivity.this);
                } else if (responseBean != null) {
                    Navigator.showShortToast(responseBean.getMsg_desc());
                } else {
                    Navigator.showShortToast("登录失败");
                }
                // Every path through onSuccess ends here, so the page closes whatever the reply
                // was.
                finish();
            }

            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败 " + msg);
                Navigator.showShortToast("登录失败");
                finish();
            }
        });
    }

    /**
     * 绑定微信：结果通过对应的事件告诉发起绑定的页面
     */
    private void bindWx(String code, final String state) {
        WxBindRequest requestBean = new WxBindRequest();
        requestBean.setWxcode(code);
        // Unlike login, the bind request sends the app id and passes the state as its position
        // field.
        requestBean.setWxappid(MyApplication.WX_APP_ID);
        requestBean.setPostion(state);
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/wx/bind");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                CommonResponse responseBean = null;
                if (!StringUtils.isEmpty(result)) {
                    try {
                        responseBean = JSON.parseObject(result, CommonResponse.class);
                    } catch (Exception e) {
                        Log.e(tag, "CommonResponse解析失败");
                    }
                }
                if (responseBean != null && responseBean.getRet_code() == 1) {
                    // h5bind_login_wx sets SP_USER_BIND_WX, while bind_tx_wx and h5bind_tx_wx set
                    // SP_USER_BIND_TXWX.
                    if (STATE_H5_BIND_LOGIN.equals(state)) {
                        PrefsStore.putInt("SP_USER_BIND_WX", 1);
                    } else {
                        PrefsStore.putInt("SP_USER_BIND_TXWX", 1);
                    }
                    postBindEvent(state, true, responseBean.getMsg_desc());
                } else {
                    String msg = responseBean != null ? responseBean.getMsg_desc() : "绑定失败";
                    // A null or empty server message is replaced by "绑定失败", so the event always
                    // carries text.
                    postBindEvent(state, false, StringUtils.isEmpty(msg) ? "绑定失败" : msg);
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败 " + msg);
                // A network failure is reported through the same event with success false, so the
                // waiting page still gets a result.
                postBindEvent(state, false, "绑定失败");
                finish();
            }
        });
    }

    /**
     * 提现页的订阅是粘性的，网页的 BindWxEvent 也是粘性的；BindTxWxEvent 的订阅不是粘性的
     */
    private void postBindEvent(String state, boolean success, String msg) {
        // Sticky posts stay in EventBus after delivery, so a page that registers later still
        // receives the last result; the plain post reaches only subscribers registered at that
        // moment. Any other state, login_wx included, posts nothing.
        if (STATE_BIND_TX.equals(state)) {
            EventBus.getDefault().postSticky(new BindMyTxWxEvent(success, msg));
        } else if (STATE_H5_BIND_TX.equals(state)) {
            EventBus.getDefault().post(new BindTxWxEvent(success, msg));
        } else if (STATE_H5_BIND_LOGIN.equals(state)) {
            EventBus.getDefault().postSticky(new BindWxEvent(success, msg));
        }
    }
}
