/*
 * Request model with one int field, pageno, plus getter and setter; an unset pageno is 0, and
 * unlike SysMsgRequest it is an int.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class WithdrawListRequest extends BaseAbsRequest {

    public int pageno;

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
