/*
 * Binds one medal cell from its flagstatus. Status 2 shows the greyed image and a "已领取" badge,
 * status 1 shows the lit image and a "+N金币" claim badge, and any other value shows either a
 * progress bar or the reward amount. Taps on a status-1 cell go to MedalActivity's listener, and
 * taps on any other status open a MedalDetailDialog through showDialog.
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

import lib.shared.ui.dialog.MedalDetailDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MedalActivity;
import com.belbetix.xingyun.model.response.mine.MedalResponse;

import java.util.List;

public class MedalItemAdapter extends BaseQuickAdapter<MedalResponse.MedalListBean.ListBean, BaseViewHolder> {
    public final Activity activity;
    public final MedalActivity.MedalClickListener listener;

    public MedalItemAdapter(int layoutResId, @Nullable List<MedalResponse.MedalListBean.ListBean> data, Activity activity, MedalActivity.MedalClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_medal whatever layoutResId the constructor got. No parent is passed, so
        // the root's layout_ attributes are not turned into layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_medal, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, MedalResponse.MedalListBean.ListBean item) {
        TextView tv_get = holder.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = holder.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getMedal = holder.getView(R.id.ll_getMedal);
        RelativeLayout rl_progress = holder.getView(R.id.rl_progress);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        TextView tv_progress = holder.getView(R.id.tv_progress);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        String url = "";
        // The handler reads flagstatus at tap time from the item bound to this cell. listener may
        // be null, so it is checked before the status-1 call.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFlagstatus() == 2) {
                    showDialog(item);
                } else if (item.getFlagstatus() == 1) {
                    if (listener != null) {
                        listener.onMedalSelected(item);
                    }
                } else {
                    showDialog(item);
                }
            }
        });
        // Status 2 shows the greyed image and the "已领取" badge on the own-coin background, and
        // hides the progress row.
        if (item.getFlagstatus() == 2) {
            url = item.getDeactivate_img_url();
            tv_get.setVisibility(View.GONE);
            ll_getMedal.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);
            tv_get.setText(item.getDate());
            ll_getMedal.setBackgroundResource(R.drawable.bg_medal_own_coin);
            tv_exchangeCoin.setText("已领取");
        } else if (item.getFlagstatus() == 1) {
            url = item.getActivate_img_url();
            tv_get.setVisibility(View.GONE);
            ll_getMedal.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);
            tv_exchangeCoin.setText("+" + item.getReward_coin() + "金币");
        } else {
            // Schedule is a percent against a max of 100, so 40 fills the bar to 40 and reads
            // "40%". A schedule of 0 shows "+N金币" in tv_get instead.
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
                tv_get.setText("+" + item.getReward_coin() + "金币");
            }
        }
        Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.iv_medalIcon));
        holder.setText(R.id.tv_medalName, item.getMedalname());
    }


    /**
     * The dialog is shown only while the activity is not finishing, because adding a window to a
     * finishing activity can fail with a bad-token error.
     */
    private void showDialog(MedalResponse.MedalListBean.ListBean item) {
        MedalDetailDialog dialog = new MedalDetailDialog(activity, item, activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
