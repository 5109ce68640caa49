/*
 * Request model with three public String fields, ctype, data and transmit_param, and their getters
 * and setters, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.reward;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class RewardVideoRequest extends BaseAbsRequest {

    public String ctype;

    /**
     * data is held as one opaque String; this class neither parses nor checks its format.
     */
    public String data;

    //自定义参数
    public String transmit_param;

    public String getCtype() {
        return ctype;
    }

    public String getData() {
        return data;
    }

    public String getTransmit_param() {
        return transmit_param;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTransmit_param(String transmit_param) {
        this.transmit_param = transmit_param;
    }
}
