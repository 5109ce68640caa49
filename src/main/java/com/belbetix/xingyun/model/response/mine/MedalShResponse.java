/*
 * Carries a medal summary with the same shape as MedalResponse: summary strings at the top level
 * and a medalList of MedalListBean groups, each with a medaltype and a list of ListBean medal
 * records. A caller reads the summary fields, then loops over the groups and over each group's
 * medals. All members are public fields whose getters and setters only read or assign, with no
 * checks or copies. The nested classes are declared again here rather than shared, so
 * MedalShResponse.MedalListBean is a different type from MedalResponse.MedalListBean even though
 * their fields match one for one.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

import java.util.List;

public class MedalShResponse extends BaseAbsResponse {

    /**
     * These summary values are strings, and nothing in this class parses them into numbers.
     */
    public String betterThanPercent;
    public String medalGotCount;
    public String needToReceive;
    public String toppic;
    /**
     * Null unless set. getMedalList returns this same list, not a copy.
     */
    public List<MedalListBean> medalList;

    public String getBetterThanPercent() {
        return betterThanPercent;
    }

    public void setBetterThanPercent(String betterThanPercent) {
        this.betterThanPercent = betterThanPercent;
    }

    public String getMedalGotCount() {
        return medalGotCount;
    }

    public void setMedalGotCount(String medalGotCount) {
        this.medalGotCount = medalGotCount;
    }

    public String getNeedToReceive() {
        return needToReceive;
    }

    public void setNeedToReceive(String needToReceive) {
        this.needToReceive = needToReceive;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * One group of medals that share a medaltype. The type also appears on each ListBean, and
     * nothing keeps the two in step.
     */
    public static class MedalListBean {

        public String medaltype;
        public List<ListBean> list;

        public String getMedaltype() {
            return medaltype;
        }

        public void setMedaltype(String medaltype) {
            this.medaltype = medaltype;
        }

        /**
         * Returns the group's own list, which may be null when none was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A single medal record. Its field names and types match
         * MedalResponse.MedalListBean.ListBean exactly, yet the two are distinct classes, so
         * converting between them means copying field by field.
         */
        public static class ListBean {

            /**
             * id, exchange_coin, reward_coin, invite_count, flagstatus and schedule are ints and
             * read 0 when never set.
             */
            public int id;
            public String medaltype;
            public String medalname;
            public String reward_text;
            public int exchange_coin;
            public int reward_coin;
            public String comments;
            public int invite_count;
            public String first_get;
            public String continued_get;
            public String continued_day;
            public int flagstatus;
            public String date;
            public String createtime;
            public String opdate;
            public String activate_img_url;
            public String deactivate_img_url;
            public String gold;
            public int schedule;
            /**
             * count is a String in this bean, unlike the Object used in MedalMyResponse.DataBean.
             */
            public String count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMedaltype() {
                return medaltype;
            }

            public void setMedaltype(String medaltype) {
                this.medaltype = medaltype;
            }

            public String getMedalname() {
                return medalname;
            }

            public void setMedalname(String medalname) {
                this.medalname = medalname;
            }

            public int getExchange_coin() {
                return exchange_coin;
            }

            public void setExchange_coin(int exchange_coin) {
                this.exchange_coin = exchange_coin;
            }

            public int getReward_coin() {
                return reward_coin;
            }

            public void setReward_coin(int reward_coin) {
                this.reward_coin = reward_coin;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public int getInvite_count() {
                return invite_count;
            }

            public void setInvite_count(int invite_count) {
                this.invite_count = invite_count;
            }

            public String getFirst_get() {
                return first_get;
            }

            public void setFirst_get(String first_get) {
                this.first_get = first_get;
            }

            public String getContinued_get() {
                return continued_get;
            }

            public void setContinued_get(String continued_get) {
                this.continued_get = continued_get;
            }

            public String getContinued_day() {
                return continued_day;
            }

            public void setContinued_day(String continued_day) {
                this.continued_day = continued_day;
            }

            public int getFlagstatus() {
                return flagstatus;
            }

            public void setFlagstatus(int flagstatus) {
                this.flagstatus = flagstatus;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getOpdate() {
                return opdate;
            }

            public void setOpdate(String opdate) {
                this.opdate = opdate;
            }

            public String getActivate_img_url() {
                return activate_img_url;
            }

            public void setActivate_img_url(String activate_img_url) {
                this.activate_img_url = activate_img_url;
            }

            public String getDeactivate_img_url() {
                return deactivate_img_url;
            }

            public void setDeactivate_img_url(String deactivate_img_url) {
                this.deactivate_img_url = deactivate_img_url;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public int getSchedule() {
                return schedule;
            }

            public void setSchedule(int schedule) {
                this.schedule = schedule;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getReward_text() {
                return reward_text;
            }

            public void setReward_text(String reward_text) {
                this.reward_text = reward_text;
            }
        }
    }
}
