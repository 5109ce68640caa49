/*
 * Request body for a version check that adds one int to the common BaseAbsRequest fields; position
 * is 0 until it is set.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/**
 * 检测更新，position 固定传1
 */
public class CheckVersionRequest extends BaseAbsRequest {

    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
