/*
 * Holds what the withdrawal screen needs: the user's point and amount, a phone-binding value, rule
 * text, binding details in WxBind, description lines, and a list of DataBean withdrawal options.
 * The response owns one WxBind object and one list of options, and each option has its own amount,
 * unit, countdown and status values. Every field is public, with getters and setters that only
 * read or assign it. The lists and the WxBind object are therefore shared by reference and stay
 * null until set.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

import java.util.List;

/**
 * desc   :提现列表
 */
public class WithdrawInfoResponse extends BaseAbsResponse {

    /**
     * point and cashnum are ints that read 0 when absent, while amount is a String, so arithmetic
     * that mixes them needs amount parsed first.
     */
    public int point;
    public String amount;
    public int phoneBinded;
    public String rule;
    /**
     * Null when no binding data was set. Callers must check it before reading bindStatus or the
     * other members.
     */
    public WxBind wxBind;
    /**
     * Each entry is a separate line of description text, kept in whatever order the list was set.
     */
    public List<String> desc;
    public List<DataBean> list;
    public int cashnum;

    public int getCashnum() {
        return cashnum;
    }

    public void setCashnum(int cashnum) {
        this.cashnum = cashnum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPhoneBinded() {
        return phoneBinded;
    }

    public void setPhoneBinded(int phoneBinded) {
        this.phoneBinded = phoneBinded;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public WxBind getWxBind() {
        return wxBind;
    }

    public void setWxBind(WxBind wxBind) {
        this.wxBind = wxBind;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * Binding details: an int bindStatus plus strings for username, userpic and bindAppid. Nothing
     * in this class ties bindStatus to whether the strings are filled.
     */
    public static class WxBind {

        public int bindStatus;
        public String userpic;
        public String username;
        public String bindAppid;

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBindAppid() {
            return bindAppid;
        }

        public void setBindAppid(String bindAppid) {
            this.bindAppid = bindAppid;
        }
    }

    /**
     * One withdrawal option. amount and unit are separate strings, so showing "10" together with
     * its unit means joining them. select, showMode, exchangeStatus, remainingTimes and
     * countDownSec are ints that default to 0.
     */
    public static class DataBean {

        public int select;
        public String amount;
        /**
         * The class only stores this int. Nothing here counts it down, so a live countdown must be
         * tracked elsewhere.
         */
        public int countDownSec;
        public int profit;
        public int showMode;
        public String unit;
        /**
         * amountid is a String kept separately from amount, and nothing here links or checks the
         * two.
         */
        public String amountid;
        public String countDownTitle;
        public String countDownDesc;
        public int remainingTimes;
        public int exchangeStatus;

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(int exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getCountDownSec() {
            return countDownSec;
        }

        public void setCountDownSec(int countDownSec) {
            this.countDownSec = countDownSec;
        }

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public int getShowMode() {
            return showMode;
        }

        public void setShowMode(int showMode) {
            this.showMode = showMode;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAmountid() {
            return amountid;
        }

        public void setAmountid(String amountid) {
            this.amountid = amountid;
        }

        public String getCountDownTitle() {
            return countDownTitle;
        }

        public void setCountDownTitle(String countDownTitle) {
            this.countDownTitle = countDownTitle;
        }

        public String getCountDownDesc() {
            return countDownDesc;
        }

        public void setCountDownDesc(String countDownDesc) {
            this.countDownDesc = countDownDesc;
        }

        public int getRemainingTimes() {
            return remainingTimes;
        }

        public void setRemainingTimes(int remainingTimes) {
            this.remainingTimes = remainingTimes;
        }
    }
}
