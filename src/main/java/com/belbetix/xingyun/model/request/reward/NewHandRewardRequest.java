/*
 * Request body that adds one string payload to the common BaseAbsRequest fields; data stays null
 * until setData is called.
 */
package com.belbetix.xingyun.model.request.reward;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/**
 * 新手红包领取，data 为加密后的 "newuser_red#optime"
 */
public class NewHandRewardRequest extends BaseAbsRequest {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
