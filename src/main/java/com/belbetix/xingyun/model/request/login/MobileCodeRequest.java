/*
 * Request model carrying a mobile number, an int codetype and the shared device and network
 * fields, all public fields with getters and setters, extending BaseAbsRequest. Unlike the login
 * and bind requests that take a mobile number, it has no smscode field.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MobileCodeRequest extends BaseAbsRequest {

    public String networktype;
    public String operator;
    public String mobile;
    /**
     * codetype is a primitive int, so a request whose setter is never called holds 0; this class
     * gives no meaning to particular values and checks no range.
     */
    public int codetype;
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

    public int getCodetype() {
        return codetype;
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

    public void setCodetype(int codetype) {
        this.codetype = codetype;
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
