/*
 * Event type with no fields, so only its class carries the signal.
 */
package com.belbetix.xingyun.model.event;

public class LuckBackEvent {
}
