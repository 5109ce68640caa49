/*
 * Holds the status fields shared by the response classes: a numeric result code, an action string
 * that tells the client how to present the result, and a message code and text.
 */
package com.belbetix.xingyun.model.response;

/**
 * @Description: 公用返回参数
 */
public abstract class BaseAbsResponse {
    /**
     * An unset ret_code is 0, which is the value listed as normal, so a response whose code was
     * never filled in looks successful.
     */
    public int ret_code;//0=正常，-1=异常，1=激励，677=接口维护，100=未登录
    public String ret_action;//msg=文字提示，popup=弹窗提示，rdxd=激励，wh=维护
    public String msg_code;
    public String msg_desc;

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_action() {
        return ret_action;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_action(String ret_action) {
        this.ret_action = ret_action;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }
}
