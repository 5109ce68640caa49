/*
 * Names one work by its numeric id on top of the base request; an unset id reads as 0.
 */
package com.belbetix.xingyun.model.request.zou;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/**
 * @Description: 撸步中作品信息
 */
public class WalkInfoRequest extends BaseAbsRequest {
    //作品id
    public long work;

    public long getWork() {
        return work;
    }

    public void setWork(long work) {
        this.work = work;
    }
}
