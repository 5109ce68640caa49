/*
 * Outer list of medal categories for the review page. Each row shows the type name and a nested
 * three-column grid backed by a fresh MedalShItemAdapter over that category's medals, sharing the
 * activity and MedalShActivity's listener. After binding, the grid is set not focusable in touch
 * mode and is then asked for focus.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MedalShActivity;
import com.belbetix.xingyun.model.response.mine.MedalShResponse;

import java.util.List;

public class MedalShAdapter extends BaseQuickAdapter<MedalShResponse.MedalListBean, BaseViewHolder> {
    public final Activity activity;
    public final MedalShActivity.MedalShClickListener listener;
    /**
     * Keeps only the inner adapter from the most recent bind.
     */
    public MedalShItemAdapter adapter;

    public MedalShAdapter(int layoutResId, @Nullable List<MedalShResponse.MedalListBean> data, Activity activity, MedalShActivity.MedalShClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, MedalShResponse.MedalListBean item) {
        holder.setText(R.id.tv_typeName, item.getMedaltype());

        RecyclerView recyclerView = holder.getView(R.id.rv_shenhe_medal);
        // Auto-measure sizes the grid to its content. Nested scrolling is turned off so the outer
        // list does the scrolling.
        RecyclerView.LayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        adapter = new MedalShItemAdapter(R.layout.item_medal_sh, item.getList(), activity, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
    }


}
