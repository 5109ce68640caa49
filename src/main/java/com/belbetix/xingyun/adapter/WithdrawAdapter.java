/*
 * Binds withdrawal options. Each option either counts down to availability or shows its amount,
 * price and remaining uses. A cell with countDownSec above 0 runs a CountDownTimer stored as
 * rl_mode's tag, which refreshes the HH:mm:ss text each second and calls listener.onBindSuccess
 * when it ends. convert and onViewRecycled both cancel that tag, so a reused cell's old timer is
 * stopped. Other cells choose a background from the select flag and exchangeStatus, and taps on
 * them report the item and its current position to WithdrawActivity's listener.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.WithdrawActivity;
import com.belbetix.xingyun.model.response.mine.WithdrawInfoResponse;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawInfoResponse.DataBean, BaseViewHolder> {
    public final Activity activity;
    public final WithdrawActivity.OnItemSelectListener listener;

    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawInfoResponse.DataBean> data, Activity activity, WithdrawActivity.OnItemSelectListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_withdraw regardless of layoutResId. With no parent, the root's layout_
        // attributes are not made into layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_withdraw, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawInfoResponse.DataBean item) {
        // These values are captured once per bind, and the click handler reads the captured
        // exchangeStatus and countDownSec later.
        int showMode = item.getShowMode();
        int profit = item.getProfit();
        String amount = item.getAmount();
        String countDownDesc = item.getCountDownDesc();
        int countDownSec = item.getCountDownSec();
        String countDownTitle = item.getCountDownTitle();
        int exchangeStatus = item.getExchangeStatus();
        int remainingTimes = item.getRemainingTimes();
        String unit = item.getUnit();
        RelativeLayout ll_content = holder.getView(R.id.ll_content);
        RelativeLayout rl_mode = holder.getView(R.id.rl_mode);
        ImageView iv_lefttip = holder.getView(R.id.iv_mode_lefttip);
        TextView tv_righttip = holder.getView(R.id.tv_mode_righttip);
        LinearLayout ll_mode_diplay = holder.getView(R.id.ll_mode_diplay);
        TextView tv_mode_amount = holder.getView(R.id.tv_mode_amount);
        TextView tv_mode_icon = holder.getView(R.id.tv_mode_icon);
        LinearLayout ll_mode_diplay2 = holder.getView(R.id.ll_mode_diplay2);
        TextView tv_mode_amount2 = holder.getView(R.id.tv_mode_amount2);
        TextView tv_mode_icon2 = holder.getView(R.id.tv_mode_icon2);
        TextView tv_mode_time = holder.getView(R.id.tv_mode_time2);
        // A recycled cell's earlier countdown stops before this bind.
        if (rl_mode.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) rl_mode.getTag()).cancel();
        }
        // Counting cells hide the amount view, the tip icon and the remaining-uses tip, and show
        // only the timer layout on the timed background.
        if (countDownSec > 0) {
            ll_mode_diplay.setVisibility(View.GONE);
            ll_mode_diplay2.setVisibility(View.VISIBLE);
            rl_mode.setBackgroundResource(R.drawable.bg_withdraw_mode_time);
            iv_lefttip.setVisibility(View.GONE);
            tv_righttip.setVisibility(View.GONE);
            // Ticks once a second from countDownSec seconds, so 90 gives 90000 ms. The timer is
            // kept on the cell so the next bind can stop it. onFinish clears the text and calls
            // listener.onBindSuccess, so listener must be non-null whenever a countdown is shown.
            rl_mode.setTag(new CountDownTimer(countDownSec * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Milliseconds left are cut to whole seconds before formatting, so 3725400 ms
                    // gives 3725 and shows "01:02:05".
                    tv_mode_time.setText(formatCountdown(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Empties the timer text before notifying the listener, so the cell shows no
                    // time once the countdown is over.
                    tv_mode_time.setText("");
                    listener.onBindSuccess();
                }
            }.start());
        } else {
            ll_mode_diplay.setVisibility(View.VISIBLE);
            ll_mode_diplay2.setVisibility(View.GONE);
            // The select flag sets the base look: 1 gives the selected background with the left
            // tip icon, and any other value gives the plain background without it.
            if (item.getSelect() == 1) {//选中状态
                rl_mode.setBackgroundResource(R.drawable.bg_withdraw_mode_yes);
                iv_lefttip.setVisibility(View.VISIBLE);
            } else {
                rl_mode.setBackgroundResource(R.drawable.bg_withdraw_mode_no);
                iv_lefttip.setVisibility(View.GONE);
            }
            // Checked after the select flag, so a disabled option shows the disabled background
            // and no tip icon even when it is selected.
            if (exchangeStatus == 0) {//禁用状态
                rl_mode.setBackgroundResource(R.drawable.bg_withdraw_mode_dis);
                iv_lefttip.setVisibility(View.GONE);
            }
            String tip = "";
            // showMode 1 gives a daily tip, such as "今日剩余3次" for 3, and showMode 2 gives "剩余3次".
            // Any other mode leaves tip empty, so the tip view is hidden.
            if (showMode == 1) {
                tip = "今日剩余" + remainingTimes + "次";
            } else if (showMode == 2) {
                tip = "剩余" + remainingTimes + "次";
            }
            if (StringUtils.isEmpty(tip)) {
                tv_righttip.setVisibility(View.GONE);
            } else {
                tv_righttip.setText(tip);
                tv_righttip.setVisibility(View.VISIBLE);
            }
            // An amount of "10" shows as "10元". The price line joins profit and unit, so 500 with
            // unit "积分" reads "售价:500积分".
            tv_mode_amount.setText(amount + "元");
            tv_mode_icon.setText("售价:" + profit + unit);
        }
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing on disabled or still-counting options.
                if (exchangeStatus==0||countDownSec>0){
                    return;
                }
                // The layout position is read at tap time, so it reflects where the cell sits now
                // rather than where it was bound.
                int position = holder.getLayoutPosition();
                listener.onItemSelected(item, position);
            }
        });
    }

    /**
     * A cell that leaves the list, or that a change animation replaces, stops its countdown.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View mode = holder.getViewOrNull(R.id.rl_mode);
        if (mode != null && mode.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) mode.getTag()).cancel();
        }
    }

    // 秒数格式化为 HH:mm:ss
    private String formatCountdown(long second) {
        // Splits seconds into hours, minutes and seconds: 3725 gives m 62 and s 5, then h 1 and m
        // 2, so the result is "01:02:05". Hours are not wrapped, so 360000 seconds gives
        // "100:00:00".
        long h = 0, m, s = second;
        if (s >= 60) {
            m = s / 60;
            s %= 60;
        } else {
            m = 0;
        }
        if (m >= 60) {
            h = m / 60;
            m %= 60;
        }
        return new StringBuffer().append(String.format("%02d", h)).append(":").append(String.format("%02d", m)).append(":").append(String.format("%02d", s)).toString();
    }

}
