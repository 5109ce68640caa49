/*
 * Callback with no arguments and one method for each permission outcome.
 */
package com.belbetix.xingyun.model.callback;

public interface PermissionCallback {
    // 权限确认通过
    void permissionSuc();

    // 权限确定失败
    void permissionFail();
}
