/*
 * Sends HTTP POST and GET requests through HttpURLConnection on the shared TaskExecutor pool, then
 * passes the whole response text, or an exception message, to a ResponseCallback. Each call
 * returns at once and the work runs on a pool thread, so callback methods run there too, not on
 * the caller's thread. Both methods first install a fresh TLS socket factory as the process-wide
 * HttpsURLConnection default, then open the connection, add headers and read the body line by
 * line. One shared instance is reached through getInstance.
 */
package app.http;

import net.processor.HttpProcessor;
import net.callback.ResponseCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 *  network impl
 */
public class HttpUrlConnectionClient implements HttpProcessor {

    //post请求
    @Override
    public void post(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, final ResponseCallback callback){
        // The lambda reads the header and body maps later, on the pool thread, so changes made to
        // them after post returns change what is sent.
        TaskExecutor.execute(() -> {
            try {
                // Uses the default key managers, trust managers and random source. Making it the
                // default affects every HttpsURLConnection opened afterwards in the process,
                // including those opened by other threads and by get.
                SSLContext sc = SSLContext.getInstance("TLS"); // SSL
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

                URL requrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) requrl.openConnection();//创建连接
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                // Caller headers are added after the fixed ones with addRequestProperty, so a
                // caller header with the same name adds a second value rather than replacing it.
                if (header != null && header.size() > 0) {
                    for (Map.Entry<String, String> entry : header.entrySet()) {
                        connection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                connection.setUseCaches(false);//不允许缓存
                connection.setDoInput(true);
                connection.setDoOutput(true);//允许写输入(将数据写到服务器)
                // Opening the output stream connects and sends the headers, so every request
                // property must already be set at this point; setting one later throws
                // IllegalStateException.
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                // 空键的唯一条目作为原始请求体发送, 其余参数转为JSON
                String jsonParam = "";
                // Example: body {"": "{\"a\":1}"} writes that string as it is, but {"": "x", "k":
                // 1} has two entries and becomes {"":"x","k":1}. A null body writes an empty
                // string.
                if (body != null) {
                    if (body.size() == 1 && body.containsKey("")) {
                        // A value here that is not a String throws ClassCastException, and the
                        // Throwable handler passes it to onReqFailed.
                        jsonParam = (String) body.get("");
                    } else {
                        JSONObject param = new JSONObject();
                        for (Map.Entry<String, Object> entry : body.entrySet()) {
                            param.put(entry.getKey(), entry.getValue());
                        }
                        jsonParam = param.toString();
                    }
                }
                writer.write(jsonParam);
                writer.flush();
                writer.close();
                // The output stream already connected, so this call does nothing more.
                connection.connect();//连接

                // The status code is thrown away. For status 400 and up, getInputStream on the
                // next line throws IOException (FileNotFoundException for 404), so error bodies
                // are never read and onReqFailed gets the exception message.
                connection.getResponseCode();//读取响应码
                // Decodes with the platform default charset, not the UTF-8 named in the request
                // headers.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line breaks, so a body of "a\nb" reaches the callback as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                if (callback!=null) {
                    callback.onReqSuccess(builder.toString());
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (KeyManagementException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (ProtocolException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            }catch (Throwable e){
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            }
        });
    }

    //get请求
    @Override
    public void get(String url, WeakHashMap<String, String> header, WeakHashMap<String, Object> body, final ResponseCallback callback){
        TaskExecutor.execute(() -> {
            BufferedReader reader = null;
            try {
                // The same process-wide TLS default replacement as in post.
                SSLContext sc = SSLContext.getInstance("TLS"); // SSL
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                URL requrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) requrl.openConnection();//创建连接
                 connection.setRequestMethod("GET");
                // Unlike post, get sets no default headers and never reads body, so any query
                // parameters must already be in url.
                if(header!=null) {
                    for (Map.Entry<String, String> entry : header.entrySet()) {

                        connection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // getInputStream sends the request and throws IOException for status 400 and up.
                // The getResponseCode call after it only reads a status that has already arrived.
                InputStream is = connection.getInputStream();
                connection.getResponseCode();
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                if (callback!=null) {
                    callback.onReqSuccess(builder.toString());
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (KeyManagementException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (ProtocolException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            }catch (Throwable e){
                e.printStackTrace();
                if (callback!=null) {
                    callback.onReqFailed(e.getMessage());
                }
            } finally {
                // Runs on success and on failure. reader stays null when the failure comes before
                // the stream is opened.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The JVM sets up the holder class only on first use, which creates the instance lazily and
     * once. The constructor is still public, so other instances can be made.
     */
    public static class SingletonHolder {
        public static final HttpUrlConnectionClient instance = new HttpUrlConnectionClient();

        public static HttpUrlConnectionClient getInstance() {
            return instance;
        }
    }

    public static HttpUrlConnectionClient getInstance() {
        return HttpUrlConnectionClient.SingletonHolder.getInstance();
    }

}
