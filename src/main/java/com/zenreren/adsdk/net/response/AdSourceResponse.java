/*
 * Read-only view of the reply's result code, message and data string. Because resCode is an int,
 * it stays 0 if it is never assigned.
 */
package com.zenreren.adsdk.net.response;

/**
 * 广告接口响应: {"resCode":0,"msg":"ok","data":"<加密后的 hex>"}, resCode 0 为成功
 */
public class AdSourceResponse {

    private int resCode;
    private String msg;
    private String data;

    public int getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
