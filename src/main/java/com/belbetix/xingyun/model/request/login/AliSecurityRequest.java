/*
 * Request model that carries three values, an int code plus a session string and a sign string, as
 * public fields with matching getters and setters, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.login;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class AliSecurityRequest extends BaseAbsRequest {

    /**
     * aliCode is a primitive int, so an unset request holds 0 rather than null.
     */
    public int aliCode;
    public String aliSession;
    public String aliSign;

    public int getAliCode() {
        return aliCode;
    }

    public String getAliSession() {
        return aliSession;
    }

    public String getAliSign() {
        return aliSign;
    }

    public void setAliCode(int aliCode) {
        this.aliCode = aliCode;
    }

    public void setAliSession(String aliSession) {
        this.aliSession = aliSession;
    }

    public void setAliSign(String aliSign) {
        this.aliSign = aliSign;
    }
}
