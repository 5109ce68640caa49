/*
 * Result callback: szlmSuc delivers an smid string, szlmFail a failure message.
 */
package com.belbetix.xingyun.model.callback;

public interface SzlmCallback {
    void  szlmSuc(String smid);
    void  szlmFail(String msg);
}
