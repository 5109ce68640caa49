/*
 * Wraps one String value, isshow, over the base response; it is text rather than a number, so
 * callers must compare it as a string.
 */
package com.belbetix.xingyun.model.response.user;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

/**
 * 获取权限响应
 */
public class PermissionResponse extends BaseAbsResponse {
    public String isshow;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
