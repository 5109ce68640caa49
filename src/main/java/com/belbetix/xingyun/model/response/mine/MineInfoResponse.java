/*
 * Holds the profile data for the "mine" screen: identity strings such as username and usercode,
 * money-related strings and several int values. All are public fields with plain getters and
 * setters. Nothing is derived or checked, so int fields read 0 and String fields read null until
 * set.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class MineInfoResponse extends BaseAbsResponse {

    /**
     * The has* fields, bindWx and pageType are plain ints. This class gives no meaning to any
     * particular number, so how they are read is left to the calling code.
     */
    public int hasKefu;
    public int hasMessage;
    public String username;
    public String userpic;
    public String usercode;
    /**
     * balance, amount, unit and withdraw are text rather than numbers. Any formatting stays as
     * received, and callers must parse these values before computing with them.
     */
    public String balance;
    public String amount;
    public String mobile;
    public int hasMedal;
    public int bindWx;
    public String unit;
    public int hasInvite;
    public int pageType;
    public String withdraw;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getHasKefu() {
        return hasKefu;
    }

    public void setHasKefu(int hasKefu) {
        this.hasKefu = hasKefu;
    }

    public int getHasMessage() {
        return hasMessage;
    }

    public void setHasMessage(int hasMessage) {
        this.hasMessage = hasMessage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHasMedal() {
        return hasMedal;
    }

    public void setHasMedal(int hasMedal) {
        this.hasMedal = hasMedal;
    }

    public int getBindWx() {
        return bindWx;
    }

    public void setBindWx(int bindWx) {
        this.bindWx = bindWx;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getHasInvite() {
        return hasInvite;
    }

    public void setHasInvite(int hasInvite) {
        this.hasInvite = hasInvite;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
