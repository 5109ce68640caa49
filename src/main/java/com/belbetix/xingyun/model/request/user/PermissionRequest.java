/*
 * Reports which permissions the app asked for, where it asked for them, and when it was installed
 * and last updated, on top of the base request.
 */
package com.belbetix.xingyun.model.request.user;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class PermissionRequest extends BaseAbsRequest {
    /*应用权限名称*/
    public String[] permissionName;
    /*应用权限申请场景，多次申请用单个英文逗号隔开*/
    public String permissionPlace;
    /*应用安装时间，一个时间戳*/
    public long firstInstallTime;
    /*应用最新更新时间，一个时间戳*/
    public long lastUpdateTime;

    /**
     * The getter returns the stored array itself and the setter keeps the caller's array, so later
     * changes to that array's elements show up in this request.
     */
    public String[] getPermissionName() {
        return permissionName;
    }

    public String getPermissionPlace() {
        return permissionPlace;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setPermissionName(String[] permissionName) {
        this.permissionName = permissionName;
    }

    public void setPermissionPlace(String permissionPlace) {
        this.permissionPlace = permissionPlace;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
