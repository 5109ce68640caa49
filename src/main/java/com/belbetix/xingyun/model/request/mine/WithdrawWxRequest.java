/*
 * Request model pairing an int profit with a String amountid, each a public field with accessors,
 * extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class WithdrawWxRequest extends BaseAbsRequest {

    /**
     * profit is a primitive int, so it cannot be null and reads 0 until set.
     */
    public int profit;
    public String amountid;

    public String getAmountid() {
        return amountid;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setAmountid(String amountid) {
        this.amountid = amountid;
    }
}
