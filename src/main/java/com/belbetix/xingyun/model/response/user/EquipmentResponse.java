/*
 * Describes a device or startup reply: the user picture, several page and agreement URLs, business
 * host settings, registration values, display and audit switches, and a nested AppUp block with
 * update data. Each value is a public field with a matching getter and setter, so code that reads
 * the field and code that calls the accessor see the same value.
 */
package com.belbetix.xingyun.model.response.user;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class EquipmentResponse extends BaseAbsResponse {

    public String userPic;

    public String withdrawtUrl;

    public String equipmentid;

    /**
     * Reference field, so it stays null until set; callers must check it before reading isforce or
     * installurl.
     */
    public AppUp appUp;

    public String taskCenterUrl;

    /**
     * registerDate and registerTime are separate longs; nothing here converts one into the other,
     * so each keeps only what was set on it.
     */
    public long registerDate;

    public long registerTime;

    public String serviceAgreementUrl;

    public String userAgreement;

    public String ps;

    public String protocolUrl;

    public String userOffProtocol;

    public String appBusDomain;// 业务接口域名

    public String appBusUrl;// 业务接口地址

    public String acsHost;

    public int isAudit;// 是否审核
    /**
     * These switches are ints, not booleans, so readers compare the number themselves, and a
     * switch that was never set reads 0.
     */
    public int showProtocol; // 是否展示用户协议和隐私政策
    public int showRedChat; // 是否展示消息小红点

    /**
     * These accessors sit above the alisaf field they use; Java members can appear in any order,
     * so this compiles and behaves like the other pairs.
     */
    public int getAlisaf() {
        return alisaf;
    }

    public void setAlisaf(int alisaf) {
        this.alisaf = alisaf;
    }

    /**
     * Declared after its accessors but otherwise an ordinary int field that reads 0 until set.
     */
    public int alisaf;

    public String getAcsHost() {
        return acsHost;
    }

    public void setAcsHost(String acsHost) {
        this.acsHost = acsHost;
    }

    public String getAppBusDomain() {
        return appBusDomain;
    }

    public void setAppBusDomain(String appBusDomain) {
        this.appBusDomain = appBusDomain;
    }

    public String getAppBusUrl() {
        return appBusUrl;
    }

    public void setAppBusUrl(String appBusUrl) {
        this.appBusUrl = appBusUrl;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public String getUserOffProtocol() {
        return userOffProtocol;
    }

    public void setUserOffProtocol(String userOffProtocol) {
        this.userOffProtocol = userOffProtocol;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public void setTaskCenterUrl(String taskCenterUrl) {
        this.taskCenterUrl = taskCenterUrl;
    }

    public AppUp getAppUp() {
        return appUp;
    }

    public void setAppUp(AppUp appUp) {
        this.appUp = appUp;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public String getWithdrawtUrl() {
        return withdrawtUrl;
    }

    public void setWithdrawtUrl(String withdrawtUrl) {
        this.withdrawtUrl = withdrawtUrl;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getShowProtocol() {
        return showProtocol;
    }

    public void setShowProtocol(int showProtocol) {
        this.showProtocol = showProtocol;
    }

    public int getShowRedChat() {
        return showRedChat;
    }

    public void setShowRedChat(int showRedChat) {
        this.showRedChat = showRedChat;
    }

    /**
     * Static nested class, so it can be built without an EquipmentResponse instance. It also
     * extends BaseAbsResponse, so it carries the base response fields as well as its own.
     */
    public static class AppUp extends BaseAbsResponse{
        /**
         * isforce and isupdate are independent int flags; nothing here ties them together, so a
         * value may set one without the other.
         */
        public int isforce;
        public int isupdate;
        public String installdesc;
        /**
         * downType is an int selector and pkgName a plain string; neither is checked or validated
         * by this class.
         */
        public int downType;
        public String installurl;
        public String pkgName;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public int getDownType() {
            return downType;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public int getIsforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public int getIsupdate() {
            return isupdate;
        }

        public void setIsupdate(int isupdate) {
            this.isupdate = isupdate;
        }

        public String getInstalldesc() {
            return installdesc;
        }

        public void setInstalldesc(String installdesc) {
            this.installdesc = installdesc;
        }

        public String getInstallurl() {
            return installurl;
        }

        public void setInstallurl(String installurl) {
            this.installurl = installurl;
        }
    }
}
