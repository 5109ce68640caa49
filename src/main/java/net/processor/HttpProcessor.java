package net.processor;

import net.callback.ResponseCallback;

import java.util.WeakHashMap;

/**
 * 网络请求接口 (实现见 app.http)
 */
public interface HttpProcessor {

    //post请求
    void post(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback);

    //get请求
    void get(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback);
}
