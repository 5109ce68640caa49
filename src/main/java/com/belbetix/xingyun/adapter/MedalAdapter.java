/*
 * Outer list of medal categories: each row shows the category's type name and holds a nested
 * three-column grid of that category's medals. Every bind builds a new MedalItemAdapter over
 * item.getList() and gives it the same activity and click listener, so taps inside the grid reach
 * MedalActivity's listener.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MedalActivity;
import com.belbetix.xingyun.model.response.mine.MedalResponse;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter<MedalResponse.MedalListBean, BaseViewHolder> {
    public final Activity activity;
    public final MedalActivity.MedalClickListener listener;
    /**
     * Holds only the inner adapter built by the latest convert call, that is, the one for
     * whichever row was bound last.
     */
    public MedalItemAdapter adapter;

    public MedalAdapter(int layoutResId, @Nullable List<MedalResponse.MedalListBean> data, Activity activity, MedalActivity.MedalClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, MedalResponse.MedalListBean item) {
        holder.setText(R.id.tv_typeName, item.getMedaltype());

        RecyclerView recyclerView = holder.getView(R.id.rv_shenhe_medal);
        // Auto-measure lets the grid size itself to its rows inside the outer list. Nested
        // scrolling is turned off below, so drags scroll the outer list.
        RecyclerView.LayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        adapter = new MedalItemAdapter(R.layout.item_medal, item.getList(), activity, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
