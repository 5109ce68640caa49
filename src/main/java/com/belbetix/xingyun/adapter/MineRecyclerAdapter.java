/*
 * Fills each row of a simple menu list from a raw Map. The "linkpic" value is loaded into the left
 * icon with Glide, and the "linkname" value becomes the label.
 */
package com.belbetix.xingyun.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.R;

import java.util.List;
import java.util.Map;

public class MineRecyclerAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

    public MineRecyclerAdapter(int layoutResId, @Nullable List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Map item) {
        Glide.with(getContext()).load(item.get("linkpic")).into((ImageView) holder.getView(R.id.iv_mineItemLeft));
        // String.valueOf turns a missing or null "linkname" into the text "null".
        holder.setText(R.id.tv_mineItem, String.valueOf(item.get("linkname")));
    }
}
