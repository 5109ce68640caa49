/*
 * Holds a list of withdrawal records under details. Each DataBean gives the times, the withdraw
 * value, status text, pay type, result codes and messages for one withdrawal. Fields are public
 * with pass-through getters and setters, so the list is shared by reference and stays null until
 * set.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

import java.util.List;

/**
 * desc   :  提现明细
 */
public class WithdrawListResponse extends BaseAbsResponse {

    /**
     * Null unless set. Iterate it only after a null check, because no empty list is provided.
     */
    public List<DataBean> details;

    public List<DataBean> getDetails() {
        return details;
    }

    public void setDetails(List<DataBean> details) {
        this.details = details;
    }

    /**
     * One withdrawal record, with its outcome spread over several fields: issuccess and ret_code
     * are ints, while status, reason, msg_code, msg_desc and ret_action are strings. Nothing here
     * derives one of them from another.
     */
    public static class DataBean {

        /**
         * optime and receivedtime are raw strings, and this class does no date parsing.
         */
        public String optime;
        public String withdraw;
        public String status;
        public String paytype;
        public String receivedtime;
        public int issuccess;
        public String reason;
        /**
         * profit is an int that defaults to 0, whereas withdraw is a String, so comparing or
         * combining them needs withdraw parsed first.
         */
        public int profit;
        public String msg_code;
        public String msg_desc;
        public int ret_code;
        public String ret_action;

        public String getOptime() {
            return optime;
        }

        public void setOptime(String optime) {
            this.optime = optime;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getReceivedtime() {
            return receivedtime;
        }

        public void setReceivedtime(String receivedtime) {
            this.receivedtime = receivedtime;
        }

        public int getIssuccess() {
            return issuccess;
        }

        public void setIssuccess(int issuccess) {
            this.issuccess = issuccess;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public String getMsg_code() {
            return msg_code;
        }

        public void setMsg_code(String msg_code) {
            this.msg_code = msg_code;
        }

        public String getMsg_desc() {
            return msg_desc;
        }

        public void setMsg_desc(String msg_desc) {
            this.msg_desc = msg_desc;
        }

        public int getRet_code() {
            return ret_code;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public String getRet_action() {
            return ret_action;
        }

        public void setRet_action(String ret_action) {
            this.ret_action = ret_action;
        }
    }
}
