/*
 * Log request body that inherits every shared field, already filled by the BaseAbsRequest
 * initializers. page, event, postion and logtype start as null until they are set.
 */
package com.belbetix.xingyun.model.request;

/**
 * Adds log fields on top of the shared ones. These extra fields are not part of the computeSppid
 * input.
 */
public class EventLogRequest  extends BaseAbsRequest {

    public String page;
    public String event;
    public String postion;
    /**
     * An int that defaults to 0, so an unset stay time is sent as 0 and cannot be told apart from
     * a real zero.
     */
    public int staytime;
    public String logtype;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public int getStaytime() {
        return staytime;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }
}
