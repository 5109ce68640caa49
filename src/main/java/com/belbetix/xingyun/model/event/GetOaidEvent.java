/*
 * Reports a flag and an optional oaid string. The one-argument constructor leaves oaid null, so
 * oaid may be null whatever the flag says, and readers must check it before use.
 */
package com.belbetix.xingyun.model.event;

public class GetOaidEvent {

    public boolean flagStatus;
    public String oaid;

    public GetOaidEvent(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public GetOaidEvent(boolean flagStatus, String oaid) {
        this.flagStatus = flagStatus;
        this.oaid=oaid;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
