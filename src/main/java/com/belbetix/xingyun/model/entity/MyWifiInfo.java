/*
 * Holds a wifi mac and a wifi name as two public strings, each with a plain getter and setter and
 * no checks.
 */
package com.belbetix.xingyun.model.entity;

public class MyWifiInfo {

    public String wifimac;
    public String wifiname;

    public String getWifimac() {
        return wifimac;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public String getWifiname() {
        return wifiname;
    }

    public void setWifiname(String wifiname) {
        this.wifiname = wifiname;
    }
}
