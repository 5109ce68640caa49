/*
 * Login screen offering sign-in through the WeChat client or a switch to mobile-number login, both
 * gated on the agreement checkbox. The agreed flag is the only shared state; the check image and
 * its label both toggle it. Until agreed is true, both login actions only show a toast. Sign-in
 * stores the app id and package in WechatSp and sends a SendAuth request with STATE_LOGIN. The
 * agreement and privacy links open their stored URLs in a web view and do not require consent.
 */
package com.belbetix.xingyun.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.common.biz.helper.AppInstallChecker;
import app.config.util.ViewUtils;

import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;

public class WxLoginActivity extends BaseActivity {
    public LinearLayout backLayout;
    public TextView titleText;

    public TextView mobileText;
    public LinearLayout wxLoginLayout;
    public ImageView checkImage;
    public TextView agreeText;
    public TextView agreementText;
    public TextView protocolText;

    /**
     * Starts false, so consent must be given again each time this screen is created.
     */
    public boolean agreed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        // Logs a wxlogin/show event before the views are built.
        ApiClient.getInstance().logEvent("wxlogin", "show");
        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_bar_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        titleText.setText("微信登录");
        mobileText = findViewById(R.id.tv_mobile);
        // Underlines the mobile-login link by setting the paint's flags.
        mobileText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wxLoginLayout = findViewById(R.id.ll_wxLogin);
        checkImage = findViewById(R.id.iv_check);
        // Enlarges the small checkbox's tap area by 30 on each side.
        ViewUtils.expandTouchArea(checkImage, 30, 30, 30, 30);
        agreeText = findViewById(R.id.tv_agree);
        agreementText = findViewById(R.id.tv_agreement);
        protocolText = findViewById(R.id.tv_protocol);

        wxLoginLayout.setOnClickListener(this);
        mobileText.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_check:
            // Tapping either the image or the label flips agreed and swaps the checkbox drawable
            // to match.
            case R.id.tv_agree:
                if (agreed) {
                    agreed = false;
                    checkImage.setImageResource(R.drawable.login_argement_no);
                } else {
                    agreed = true;
                    checkImage.setImageResource(R.drawable.login_argement_yes);
                }
                break;
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.ll_wxLogin:
                if (agreed) {
                    ApiClient.getInstance().logEvent("wxlogin", "click");
                    // The app id and package are written before the install check, so they are
                    // stored even when the client is missing.
                    WechatSp.with(WxLoginActivity.this).putString("fz_wechat_share_appid_key", MyApplication.WX_APP_ID);
                    WechatSp.with(WxLoginActivity.this).putString("fz_wechat_share_pkg_key", "com.belbetix.xingyun");
                    if (AppInstallChecker.isInstalled("com.tencent.mm")) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // STATE_LOGIN tells this request apart from the bind request sent by
                        // WithdrawActivity.
                        req.state = WXEntryActivity.STATE_LOGIN;
                        MyApplication.wxApi.sendReq(req);
                        Navigator.showShortToast("正在启动微信...");
                    } else {
                        Navigator.showShortToast("请先安装微信客户端");
                    }
                } else {
                    Navigator.showShortToast("请先同意《用户协议》和《隐私条款》");
                }
                break;
            case R.id.tv_mobile: {
                if (agreed) {
                    Navigator.getInstance().openMobileLogin(WxLoginActivity.this);
                } else {
                    Navigator.showShortToast("请先同意《用户协议》和《隐私条款》");
                }
            }
            break;
            case R.id.tv_agreement: {
                // The link opens only when a non-empty URL is stored; otherwise the tap does
                // nothing.
                String agreementUrl = PrefsStore.getAgreementUrl();
                if (!StringUtils.isEmpty(agreementUrl)) {
                    Navigator.getInstance().openWebView(this, agreementUrl);
                }
            }
            break;
            case R.id.tv_protocol: {
                String protocolUrl = PrefsStore.getProtocolUrl();
                if (!StringUtils.isEmpty(protocolUrl)) {
                    Navigator.getInstance().openWebView(this, protocolUrl);
                }
            }
            break;
        }
    }

    /**
     * Back just finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
