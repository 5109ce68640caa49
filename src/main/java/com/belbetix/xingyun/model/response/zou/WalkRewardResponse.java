/*
 * Extends the reward reply with one redkey string, keeping title, tips, isdouble and profit from
 * RewardResponse.
 */
package com.belbetix.xingyun.model.response.zou;

import com.belbetix.xingyun.model.response.reward.RewardResponse;

public class WalkRewardResponse extends RewardResponse {
    public String redkey;

    public String getRedkey() {
        return redkey;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }
}
