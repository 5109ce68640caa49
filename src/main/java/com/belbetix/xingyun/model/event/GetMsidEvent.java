/*
 * Reports a flag and an optional smid. The one-argument constructor leaves smid null, so smid may
 * be null whatever the flag says, and readers must check it before use.
 */
package com.belbetix.xingyun.model.event;

public class GetMsidEvent {

    public boolean flagStatus;
    public String smid;

    public GetMsidEvent(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public GetMsidEvent(boolean flagStatus, String smid) {
        this.flagStatus = flagStatus;
        this.smid=smid;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }
}
