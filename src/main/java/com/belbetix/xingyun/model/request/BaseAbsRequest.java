/*
 * Base for request bodies. Every field is filled by its initializer when an instance is built,
 * reading the equipment id, token, channel and register values from PrefsStore and the device
 * values from android.os.Build. computeSppid joins the secret with six of those fields and hashes
 * the result. Changing any of those six fields through a setter after hashing leaves an earlier
 * hash stale. Subclasses add their own fields on top.
 */
package com.belbetix.xingyun.model.request;

import app.ad.report.security.Md5Util;
import app.device.ChannelUtils;
import app.device.PrefsStore;

public abstract class BaseAbsRequest {
    //算法密钥
    public static final String SECRET = "SPPID_SECRET_PLACEHOLDER";

    //设备标识
    public String equipmentid = PrefsStore.getEquipmentId();
    //系统名称
    public String sysname = "xingyun";
    //登录凭证
    public String token = PrefsStore.getUserToken();
    //版本号
    public int vc = 206;
    //版本名
    public String vn = "2.0.6";
    //操作系统
    public String os = "Android";
    //操作系统版本号
    public String osversion = "Android" + android.os.Build.VERSION.RELEASE;
    //头条渠道号
    public String acs_channel = "toutiao";
    //包渠道号
    public String channel = ChannelUtils.getChannel();
    //手机品牌
    public String mobilebrand = android.os.Build.BRAND;
    //手机型号
    public String mobilemodel = android.os.Build.MODEL;
    //操作时间（秒）
    public long optime = System.currentTimeMillis() / 1000;
    //注册时间
    public long registerTime = PrefsStore.getRegisterTime();
    //注册日期
    public long registerDate = PrefsStore.getRegisterDate();

    /**
     * Reads each value through its getter, so a subclass that overrides a getter changes the hash
     * input. StringBuffer writes a null token as the text null and writes vc as decimal digits.
     * Example: sysname xingyun, token abc, vn 2.0.6, vc 206, channel c1 and optime 1000 give
     * SECRET, then xingyunabc2.0.6206c11000, then SECRET, and that whole string goes to
     * Md5Util.md5.
     */
    public String computeSppid() {
        // 密钥+系统名称+登录token+版本名+版本号+渠道号+操作时间+密钥
        StringBuffer sb = new StringBuffer();
        sb.append(SECRET);
        sb.append(getSysname());
        sb.append(getToken());
        sb.append(getVn());
        sb.append(getVc());
        sb.append(getChannel());
        sb.append(getOptime());
        sb.append(SECRET);
        return Md5Util.md5(sb.toString());
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getAcs_channel() {
        return acs_channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setAcs_channel(String acs_channel) {
        this.acs_channel = acs_channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMobilebrand(String mobilebrand) {
        this.mobilebrand = mobilebrand;
    }

    public void setMobilemodel(String mobilemodel) {
        this.mobilemodel = mobilemodel;
    }

    public void setOptime(long optime) {
        this.optime = optime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }


}
