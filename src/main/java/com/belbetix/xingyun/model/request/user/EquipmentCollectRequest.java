/*
 * Carries three per-axis rotation readings as strings, on top of whatever the base request adds.
 * The getters and setters below only read and write the matching public field, so either way of
 * filling the request has the same effect.
 */
package com.belbetix.xingyun.model.request.user;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class EquipmentCollectRequest extends BaseAbsRequest {
    /*搓x轴角速度*/
    public String deviationx;
    /*搓y轴角速度*/
    public String deviationy;
    /*搓z轴角速度*/
    public String deviationz;

    public String getDeviationx() {
        return deviationx;
    }

    public String getDeviationy() {
        return deviationy;
    }

    public String getDeviationz() {
        return deviationz;
    }

    public void setDeviationx(String deviationx) {
        this.deviationx = deviationx;
    }

    public void setDeviationy(String deviationy) {
        this.deviationy = deviationy;
    }

    public void setDeviationz(String deviationz) {
        this.deviationz = deviationz;
    }
}
