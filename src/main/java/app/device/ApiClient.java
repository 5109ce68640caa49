/*
 * Wraps the xUtils HTTP layer in one lazily created shared instance. postAsync and getAsync hand
 * request parameters to x.http() and pass either the String body or the throwable's message to a
 * ResponseListener. logEvent builds an EventLogRequest and serialises it to JSON with fastjson. It
 * sends that JSON to the host chosen by PrefsStore.getApiHost plus "/event/log" with an sppid
 * header, and posts it with no listener, so the reply is never looked at.
 */
package app.device;

import com.belbetix.xingyun.model.request.EventLogRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiClient {
    public static volatile ApiClient instance = null;
    public static final ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Double-checked creation: the first check skips the lock once the instance exists, and the
     * check inside the lock stops two threads that both saw null from each building one. The field
     * is volatile, so other threads see the object only after it is fully built.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


    /**
     * The listener may be null; logEvent passes null. Only the throwable's message reaches
     * onError, and that message can be null. Cancel and finish events are dropped.
     */
    public Callback.Cancelable postAsync(RequestParams requestParams, final ResponseListener listener) {
        return x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (listener != null) {
                    listener.onError(throwable.getMessage());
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
     * Forwards results the same way as postAsync, but sends a GET and calls the listener with no
     * null check, so callers must pass a non-null listener.
     */
    public Callback.Cancelable getAsync(RequestParams requestParams, final ResponseListener listener) {
        return x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                listener.onError(throwable.getMessage());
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
     * Receives the body on success or the throwable's message on failure; postAsync and getAsync
     * make no call for cancel or finish.
     */
    public interface ResponseListener {
        void onSuccess(String respData);

        void onError(String errorMsg);
    }

    public void logEvent(final String page, final String event) {
        EventLogRequest request = new EventLogRequest();
        request.setPostion("in");
        request.setLogtype("mobile");
        request.setPage(page);
        request.setEvent(event);
        String json = com.alibaba.fastjson.JSON.toJSONString(request);

        // The base URL follows the stored host flag, so a flag outside 0 to 2 leaves only the path
        // "/event/log".
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/event/log");
        // computeSppid is called after page, event, position and logtype are set on the request.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        // With a null listener both success and failure are dropped, and the returned Cancelable
        // is not kept, so the post cannot be cancelled from here.
        postAsync(params, null);
    }
}
