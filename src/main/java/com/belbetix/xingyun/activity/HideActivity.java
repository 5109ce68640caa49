/*
 * Finishes itself as soon as it is created, so it never shows content. finishWith ignores its
 * context and just calls finish.
 */
package com.belbetix.xingyun.activity;

import android.content.Context;
import android.os.Bundle;

import com.belbetix.xingyun.core.base.BaseActivity;

// 隐藏型
public class HideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWith(getApplicationContext());
    }

    public void finishWith(Context context) {
        finish();
    }
}
