/*
 * Adds one int field, h_app, with a getter and setter, to the base response; it reads 0 until set.
 */
package com.belbetix.xingyun.model.response.user;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class UserInfoResponse extends BaseAbsResponse {

    public int h_app;

    public int getH_app() {
        return h_app;
    }

    public void setH_app(int h_app) {
        this.h_app = h_app;
    }
}
