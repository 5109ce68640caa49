/*
 * Holds the walking data for one reply: today's step count as a long; calorie, distance and
 * duration as preformatted strings; a help URL; a redkey; and three int switches. Every field is
 * public and is also exposed through a getter and setter.
 */
package com.belbetix.xingyun.model.response.zou;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class WalkInfoResponse extends BaseAbsResponse {

    // 红包key
    public String redkey;

    // 今日步数
    public long walk;

    // 卡路里消耗
    public String calorie;

    // 今日公里
    public String workmile;

    // 计时
    public String workduration;

    // 助力说明网址
    public String helpurl;

    // 是否是要显示该步数icon
    public int isWalkStep;

    /**
     * The explicit 0 equals Java's default for int, so a value that was never set and one set to
     * zero cannot be told apart.
     */
    public int skip_reward_video = 0;

    /**
     * Defaults to 0 like skip_reward_video; as an int it tops out at 2147483647, and nothing here
     * limits the count to non-negative values.
     */
    public int red_packet_count = 0;

    public int getRed_packet_count() {
        return red_packet_count;
    }

    public void setRed_packet_count(int red_packet_count) {
        this.red_packet_count = red_packet_count;
    }

    public int getSkip_reward_video() {
        return skip_reward_video;
    }

    public void setSkip_reward_video(int skip_reward_video) {
        this.skip_reward_video = skip_reward_video;
    }

    public int getIsWalkStep() {
        return isWalkStep;
    }

    public void setIsWalkStep(int isWalkStep) {
        this.isWalkStep = isWalkStep;
    }

    public String getHelpurl() {
        return helpurl;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public String getRedkey() {
        return redkey;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    /**
     * walk is a long, while calorie, workmile and workduration are Strings, so only the step count
     * can be used in arithmetic without parsing.
     */
    public long getWalk() {
        return walk;
    }

    public void setWalk(long walk) {
        this.walk = walk;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getWorkmile() {
        return workmile;
    }

    public void setWorkmile(String workmile) {
        this.workmile = workmile;
    }

    public String getWorkduration() {
        return workduration;
    }

    public void setWorkduration(String workduration) {
        this.workduration = workduration;
    }
}
