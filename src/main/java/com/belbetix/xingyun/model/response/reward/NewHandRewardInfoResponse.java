/*
 * Carries two values on top of the base response: an int flag isNewUserRed and a free-text remark,
 * each a public field with a plain getter and setter.
 */
package com.belbetix.xingyun.model.response.reward;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class NewHandRewardInfoResponse extends BaseAbsResponse {

    public int isNewUserRed;
    public String remark;

    public int getIsNewUserRed() {
        return isNewUserRed;
    }

    public void setIsNewUserRed(int isNewUserRed) {
        this.isNewUserRed = isNewUserRed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
