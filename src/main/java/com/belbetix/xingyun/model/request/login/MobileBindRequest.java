/*
 * Request model holding a mobile number and SMS code followed by the device and network fields,
 * with one getter and one setter per field, extending BaseAbsRequest. Its fields match
 * LoginMobileRequest by name and type, but the two are separate classes, so one cannot stand in
 * where the other type is expected.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MobileBindRequest extends BaseAbsRequest {

    public String mobile;
    public String smscode;

    /**
     * These six fields repeat those in the other login requests and must be filled on each
     * instance; this class copies nothing from elsewhere.
     */
    public String networktype;
    public String operator;
    public String androidid;
    public String smid;
    public String imei;
    public String sim;

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
    }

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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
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
