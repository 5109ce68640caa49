/*
 * Wraps one int, eventPlace, which is set at construction and can be changed later. The code gives
 * no fixed set of values for it.
 */
package com.belbetix.xingyun.model.event;

/**
 * 权限获取事件
 */
public class PermissionEvent {

    /**
     * 事件发生的位置
     */
    public int eventPlace;

    public PermissionEvent(int eventPlace) {
        this.eventPlace = eventPlace;
    }

    public int getEventPlace() {
        return eventPlace;
    }

    public void setEventPlace(int eventPlace) {
        this.eventPlace = eventPlace;
    }
}
