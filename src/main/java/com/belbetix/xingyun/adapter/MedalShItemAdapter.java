/*
 * Binds a medal cell for the review page from its flagstatus. Every tap, whatever the status,
 * opens a MedalShDetailDialog that carries MedalShActivity's listener. Status 2 shows the lit
 * image with "已获得". Status 1 and any other value show the greyed image and the exchange price, and
 * differ only in the badge background.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.shared.ui.dialog.MedalShDetailDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MedalShActivity;
import com.belbetix.xingyun.model.response.mine.MedalShResponse;

import java.util.List;

//勋章审核页面adapter
public class MedalShItemAdapter extends BaseQuickAdapter<MedalShResponse.MedalListBean.ListBean, BaseViewHolder> {
    public final Activity activity;
    public final MedalShActivity.MedalShClickListener listener;

    public MedalShItemAdapter(int layoutResId, @Nullable List<MedalShResponse.MedalListBean.ListBean> data, Activity activity, MedalShActivity.MedalShClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_medal_sh directly and ignores the constructor's layoutResId. With no
        // parent, the root's layout_ attributes are not made into layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_medal_sh, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, MedalShResponse.MedalListBean.ListBean item) {
        TextView tv_get = holder.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = holder.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getMedal = holder.getView(R.id.ll_getMedal);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        String url = "";
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item);
            }
        });
        // Status 2 hides the badge and sets tv_get to "已获得".
        if (item.getFlagstatus() == 2) {
            url = item.getActivate_img_url();
            tv_get.setVisibility(View.VISIBLE);
            ll_getMedal.setVisibility(View.GONE);
            tv_get.setText("已获得");
        } else if (item.getFlagstatus() == 1) {
            url = item.getDeactivate_img_url();
            tv_get.setVisibility(View.GONE);
            ll_getMedal.setBackgroundResource(R.drawable.bg_medal_get_coin);
            ll_getMedal.setVisibility(View.VISIBLE);
            tv_exchangeCoin.setText(item.getExchange_coin() + "");
        } else {
            url = item.getDeactivate_img_url();
            tv_get.setVisibility(View.GONE);
            ll_getMedal.setBackgroundResource(R.drawable.bg_medal_own_coin);
            ll_getMedal.setVisibility(View.VISIBLE);
            tv_exchangeCoin.setText(item.getExchange_coin() + "");
        }
        Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.iv_medalIcon));
        holder.setText(R.id.tv_medalName, item.getMedalname());
    }


    /**
     * The listener is passed on to the dialog. show is skipped once the activity is finishing,
     * since a window cannot be added to it then.
     */
    private void showDialog(MedalShResponse.MedalListBean.ListBean item) {
        MedalShDetailDialog dialog = new MedalShDetailDialog(activity, item, activity, listener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

}
