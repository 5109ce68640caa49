/*
 * Shows a medal from the points-exchange list in a centered, full-width dialog, and lets the user
 * exchange a medal not yet owned. initViews fills the views and wires the action button only when
 * flagstatus is not 2. exchange posts the medal id as JSON with an sppid header and handles the
 * reply in the callbacks. The exchanging flag is shared by the click path and both callbacks, so
 * only one request is in flight at a time. On success the list is told to refresh, the listener is
 * called and the dialog closes.
 */
package lib.shared.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MedalShActivity;
import com.belbetix.xingyun.model.event.RefreshMedalShListEvent;
import com.belbetix.xingyun.model.request.mine.MedalShRequest;
import com.belbetix.xingyun.model.response.CommonResponse;
import com.belbetix.xingyun.model.response.mine.MedalShResponse;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.util.Logger;

/**
 * 积分兑换勋章详情：勋章图片、名称、获得条件、所需积分和状态。
 * 未获得的勋章可以兑换：POST /medal/medalShExchange（work = 勋章 id），成功后提示、
 * 发送 RefreshMedalShListEvent 并回调 listener，然后关闭弹窗。
 */
public class MedalShDetailDialog extends Dialog {

    private static final String TAG = "MedalShDetailDialog";

    public final Activity activity;
    public final MedalShResponse.MedalListBean.ListBean medal;
    public final Activity context;
    public final MedalShActivity.MedalShClickListener listener;
    // 请求进行中，防止重复点击兑换
    private boolean exchanging = false;

    public MedalShDetailDialog(@NonNull Activity activity, MedalShResponse.MedalListBean.ListBean medal, Activity context, MedalShActivity.MedalShClickListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.medal = medal;
        // Falls back to the host activity, so Glide always gets a non-null context.
        this.context = context != null ? context : activity;
        this.listener = listener;
        setContentView(R.layout.dialog_medal_sh_detail);
        setCanceledOnTouchOutside(true);
        initWindow();
        initViews();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        ImageView iconView = findViewById(R.id.iv_medal_sh_icon);
        TextView nameText = findViewById(R.id.tv_medal_sh_name);
        TextView conditionText = findViewById(R.id.tv_medal_sh_condition);
        TextView priceText = findViewById(R.id.tv_medal_sh_price);
        TextView actionText = findViewById(R.id.tv_medal_sh_action);
        TextView closeText = findViewById(R.id.tv_medal_sh_close);

        // flagstatus 2 为已获得
        final boolean owned = medal.getFlagstatus() == 2;
        String url = owned ? medal.getActivate_img_url() : medal.getDeactivate_img_url();
        Glide.with(context).load(url).into(iconView);
        nameText.setText(medal.getMedalname());
        if (!TextUtils.isEmpty(medal.getComments())) {
            conditionText.setText(medal.getComments());
        } else {
            conditionText.setText(TextUtils.isEmpty(medal.getReward_text()) ? "" : medal.getReward_text());
        }
        // The price is set even for owned medals but is then hidden below. For example, an
        // exchange_coin of 200 shows 200积分.
        priceText.setText(medal.getExchange_coin() + "积分");
        if (owned) {
            priceText.setVisibility(View.GONE);
            actionText.setText("已获得");
            // An owned medal gets a disabled button with no click listener, so exchange cannot be
            // reached from it.
            actionText.setEnabled(false);
        } else {
            actionText.setText("立即兑换");
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exchange();
                }
            });
        }
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void exchange() {
        // Ignores a second tap while the first request is still pending. The flag is cleared in
        // both onSuccess and onError.
        if (exchanging) {
            return;
        }
        exchanging = true;
        MedalShRequest request = new MedalShRequest();
        request.setWork(medal.getId());
        String requestJson = JSON.toJSONString(request);
        // The endpoint is built from the host that PrefsStore.getApiHost() returns at the moment
        // of each exchange.
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/medal/medalShExchange");
        // The header value is computed from the same request object that is serialized as the
        // body.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);
        Logger.info(TAG, "request " + requestJson);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String data) {
                // The flag is cleared before any early return, so an empty, unparsable or null
                // reply still lets the user try again.
                exchanging = false;
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                CommonResponse rsp;
                try {
                    rsp = JSON.parseObject(data, CommonResponse.class);
                } catch (Exception e) {
                    Log.e(TAG, "CommonResponse解析失败");
                    return;
                }
                if (rsp == null) {
                    return;
                }
                // Only a ret_code of 1 counts as success. Any other code shows the server message
                // if there is one, and otherwise shows nothing.
                if (rsp.getRet_code() == 1) {
                    Navigator.showShortToast(TextUtils.isEmpty(rsp.getMsg_desc()) ? "兑换成功" : rsp.getMsg_desc());
                    // The refresh event is posted before the listener call and the dismiss, so the
                    // list reloads even when the dialog is already closed.
                    EventBus.getDefault().post(new RefreshMedalShListEvent());
                    if (listener != null) {
                        listener.onExchangeSuccess(medal);
                    }
                    // The reply can arrive after the user has closed the dialog or after the
                    // activity has started finishing. Dismissing is skipped in both cases.
                    if (isShowing() && !activity.isFinishing()) {
                        dismiss();
                    }
                } else if (!TextUtils.isEmpty(rsp.getMsg_desc())) {
                    Navigator.showShortToast(rsp.getMsg_desc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Transport errors are only logged. The user sees no toast and can tap again.
                exchanging = false;
                Log.e(TAG, "兑换勋章失败: " + errorMsg);
            }
        });
    }
}
