/*
 * Keeps one process-wide proxy that forwards post and get to the HttpProcessor last passed to
 * init, so callers can hold the proxy before the real client is chosen. While no processor is set,
 * each request fails at once through its callback and is never sent.
 */
package net.processor.impl;

import net.callback.ResponseCallback;
import net.processor.HttpProcessor;

import java.util.WeakHashMap;

/**
 * 网络请求代理: 应用启动时 init 一个 HttpProcessor (app.http.XUtilsClient 或 HttpUrlConnectionClient),
 * 之后的请求都交给它
 */
public class HttpProcessorProxy implements HttpProcessor {

    public static volatile HttpProcessorProxy instance = null;

    public volatile HttpProcessor mHttpProcessor = null;

    private HttpProcessorProxy() {
    }

    public static HttpProcessorProxy getInstance() {
        // Double-checked locking: the volatile instance field lets the second check inside the
        // lock see a fully built object.
        if (instance == null) {
            synchronized (HttpProcessorProxy.class) {
                if (instance == null) {
                    instance = new HttpProcessorProxy();
                }
            }
        }
        return instance;
    }

    public void init(HttpProcessor httpProcessor) {
        mHttpProcessor = httpProcessor;
    }

    //post请求
    @Override
    public void post(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback) {
        // The volatile field is read once into a local, so the null check and the call below use
        // the same processor even if init runs at the same time.
        HttpProcessor processor = mHttpProcessor;
        if (processor == null) {
            if (callback != null) {
                callback.onReqFailed("HttpProcessorProxy 没有初始化");
            }
            return;
        }
        processor.post(url, header, body, callback);
    }

    //get请求
    @Override
    public void get(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, ResponseCallback callback) {
        HttpProcessor processor = mHttpProcessor;
        if (processor == null) {
            if (callback != null) {
                callback.onReqFailed("HttpProcessorProxy 没有初始化");
            }
            return;
        }
        processor.get(url, header, body, callback);
    }
}
