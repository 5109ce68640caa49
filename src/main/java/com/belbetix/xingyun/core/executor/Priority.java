/*
 * Four task priority levels; ordinal() rises from LOW (0) to IMMEDIATE (3).
 */
package com.belbetix.xingyun.core.executor;

/**
 * 【异步任务优先级封装】
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
