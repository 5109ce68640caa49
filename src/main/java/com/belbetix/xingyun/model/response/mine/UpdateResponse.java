/*
 * Describes the result of an app update check: whether an update exists, whether it is forced, the
 * download link, the update notes, the package name, and a downType value.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class UpdateResponse extends BaseAbsResponse {
    //"isupdate":"是否能够更新"
    public int isupdate;
    //"isforce":"是否需要强制更新"
    public int isforce;
    //"installurl":"下载链接"
    public String installurl;
    //"installdesc":"更新项目"
    public String installdesc;
    //"pkgName":"包名"
    public String pkgName;
    /**
     * Explicitly set to 0, which is also the default for an int field, so an instance built
     * without a value reports 0.
     */
    public int downType=0;

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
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

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
