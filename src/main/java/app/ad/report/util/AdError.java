/*
 * Immutable pair of an error code and message. toString renders both; for example, code 3 with msg
 * "x" gives AdError{code=3, msg='x'}.
 */
package app.ad.report.util;

/**
 * 广告错误信息, toString() 的文本交给回调
 */
public class AdError {

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg='" + msg + "'}";
    }
}
