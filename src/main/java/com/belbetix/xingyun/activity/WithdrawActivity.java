/*
 * Shows the user's withdrawable balance, a three-column grid of withdrawal amounts and the bound
 * payout account, then submits a withdrawal for the chosen amount. loadWithdrawInfo fetches
 * /withdraw/info and fills the balance, rule and bind views. It also picks a default amount and
 * hands the list to the adapter. The adapter's select callback and that load both write
 * selectedPosition, profit and amountId, and submitWithdraw reads those fields. A successful
 * submit opens a dialog whose callback reloads the info. A successful bind, whether from the
 * sticky EventBus event or the adapter's onBindSuccess, also reloads it.
 */
package com.belbetix.xingyun.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.common.biz.helper.AppInstallChecker;

import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.dialog.WithdrawDialog;

import com.bumptech.glide.Glide;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.adapter.WithdrawAdapter;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.event.BindMyTxWxEvent;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.CommonRequest;
import com.belbetix.xingyun.model.request.mine.WithdrawWxRequest;
import com.belbetix.xingyun.model.response.CommonResponse;
import com.belbetix.xingyun.model.response.mine.WithdrawInfoResponse;
import com.belbetix.xingyun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class WithdrawActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText;

    public TextView accountCoinText;
    public TextView recordText;

    public RelativeLayout wxPayLayout;
    public ImageView bindHeaderImage;
    public TextView bindNameText;
    public TextView bindActionText;

    public TextView txRuleText;
    public TextView txActionText;

    public RecyclerView recyclerView;
    public WithdrawAdapter adapter;

    /**
     * Amount of the selected tile, 0 when none is selected. submitWithdraw refuses 0 and compares
     * any other value with info.getPoint().
     */
    public int profit = 0;
    /**
     * Server id of the selected tile, sent together with profit. An empty value means nothing is
     * selected.
     */
    public String amountId = "";
    /**
     * Becomes 1 once the server reports a bound account. While it is 0, tapping the bind action
     * starts an auth request.
     */
    public int bindStatus = 0;
    /**
     * Adapter index of the tile currently marked selected, or -1. It is used to clear the old
     * tile's mark when another tile is tapped.
     */
    public int selectedPosition = -1;

    /**
     * Last successful /withdraw/info reply. It stays null until the first load succeeds, and
     * submitWithdraw refuses to run while it is null.
     */
    public WithdrawInfoResponse info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Views must be bound before loadWithdrawInfo, because its async callback writes into
        // them.
        initViews();
        loadWithdrawInfo();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_bar_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        titleText.setText("提现");

        accountCoinText = findViewById(R.id.tv_account_coin);
        recordText = findViewById(R.id.tv_account_record);
        recordText.setOnClickListener(this);
        wxPayLayout = findViewById(R.id.rl_paytype_wx);
        wxPayLayout.setOnClickListener(this);
        bindHeaderImage = findViewById(R.id.iv_bind_wx_header);
        bindNameText = findViewById(R.id.tv_bind_wx_name);
        bindActionText = findViewById(R.id.tv_bind_wx_action);
        bindActionText.setOnClickListener(this);

        txRuleText = findViewById(R.id.tv_tx_rule);
        txActionText = findViewById(R.id.tv_tx_action);
        txActionText.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // Amount tiles are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no data, and loadWithdrawInfo supplies the list later through
        // setNewData. The listener lets tiles report taps and bind results back to this screen.
        adapter = new WithdrawAdapter(R.layout.item_withdraw, null, this, new OnItemSelectListener() {
            @Override
            public void onItemSelected(WithdrawInfoResponse.DataBean data, int position) {
                // A tap changes state only when a tile other than the selected one is tapped.
                // Tapping the selected tile again does nothing. Both the old and the new row are
                // refreshed so only one shows as selected.
                if (data != null) {
                    // move the selection from the previously selected item, if any, to this one
                    if (position != selectedPosition) {
                        // The -1 check keeps getData().get from being called with an invalid index
                        // the first time a tile is chosen.
                        WithdrawInfoResponse.DataBean dataOld = selectedPosition == -1 ? null : adapter.getData().get(selectedPosition);
                        if (dataOld != null) {
                            dataOld.setSelect(0);
                            adapter.notifyItemChanged(selectedPosition);
                        }
                        data.setSelect(1);
                        adapter.notifyItemChanged(position);
                        selectedPosition = position;
                        // Copies the tile's amount and id into the fields that submitWithdraw
                        // sends.
                        profit = data.getProfit();
                        amountId = data.getAmountid();
                    }
                }
            }

            @Override
            public void onBindSuccess() {
                loadWithdrawInfo();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_account_record:
                Navigator.getInstance().openWithdrawRecord(this);
                break;
            case R.id.tv_bind_wx_action:
                // When bindStatus is 1 the account is already bound, so the tap is ignored.
                if (bindStatus == 0) {
                    startWxBind();
                }
                break;
            case R.id.tv_tx_action:
                submitWithdraw();
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches views. It is sticky, so a bind result posted
     * before this subscriber registers is still received. Removing it makes it fire only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBindMyTxWxEvent(BindMyTxWxEvent event) {
        if (event.isFlagStatus()) {
            loadWithdrawInfo();
        } else {
            Navigator.showShortToast(event.getMsg());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Opened only after the server accepts a withdrawal. Its onWithdraw callback reloads the info
     * so the balance and tiles reflect the new state.
     */
    private void showTipDialog() {
        WithdrawDialog dialog = new WithdrawDialog(this, new WithdrawDialog.WithdrawListener() {
            @Override
            public void onWithdraw() {
                loadWithdrawInfo();
            }
        });
        dialog.show();
    }

    /**
     * Checks locally before sending: a tile must be selected, info must be loaded, and profit may
     * not exceed the point balance. Example: with point 50 and profit 100 it stops at the balance
     * toast. With point 100 and profit 100 it passes, since only profit > point is refused.
     */
    private void submitWithdraw() {
        if (profit <= 0 || StringUtils.isEmpty(amountId) || info == null) {
            Navigator.showShortToast("请选择提现金额！");
            return;
        }
        if (profit > info.getPoint()) {
            Navigator.showShortToast("余额不足，请继续努力！");
            return;
        }
        WithdrawWxRequest request = new WithdrawWxRequest();
        request.setProfit(profit);
        request.setAmountid(amountId);

        final String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/withdraw/wx");
        // The header value comes from the request object's computeSppid(), and the body is the
        // same request serialized as JSON.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.debug(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        CommonResponse response = JSON.parseObject(result, CommonResponse.class);
                        if (response != null) {
                            // A ret_code of 1 marks success. Any other code shows the server's
                            // msg_desc as a toast.
                            if (response.getRet_code() == 1) {
                                showTipDialog();
                            } else {
                                Navigator.showShortToast(response.getMsg_desc());
                            }
                        } else {
                            // A null parse result is only logged, and the user sees no toast.
                            Log.e(tag, "提现onSuccess: MedalResponse解析失败");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing is reported to the user as a failed
                        // withdrawal.
                        Log.e(tag, "MedalResponse解析失败");
                        Navigator.showShortToast("提现失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                    Navigator.showShortToast("提现失败");
                }
            }

            @Override
            public void onError(String err) {
                Log.e("提现", "onError: ==========================" + err);
                Navigator.showShortToast("提现失败");
            }
        });
    }

    /**
     * Stores the app id and package name in WechatSp, then checks whether the client is installed.
     * If it is, the method sends a SendAuth request for snsapi_userinfo. The request's state is
     * STATE_BIND_TX, which tells it apart from the STATE_LOGIN request sent by WxLoginActivity.
     */
    private void startWxBind() {
        WechatSp.with(this).putString("fz_wechat_share_appid_key", MyApplication.WX_APP_ID);
        WechatSp.with(this).putString("fz_wechat_share_pkg_key", "com.belbetix.xingyun");
        if (AppInstallChecker.isInstalled("com.tencent.mm")) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = WXEntryActivity.STATE_BIND_TX;
            MyApplication.wxApi.sendReq(req);
            Navigator.showShortToast("正在启动微信...");
        } else {
            Navigator.showShortToast("请先安装微信客户端");
        }
    }

    /**
     * Posts an empty CommonRequest to /withdraw/info and, when ret_code is 1, refreshes the whole
     * screen from the reply. Network errors and parse failures are only logged, so the previous
     * state and views stay as they were.
     */
    private void loadWithdrawInfo() {
        BaseAbsRequest request = new CommonRequest();
        final String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/withdraw/info");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.debug(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        WithdrawInfoResponse response = JSON.parseObject(result, WithdrawInfoResponse.class);
                        if (response != null && response.getRet_code() == 1) {
                            // Stored before anything else so that submitWithdraw can compare
                            // against getPoint.
                            info = response;
                            int coin = response.getPoint();

                            // This local bindStatus hides the field of the same name. The field is
                            // set from it below.
                            int bindStatus = 0;
                            String username = "";
                            String userpic = "";
                            String rule = response.getRule();

                            WithdrawInfoResponse.WxBind bind = response.getWxBind();
                            if (bind != null) {
                                bindStatus = bind.getBindStatus();
                                username = bind.getUsername();
                                userpic = bind.getUserpic();
                            }
                            WithdrawActivity.this.bindStatus = bindStatus;
                            // When the account is bound, the action text is restyled as a label
                            // with a transparent background and words_black text.
                            if (WithdrawActivity.this.bindStatus == 1) {
                                bindActionText.setText("已绑定");
                                bindActionText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                                bindActionText.setTextColor(getResources().getColor(R.color.words_black));
                            }

                            accountCoinText.setText(coin + "");
                            txRuleText.setText(rule);
                            //  0-未绑定  1-已绑定
                            if (bindStatus == 1) {
                                // The placeholder shows until the avatar loads, and the image is
                                // center-cropped into the header view.
                                Glide.with(WithdrawActivity.this).load(userpic).placeholder(R.drawable.mine_header_icon_holder).centerCrop().into(bindHeaderImage);
                                bindNameText.setText(username);
                                bindHeaderImage.setVisibility(View.VISIBLE);
                                bindNameText.setVisibility(View.VISIBLE);
                            } else {
                                bindHeaderImage.setVisibility(View.GONE);
                                bindNameText.setVisibility(View.GONE);
                            }
                            // A null or empty list leaves the adapter contents, selectedPosition,
                            // profit and amountId unchanged.
                            if (response.getList() != null && response.getList().size() > 0) {
                                // The default selection is the first tile that is exchangeable
                                // with no countdown. Example: [status 0], [status 1, countdown
                                // 30], [status 1, countdown 0] selects index 2 and stores its
                                // profit and amountId. Without such a tile nothing stays selected.
                                selectedPosition = -1;
                                profit = 0;
                                amountId = "";
                                for (int i = 0; i < response.getList().size(); i++) {
                                  //可兑换status为1  没倒计时状态countDownSec为0
                                    if (response.getList().get(i).getExchangeStatus() == 1 && response.getList().get(i).getCountDownSec() == 0) {
                                        response.getList().get(i).setSelect(1);
                                        selectedPosition = i;//初始默认选中第一个可兑换的
                                        profit = response.getList().get(i).getProfit();
                                        amountId = response.getList().get(i).getAmountid();
                                        break;
                                    }
                                }
                                // The adapter receives the reply's list, including the select flag
                                // set just above.
                                adapter.setNewData(response.getList());
                            }
                        } else {
                            Log.e(tag, "提现onSuccess: " + response.getRet_code() + response.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "Response解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String err) {
                Log.e(tag, "网络请求失败");
            }
        });
    }

    /**
     * Passed to WithdrawAdapter. onItemSelected reports a tapped tile with its index, and
     * onBindSuccess triggers a reload of the info.
     */
    public interface OnItemSelectListener {
        void onItemSelected(WithdrawInfoResponse.DataBean data, int position);

        void onBindSuccess();
    }
}
