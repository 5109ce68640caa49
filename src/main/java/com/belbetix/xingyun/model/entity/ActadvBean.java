/*
 * Plain data holder that pairs a type string with one nested AdvBean and one ActBean. All fields
 * are public and the getters and setters add no checks, so either nested bean may be null. Nothing
 * here links the value of type to which bean is filled. Both nested classes are static, so each
 * can be built and used without an outer instance.
 */
package com.belbetix.xingyun.model.entity;

public class ActadvBean {

    public String type;
    public AdvBean adv;
    public ActBean act;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public ActBean getAct() {
        return act;
    }

    public void setAct(ActBean act) {
        this.act = act;
    }

    /**
     * Ad description: code, name, type strings and an appid, plus a numeric pid. Every string
     * defaults to null and pid defaults to 0.
     */
    public static class AdvBean {

        public String advcode;
        public String advname;
        /**
         * Declared as long, so an unset pid reads as 0 rather than null and cannot be told apart
         * from a real 0.
         */
        public long pid;
        public String advtype;
        public String description;
        public String sdktype;
        public String appid;

        public String getAdvcode() {
            return advcode;
        }

        public void setAdvcode(String advcode) {
            this.advcode = advcode;
        }

        public String getAdvname() {
            return advname;
        }

        public void setAdvname(String advname) {
            this.advname = advname;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSdktype() {
            return sdktype;
        }

        public void setSdktype(String sdktype) {
            this.sdktype = sdktype;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }
    }

    /**
     * Second nested record with its own pid, type, url and pic. Its type field is separate from
     * the outer type field.
     */
    public static class ActBean {

        public long pid;
        public String type;
        public String url;
        public String pic;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
