/*
 * Request model with one public String field, ask, plus its getter and setter, extending
 * BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class CustomInfoRequest extends BaseAbsRequest {

    public String ask;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }
}
