/*
 * Carries a snapshot of device, network, screen, battery, location, security-setting and
 * app-lifecycle values, on top of the base request. Every value is a public field with a plain
 * getter and setter that add no checks or conversion. Free-form and signed values are strings,
 * yes/no flags and sizes are ints, and timestamps are longs. Int and long fields start at 0 and
 * strings at null, so anything the caller never sets goes out as 0 or null. In many of the flag
 * fields 0 already has a stated meaning, so an unset flag is indistinguishable from an explicit
 * "no".
 */
package com.belbetix.xingyun.model.request.user;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/**
 * @Description: 采集设备信息
 */
public class EquipmentRequest extends BaseAbsRequest {
    /**
     * This and the other identifier fields are plain strings that this class never checks or
     * normalises; null means the caller left them unset.
     */
    public String imei; //设备号(安卓)(*)
    public String imsi; //SIM卡号(安卓)
    public String sim; //SIM卡序列号(安卓)
    public String androidid; //设备号(安卓)(*)
    public String oaid;//设备号(安卓)(*)
    public String umid;//设备号(安卓)(*)
    public String smid;//设备号(安卓)(*)
    /**
     * The network type is a string even though its codes are numbers, so a caller passes the code
     * as text, for example "4" rather than the int 4.
     */
    public String network;//网络 1-WIFI 2-2G 3-3G 4-4G 5-5G
    public String mac; //mac地址,类似于00-00-00-00-00-00 用unknown代替 (*)
    public String manufacturer;//手机品牌(*)
    /**
     * Width and height are ints that default to 0, so a request built without them reports a 0 by
     * 0 screen; density alone is carried as a string.
     */
    public int dewidth; //设备宽度
    public String dedensity;//为像素密度
    public int deheight;//设备高度
    public String language;//系统语言
    /**
     * Latitude and longitude are strings, so this class enforces no numeric range or format on
     * them.
     */
    public String latitude; //纬度(*)
    public String longitude; //经度(*)
    /**
     * Battery level is an int with no range check here; if it is never set it reads as 0.
     */
    public int electric; //电量(*)
    /**
     * When unset, this flag reads as 0, which its comment maps to a later open rather than the
     * first one, so a first launch must set it to 1 explicitly.
     */
    public int firstopen; //是否首次打开 1-第一次打开 0-非第一次打开(*)
    public int iswx;//是否安装微信 1安装 0未安装
    public int islocation;//室内外 1室内 0室外
    public int enableadb;//是否开启adb调试模式 1有 0无 (安卓)(*)
    /**
     * Install and update times are plain longs whose unit is not checked here; for an app that was
     * never updated both fields may hold the same value.
     */
    public long appinstalltime;//应用安装时间(*)
    public long appupdatetime;//应用最新更新时间(新版本第一次用时)(应用未更新时上传原值)(*)
    public String adsdk;//广告sdk版本号(*)
    public String osrom;//系统版本(*)
    public String serial;//手机唯一串号ID(安卓)(*)
    public String wifimac;//WiFi物理地址(*)
    public String wifiname;//WiFi名称(*)
    public int wifiproxy; //WiFi设置-高级-代理(*)；关闭：0 开启：1
    public int isroot; //是否root(*)
    /**
     * This is not a strict 0/1 flag: any value above 0 counts as usable, so 2 is just as valid as
     * 1, and only 0 means unusable.
     */
    public int simstatus; //SIM卡是否可⽤，0-不可⽤、>0可⽤(*)
    public int ischarging;//是否在充电中 1在充电 0未充电(*)
    /**
     * Brightness travels as text, so whatever scale the client uses passes through without
     * conversion.
     */
    public String lv; //亮度值(*)
    public String deviceid;//安卓由客户端自动生成()
    public long boottime;//设备启动时间戳(*)
    /**
     * An unset backstage reads as 0, which selects the first listed option rather than meaning
     * "none".
     */
    public int backstage; //0=穿山甲；1=微赚；2=聚合；3=个推(*)
    /**
     * Because the three axis values are strings, the client's own formatting, sign and decimals
     * included, reaches the request unchanged, with no rounding here.
     */
    public String deviationx; //设备⽅向（x） ⻆加速度(*)(使用-号例如：-80.22)
    public String deviationy; //设备⽅向（y） ⻆加速度(*)(使用-号例如：-80.22)
    public String deviationz;//设备⽅向（z） ⻆加速度(*)(使用-号例如：-80.22)
    public int livewall; //是否有对⻬外界的玻璃墙(*) 否：0 是：1
    public int isaccessibility;//是否打开无障碍服务(*)有：1 无：0
    public int launch; //广告3-APP第一次启动时间(*)

    /**
     * Each getter returns its public field unchanged, and each setter below overwrites it with no
     * validation.
     */
    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getSim() {
        return sim;
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getUmid() {
        return umid;
    }

    public String getSmid() {
        return smid;
    }

    public String getNetwork() {
        return network;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getDewidth() {
        return dewidth;
    }

    public String getDedensity() {
        return dedensity;
    }

    public int getDeheight() {
        return deheight;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getElectric() {
        return electric;
    }

    public int getFirstopen() {
        return firstopen;
    }

    public int getIswx() {
        return iswx;
    }

    public int getIslocation() {
        return islocation;
    }

    public int getEnableadb() {
        return enableadb;
    }

    public long getAppinstalltime() {
        return appinstalltime;
    }

    public long getAppupdatetime() {
        return appupdatetime;
    }

    public String getAdsdk() {
        return adsdk;
    }

    public String getOsrom() {
        return osrom;
    }

    public String getSerial() {
        return serial;
    }

    public String getWifimac() {
        return wifimac;
    }

    public String getWifiname() {
        return wifiname;
    }

    public int getWifiproxy() {
        return wifiproxy;
    }

    public int getIsroot() {
        return isroot;
    }

    public int getSimstatus() {
        return simstatus;
    }

    public int getIscharging() {
        return ischarging;
    }

    public String getLv() {
        return lv;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public long getBoottime() {
        return boottime;
    }

    public int getBackstage() {
        return backstage;
    }

    public String getDeviationx() {
        return deviationx;
    }

    public String getDeviationy() {
        return deviationy;
    }

    public String getDeviationz() {
        return deviationz;
    }

    public int getLivewall() {
        return livewall;
    }

    public int getIsaccessibility() {
        return isaccessibility;
    }

    public int getLaunch() {
        return launch;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDewidth(int dewidth) {
        this.dewidth = dewidth;
    }

    public void setDedensity(String dedensity) {
        this.dedensity = dedensity;
    }

    public void setDeheight(int deheight) {
        this.deheight = deheight;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public void setFirstopen(int firstopen) {
        this.firstopen = firstopen;
    }

    public void setIswx(int iswx) {
        this.iswx = iswx;
    }

    public void setIslocation(int islocation) {
        this.islocation = islocation;
    }

    public void setEnableadb(int enableadb) {
        this.enableadb = enableadb;
    }

    public void setAppinstalltime(long appinstalltime) {
        this.appinstalltime = appinstalltime;
    }

    public void setAppupdatetime(long appupdatetime) {
        this.appupdatetime = appupdatetime;
    }

    public void setAdsdk(String adsdk) {
        this.adsdk = adsdk;
    }

    public void setOsrom(String osrom) {
        this.osrom = osrom;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public void setWifiname(String wifiname) {
        this.wifiname = wifiname;
    }

    public void setWifiproxy(int wifiproxy) {
        this.wifiproxy = wifiproxy;
    }

    public void setIsroot(int isroot) {
        this.isroot = isroot;
    }

    public void setSimstatus(int simstatus) {
        this.simstatus = simstatus;
    }

    public void setIscharging(int ischarging) {
        this.ischarging = ischarging;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setBoottime(long boottime) {
        this.boottime = boottime;
    }

    public void setBackstage(int backstage) {
        this.backstage = backstage;
    }

    public void setDeviationx(String deviationx) {
        this.deviationx = deviationx;
    }

    public void setDeviationy(String deviationy) {
        this.deviationy = deviationy;
    }

    public void setDeviationz(String deviationz) {
        this.deviationz = deviationz;
    }

    public void setLivewall(int livewall) {
        this.livewall = livewall;
    }

    public void setIsaccessibility(int isaccessibility) {
        this.isaccessibility = isaccessibility;
    }

    public void setLaunch(int launch) {
        this.launch = launch;
    }
}
