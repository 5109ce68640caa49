/*
 * Result callback: mdidSuc hands over an oaid string, mdidFail a message.
 */
package com.belbetix.xingyun.model.callback;

public interface MdidCallback {
    void mdidSuc(String oaid);

    void mdidFail(String msg);
}
