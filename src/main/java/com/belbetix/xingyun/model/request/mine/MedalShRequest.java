/*
 * Request model adding one int field, work, to BaseAbsRequest; it holds 0 until set.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MedalShRequest extends BaseAbsRequest {

    public int work;

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
    }
}
