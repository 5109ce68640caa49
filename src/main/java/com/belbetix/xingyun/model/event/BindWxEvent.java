/*
 * Carries a boolean outcome and a message for the BindWx case. Both fields are public and have
 * setters, so any holder can change them after construction.
 */
package com.belbetix.xingyun.model.event;

public class BindWxEvent {

    public boolean flagStatus;
    public String msg;

    public BindWxEvent(boolean flagStatus, String msg) {
        this.flagStatus = flagStatus;
        this.msg=msg;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
