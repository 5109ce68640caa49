/*
 * Compound view that inflates its layout into itself and keeps a reference to the tip TextView,
 * found by id; setTipContent writes text into that view.
 */
package com.belbetix.xingyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbetix.xingyun.R;

/**
 * 首页漂浮红包：红包图标 + 下方提示文字（布局 widget_redpackage）
 */
public class RedPackage extends RelativeLayout {

    private TextView tipView;

    public RedPackage(Context context) {
        this(context, null);
    }

    public RedPackage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPackage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated content children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_redpackage, this, true);
        tipView = findViewById(R.id.tv_redpackage);
    }

    /**
     * 设置提示文字，例如 "运动红包"
     */
    public void setTipContent(String content) {
        // findViewById returns null when the layout lacks the id, and in that case the text is
        // dropped without error.
        if (tipView != null) {
            tipView.setText(content);
        }
    }
}
