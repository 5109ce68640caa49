/*
 * Response that adds one remark string to the common BaseAbsResponse fields; remark is null until
 * it is set.
 */
package com.belbetix.xingyun.model.response.reward;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

/**
 * 新手红包领取结果，remark 为领取到的奖励文案
 */
public class NewHandReceiveResponse extends BaseAbsResponse {

    public String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
