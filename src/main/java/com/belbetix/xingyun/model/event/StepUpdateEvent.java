/*
 * Carries a step count as a long, set by the constructor and changeable later through the setter
 * or the public field.
 */
package com.belbetix.xingyun.model.event;

/**
 * 步数更新事件
 */
public class StepUpdateEvent {

    public long stepCount;

    public StepUpdateEvent(long stepCount) {
        this.stepCount = stepCount;
    }

    public long getStepCount() {
        return stepCount;
    }

    public void setStepCount(long stepCount) {
        this.stepCount = stepCount;
    }
}
