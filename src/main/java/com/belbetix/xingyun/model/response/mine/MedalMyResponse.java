/*
 * Holds the medal records returned for the "my medals" view, one DataBean per medal in the data
 * list, as a response that extends BaseAbsResponse. Every field is public and has a getter and
 * setter that only read or assign it, so reading the field and calling the accessor give the same
 * result. Nothing is validated or converted. Values such as exchange_coin and invite_count stay
 * the strings they were set to, and unset references stay null.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

import java.util.List;

/**
 * 我的勋章  勋章里面已有勋章
 */

public class MedalMyResponse extends BaseAbsResponse {

    /**
     * Null until set. The getter returns this same list object, so anything added or removed
     * through it changes the response itself.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One medal record. Unlike MedalResponse.ListBean, it stores id, exchange_coin, reward_coin
     * and invite_count as Strings and count as an Object, so moving values between the two bean
     * types needs explicit conversion.
     */
    public static class DataBean {

        public String id;
        public String medaltype;
        public String medalname;
        /**
         * Coin amounts are kept as text, so the caller parses them. For example,
         * Integer.parseInt("10") gives 10, but it throws NumberFormatException for null or
         * non-numeric text.
         */
        public String exchange_coin;
        public String reward_coin;
        public String comments;
        public String invite_count;
        public String first_get;
        public String continued_get;
        public String continued_day;
        /**
         * flagstatus and schedule are the only primitive ints in this bean. When never set they
         * read 0, which cannot be told apart from an explicit 0.
         */
        public int flagstatus;
        public String date;
        public String createtime;
        public String opdate;
        /**
         * Both image URLs are stored side by side. Nothing in this class picks one of them based
         * on flagstatus or any other field.
         */
        public String activate_img_url;
        public String deactivate_img_url;
        public String gold;
        public int schedule;
        /**
         * Declared as Object, so a set value keeps its runtime type, and a caller must check that
         * type before casting.
         */
        public Object count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getExchange_coin() {
            return exchange_coin;
        }

        public void setExchange_coin(String exchange_coin) {
            this.exchange_coin = exchange_coin;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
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

        /**
         * Returns the stored Object unchanged. If setCount was given the String "3", getCount
         * returns that String, and casting it to Integer throws ClassCastException.
         */
        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }
    }
}
