/*
 * Shows each system message's title, content and time, as given, in three text views of the row
 * layout passed to the constructor, with no click handling.
 */
package com.belbetix.xingyun.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.mine.SysMsgResponse;

import java.util.List;

public class SysMsgRecyclerAdapter extends BaseQuickAdapter<SysMsgResponse.MessagearrBean, BaseViewHolder> {

    public SysMsgRecyclerAdapter(int layoutResId, @Nullable List<SysMsgResponse.MessagearrBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SysMsgResponse.MessagearrBean item) {
        // The row layout must contain tv_title, tv_msg and tv_time for these calls to find their
        // views.
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_msg, item.getContent());
        holder.setText(R.id.tv_time, item.getTime());
    }
}
