/*
 * Request model with the same six device and network fields as the mobile login request but with
 * no mobile number or SMS code, each a public String with a getter and setter, extending
 * BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class LoginTokenRequest extends BaseAbsRequest {

    /**
     * All six fields default to null, and this class itself requires none of them to be set.
     */
    public String networktype;
    public String operator;
    public String androidid;
    public String smid;
    public String imei;
    public String sim;

    public String getNetworktype() {
        return networktype;
    }

    public String getOperator() {
        return operator;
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

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setOperator(String operator) {
        this.operator = operator;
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
}
