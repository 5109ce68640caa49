/*
 * Turns the raw string callback into a typed one: onReqSuccess reads T from the concrete
 * subclass's generic superclass. It passes the text straight through when T is String and
 * otherwise parses it with Gson. Any parse error goes to onReqFail in place of onReqSuc.
 */
package net.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把响应体按匿名子类的泛型参数用 Gson 解析成 T (T 为 String 时直接返回原文)
 */
public abstract class ParsedCallback<T> implements ResponseCallback {

    public abstract void onReqSuc(T t);

    public abstract void onReqFail(String errMsg);

    @Override
    @SuppressWarnings("unchecked")
    public void onReqSuccess(String result) {
        T obj;
        try {
            Type type = getResultType();
            if (type == String.class) {
                obj = (T) result;
            } else {
                obj = new Gson().fromJson(result, type);
            }
        } catch (Throwable e) {
            onReqFail("解析数据异常: " + e.getMessage());
            return;
        }
        // Called outside the try, so an exception thrown by the subclass's own handler is not
        // reported as a parse failure.
        onReqSuc(obj);
    }

    @Override
    public void onReqFailed(String errMsg) {
        onReqFail(errMsg);
    }

    /**
     * 匿名子类 new ParsedCallback<X>() {...} 的 X, 取不到时按 String 处理
     */
    public Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
