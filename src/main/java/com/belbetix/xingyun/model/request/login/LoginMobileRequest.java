/*
 * Request model for a login that pairs a mobile number and an SMS code with device and network
 * fields, each a public String with a plain getter and setter, extending BaseAbsRequest. Nothing
 * here validates or trims the values, so whatever a caller sets is exactly what the object holds.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class LoginMobileRequest extends BaseAbsRequest {

    /**
     * Every field starts as null until it is set; the fields are public, so the setters are not
     * the only way to change them.
     */
    public String networktype;
    public String operator;
    public String mobile;
    public String smscode;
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

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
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
