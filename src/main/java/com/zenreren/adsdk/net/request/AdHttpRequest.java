/*
 * Wraps a single string as the request's data field, set once at construction.
 */
package com.zenreren.adsdk.net.request;

/**
 * 广告接口请求体: {"data":"<加密后的 hex>"}
 */
public class AdHttpRequest {

    private String data;

    public AdHttpRequest(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
