/*
 * Chooses which balance list or consumption view is wanted, using two string codes on top of the
 * base request; both are null until set.
 */
package com.belbetix.xingyun.model.request.user;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/****
 * @Description: 用户账户信息
 */
public class UserInfoRequest extends BaseAbsRequest {
    /*余额消费菜单  场景：1=提现记录，2=零钱明细，default=空*/
    public String scene;
    /*消费场景 1：余额，2：步数*/
    public String scene_type;

    public String getScene() {
        return scene;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }
}
