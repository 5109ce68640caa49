/*
 * Request model with one long page field and its accessors; page is 0 until set.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class SysMsgRequest extends BaseAbsRequest {

    public long page;

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }
}
