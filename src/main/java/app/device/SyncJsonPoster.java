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
    
    /**
     * Synchronized so two callers on one instance don't interleave their use of the shared result
     * field. A non-2xx reply or an IOException sets result to "".
     */
    public synchronized String postJsonSync(final String url, final String json, final String sppid) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
                    RequestBody requestBody = RequestBody.create(mediaType, json);
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("sppid", sppid)
                            .post(requestBody)
                            .build();
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        result = response.body().string();
                    }
                    else {
                        result = "";
                    }
                    countDownLatch.countDown();
                } 
                catch (IOException ioException) {
                    ioException.printStackTrace();
                    result = "";
                    countDownLatch.countDown();
                }
            }
        });
        thread.start();
        try {
            // The wait ends after 3000 ms even if the request is still running. Whatever result
            // holds at that moment is returned.
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        return result;
    }
}
