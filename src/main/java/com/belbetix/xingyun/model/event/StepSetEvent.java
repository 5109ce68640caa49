/*
 * Carries one step count; the field is public, so it can be read or changed directly as well as
 * through the accessors.
 */
package com.belbetix.xingyun.model.event;

/**
 * 设置步数事件（服务端步数高于本地时，把步数写入计步服务）
 */
public class StepSetEvent {

    public int step;

    public StepSetEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
