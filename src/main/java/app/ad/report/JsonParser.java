/*
 * Lazily creates one shared Gson wrapper and converts objects to and from JSON. Any Throwable
 * during conversion is logged through AdLog.e and turned into a null return instead of an
 * exception.
 */
package app.ad.report;

import com.google.gson.Gson;

/**
 * Gson 封装, 转换失败时返回 null
 */
public class JsonParser {

    public static volatile JsonParser instance = null;

    public final Gson gson = new Gson();

    public static JsonParser getInstance() {
        // Double-checked locking: the volatile field makes the finished instance visible to
        // threads that skip the lock on later calls.
        if (instance == null) {
            synchronized (JsonParser.class) {
                if (instance == null) {
                    instance = new JsonParser();
                }
            }
        }
        return instance;
    }

    public String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Throwable e) {
            AdLog.e("toJson 异常: " + e.getMessage());
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            // A parse failure and JSON that itself decodes to null both return null, so callers
            // cannot tell them apart.
            return gson.fromJson(json, clazz);
        } catch (Throwable e) {
            AdLog.e("fromJson 异常: " + e.getMessage());
            return null;
        }
    }
}
