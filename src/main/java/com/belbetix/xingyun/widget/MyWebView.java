/*
 * WebView subclass that adds no behaviour; its three constructors pass straight through to
 * WebView, so it can be built in code or inflated from XML.
 */
package com.belbetix.xingyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内使用的 WebView（协议弹窗等）
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
