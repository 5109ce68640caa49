/*
 * Holds a reward result on top of the base response: a title, a tips text, an isdouble flag and a
 * profit amount.
 */
package com.belbetix.xingyun.model.response.reward;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

/**
 * JsUtils.requestReward parses the server reply into this type with Fastjson, checks getRet_code()
 * == 1 and shows only getTips() to the user; WalkRewardResponse extends it.
 */
public class RewardResponse extends BaseAbsResponse {

    public String title;

    public String tips;

    public int isdouble;

    public int profit;

    public int getIsdouble() {
        return isdouble;
    }

    public void setIsdouble(int isdouble) {
        this.isdouble = isdouble;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
