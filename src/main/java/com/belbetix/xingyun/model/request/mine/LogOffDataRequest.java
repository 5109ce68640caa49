/*
 * Request model carrying a mobile number and an SMS code as public Strings with getters and
 * setters, extending BaseAbsRequest; neither value is checked here.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class LogOffDataRequest extends BaseAbsRequest {

    public String mobile;
    public String smscode;

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
