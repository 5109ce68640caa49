/*
 * Binds the user's own medal cells into item_medal with the same three-way flagstatus layout as
 * the medal grid, but with points text and no tap action. Status 2 shows the lit image with the
 * date, status 1 shows the lit image with a "领N积分" badge, and any other status shows either a
 * progress bar or the "+N积分" reward.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.mine.MedalMyResponse;

import java.util.List;

public class MedalMyAdapter extends BaseQuickAdapter<MedalMyResponse.DataBean, BaseViewHolder> {
    public final Activity activity;

    public MedalMyAdapter(int layoutResId, @Nullable List<MedalMyResponse.DataBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always inflates item_medal, not the layoutResId handed to the constructor. With a null
        // parent, the root's layout_ attributes are not applied as layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_medal, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, MedalMyResponse.DataBean item) {
        TextView tv_get = holder.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = holder.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getMedal = holder.getView(R.id.ll_getMedal);
        RelativeLayout rl_progress = holder.getView(R.id.rl_progress);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        TextView tv_progress = holder.getView(R.id.tv_progress);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        String url = "";
        // An empty listener still makes ll_content clickable, so taps on it are consumed and do
        // nothing.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Status 2 puts the date in tv_get, in place of the badge, next to the lit image.
        if (item.getFlagstatus() == 2) {
            url = item.getActivate_img_url();
            tv_get.setVisibility(View.VISIBLE);
            ll_getMedal.setVisibility(View.GONE);
            rl_progress.setVisibility(View.GONE);
            tv_get.setText(item.getDate());
        } else if (item.getFlagstatus() == 1) {
            url = item.getActivate_img_url();
            tv_get.setVisibility(View.GONE);
            ll_getMedal.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);
            tv_exchangeCoin.setText("领" + item.getReward_coin() + "积分");
        } else {
            // A nonzero schedule is a percent of 100, so 75 fills three quarters of the bar and
            // reads "75%". Zero falls through to the reward text, such as "+20积分".
            if (item.getSchedule() != 0) {
                url = item.getDeactivate_img_url();
                tv_get.setVisibility(View.GONE);
                ll_getMedal.setVisibility(View.GONE);
                rl_progress.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress(item.getSchedule());
                tv_progress.setText(item.getSchedule() + "%");
            } else {
                url = item.getDeactivate_img_url();
                tv_get.setVisibility(View.VISIBLE);
                ll_getMedal.setVisibility(View.GONE);
                rl_progress.setVisibility(View.GONE);
                tv_get.setText("+" + item.getReward_coin() + "积分");
            }
        }
        Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.iv_medalIcon));
        holder.setText(R.id.tv_medalName, item.getMedalname());
    }

}
