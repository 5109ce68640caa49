/*
 * Binds one withdrawal record row: a fixed "提现" type label, the withdraw amount, the status text
 * and the operation time, plus a reason line shown only when the record carries one.
 */
package com.belbetix.xingyun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.mine.WithdrawListResponse;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawListResponse.DataBean, BaseViewHolder> {

    public WithdrawRecordAdapter(int layoutResId, @Nullable List<WithdrawListResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawListResponse.DataBean item) {

        int issuccess = item.getIssuccess();
        String paytype = item.getPaytype();
        int profit = item.getProfit();
        String withdraw = item.getWithdraw();
        String status = item.getStatus();
        String optime = item.getOptime();
        String reason = item.getReason();
        String receivedtime = item.getReceivedtime();

        // The type cell always reads "提现", and the record's paytype value is not shown.
        String type = "提现";
        holder.setText(R.id.tv_tx_paytype, type);

        holder.setText(R.id.tv_tx_withdraw, withdraw);
        holder.setText(R.id.tv_tx_status, status);
        holder.setText(R.id.tv_tx_optime, optime);
        // An empty reason hides tv_tx_reason. Otherwise the reason gets the prefix "原因", so "超时"
        // shows as "原因超时", and both rl_tx_reason and tv_tx_reason are made visible, since a reused
        // row may have hidden tv_tx_reason.
        if (StringUtils.isEmpty(reason)) {
            TextView textView = holder.getView(R.id.tv_tx_reason);
            textView.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_tx_reason, "原因" + reason);
            holder.setVisible(R.id.rl_tx_reason, true).setVisible(R.id.tv_tx_reason, true);
        }
    }
}
