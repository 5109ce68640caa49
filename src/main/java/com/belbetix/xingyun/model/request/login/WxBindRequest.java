/*
 * Request model with three public String fields, wxcode, wxappid and postion, each with a getter
 * and setter, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class WxBindRequest extends BaseAbsRequest {

    public String wxcode;
    public String wxappid;
    /**
     * The field and its accessors use the spelling postion, so any mapping by name goes by that
     * exact spelling.
     */
    public String postion;

    public String getWxcode() {
        return wxcode;
    }

    public String getWxappid() {
        return wxappid;
    }

    public String getPostion() {
        return postion;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
