/*
 * Makes a blocking JSON POST through OkHttp by running the call on a new thread and waiting on a
 * CountDownLatch. It returns the body of a 2xx response, or "" for any other status, an
 * IOException or a reply that misses the wait. The method is synchronized on the poster, so one
 * instance runs one call at a time, and result keeps the value last returned.
 */
package app.device;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SyncJsonPoster {
    public String result;
    
    public SyncJsonPoster() {
        result = "";
    }
    
    public synchronized String postJsonSync(final String url, final String json, final String sppid) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Each call's thread writes its own reply, so a late reply can't reach another call.
        final String[] reply = {""};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new OkHttpClient is built for every call, so no connections are reused
                    // between calls.
                    OkHttpClient client = new OkHttpClient();
                    MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
                    RequestBody requestBody = RequestBody.create(mediaType, json);
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("sppid", sppid)
                            .post(requestBody)
                            .build();
                    Response response = client.newCall(request).execute();
                    // isSuccessful covers codes 200 to 299; string() reads the whole body and
                    // closes the response.
                    if (response.isSuccessful()) {
                        reply[0] = response.body().string();
                    }
                    else {
                        reply[0] = "";
                        response.close();
                    }
                    // The count drops only after reply[0] is written, so a waiter released here
                    // reads the finished value.
                    countDownLatch.countDown();
                } 
                catch (IOException ioException) {
                    ioException.printStackTrace();
                    reply[0] = "";
                    countDownLatch.countDown();
                }
            }
        });
        thread.start();
        try {
            // The wait ends after 3000 ms even if the request is still running; that call then
            // returns "".
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException interruptedException) {
            // An interrupt ends the wait early, and the method returns whatever reply[0] holds at
            // that moment, which is "" unless the request has already finished.
            interruptedException.printStackTrace();
        }
        // result is written only while holding this instance's lock, since the whole method is
        // synchronized.
        result = reply[0];
        return result;
    }
}
