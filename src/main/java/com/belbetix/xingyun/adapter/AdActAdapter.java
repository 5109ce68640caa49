/*
 * List adapter for ActadvBean items that keeps the hosting Activity. convert writes nothing into a
 * row, so every row shows its layout as inflated, and isAdEnabled answers true on every call.
 */
package com.belbetix.xingyun.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbetix.xingyun.model.entity.ActadvBean;

import java.util.List;

public class AdActAdapter extends BaseQuickAdapter<ActadvBean, BaseViewHolder> {

    public final Activity activity;

    public AdActAdapter(int layoutResId, @Nullable List<ActadvBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, ActadvBean item) {
    }

    /**
     * 广告位是否启用
     */
    public boolean isAdEnabled() {
        return true;
    }

    /**
     * Reads the SDK type from the bean's nested adv object and returns at once when that string is
     * null or empty.
     */
    private void checkAdSdkType(ActadvBean advBean, RelativeLayout adLayout) {
        String platform = advBean.getAdv().getSdktype();
        if (TextUtils.isEmpty(platform)) {
            return;
        }
    }

}
