/*
 * Request model that carries a wxcode string alongside the device and network fields used by the
 * other login requests, all public Strings with plain accessors, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class LoginWxRequest extends BaseAbsRequest {

    /**
     * wxcode is the only field that sets this request apart from LoginTokenRequest; the other six
     * match it by name and type.
     */
    public String wxcode;
    public String androidid;
    public String smid;
    public String imei;
    public String sim;
    public String networktype;
    public String operator;

    public String getWxcode() {
        return wxcode;
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getSmid() {
        return smid;
    }

    public String getImei() {
        return imei;
    }

    public String getSim() {
        return sim;
    }

    public String getNetworktype() {
        return networktype;
    }

    public String getOperator() {
        return operator;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
