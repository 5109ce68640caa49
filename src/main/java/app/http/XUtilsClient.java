/*
 * Meets the same post/get contract as the HttpURLConnection client, using the xUtils3 library,
 * which runs each request asynchronously and returns the response string. Entries with a key
 * become form fields for POST or query parameters for GET, while an entry with an empty or null
 * key supplies raw body content. Library errors reach the ResponseCallback as a message prefixed
 * with "error:", and cancellation is not passed on. The constructor sets up the library from the
 * Application and skips that step when the Application is null.
 */
package app.http;

import android.app.Application;
import android.text.TextUtils;

import net.callback.ResponseCallback;
import net.processor.HttpProcessor;

import java.util.Map;
import java.util.WeakHashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *  开源框架xUtils3
 */
public class XUtilsClient implements HttpProcessor {

    public XUtilsClient(Application app) {
        // With a null app the object is still created, but neither init nor setDebug runs.
        if (app == null) {
            return;
        }
        x.Ext.init(app);
        x.Ext.setDebug(false);
    }


    /**
     * 异步post请求
     * @param url    请求url
     * @param header      请求头
     * @param body        请求体
     * @param callback    请求返回接口
     */
    @Override
    public void post(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, final ResponseCallback callback) {
        RequestParams request = new RequestParams(url);
        // Only post sets a connect timeout; get keeps the library default.
        request.setConnectTimeout(1000000);
        if(header!=null && header.size()>0){
            for (Map.Entry<String, String> entry : header.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Each non-empty key becomes a form field through String.valueOf, so a null value is sent
        // as the text "null". An empty or null key instead switches the body to raw JSON content.
        // If both "" and null are present, whichever comes last in iteration sets the content.
        if(body!=null){
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                String key = entry.getKey();
                if(!TextUtils.isEmpty(key)){
                    request.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }else{
                    request.setBodyContentType("application/json");
                    request.setBodyContent(String.valueOf(entry.getValue()));
                }
            }
        }
        // The result string from xUtils is passed to the callback unchanged.
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback!=null) {
                    callback.onReqSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (callback!=null) {
                    callback.onReqFailed("error:"+e.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 异步get请求
     * @param url    请求url
     * @param header      请求头
     * @param body        请求体
     * @param callback    请求返回接口
     */
    @Override
    public void get(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, final ResponseCallback callback) {
        RequestParams request = new RequestParams(url);
        if(header!=null && header.size()>0){
            for (Map.Entry<String, String> entry : header.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // For GET, entries with a key go into the query string. An empty-key entry sets the body
        // content without the JSON content type that post sets.
        if(body!=null){
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                String key = entry.getKey();
                if(!TextUtils.isEmpty(key)){
                    request.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }else{
                    request.setBodyContent(String.valueOf(entry.getValue()));
                }
            }
        }
        // The same callbacks as in post: success passes the string through, errors get the
        // "error:" prefix, and cancellation is ignored.
        x.http().get(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback!=null) {
                    callback.onReqSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (callback!=null) {
                    callback.onReqFailed("error:"+e.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
