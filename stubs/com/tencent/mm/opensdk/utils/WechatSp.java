// Stand-in for WechatSp (not part of the served WeChat open SDK, and not served elsewhere):
// a small key/value store on SharedPreferences, used as WechatSp.with(context).putString(key, value).
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WechatSp {
    public static final String SP_NAME = "wechat_sp";

    public final SharedPreferences sp;

    private WechatSp(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public WechatSp putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }
}
