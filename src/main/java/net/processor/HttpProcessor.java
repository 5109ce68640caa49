package net.processor;

import net.callback.ResponseCallback;

import java.util.WeakHashMap;

/**
 * 网络请求接口 (实现见 app.http)
 * 注意: 两个实现中 get2 发送的是 POST (JSON 请求体), post2 发送的是 GET
 */
public interface HttpProcessor {

    //post请求
    void get2(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback);

    //get请求
    void post2(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback);
}
