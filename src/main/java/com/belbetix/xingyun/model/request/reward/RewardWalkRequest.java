/*
 * Request model carrying eight public String fields, namely position, spbid, work, gold,
 * relationid and three orientation values, each with a getter and setter, extending
 * BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.reward;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class RewardWalkRequest extends BaseAbsRequest {

    public String position;
    public String spbid;
    /**
     * work and gold are Strings here, unlike the int work in MedalShRequest, so numbers must be
     * turned into text before they are set.
     */
    public String work;
    public String gold;
    /**
     * The three orientation fields start as empty strings rather than null, so a request that
     * never sets them still holds a non-null value; a setter can still store null.
     */
    public String xOrientation = "";
    public String yOrientation = "";
    public String zOrientation = "";
    public String relationid;

    public String getPosition() {
        return position;
    }

    public String getSpbid() {
        return spbid;
    }

    public String getWork() {
        return work;
    }

    public String getGold() {
        return gold;
    }

    /**
     * These accessors keep a lowercase letter after get and set, such as getxOrientation, matching
     * the field names exactly.
     */
    public String getxOrientation() {
        return xOrientation;
    }

    public String getyOrientation() {
        return yOrientation;
    }

    public String getzOrientation() {
        return zOrientation;
    }

    public String getRelationid() {
        return relationid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSpbid(String spbid) {
        this.spbid = spbid;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setxOrientation(String xOrientation) {
        this.xOrientation = xOrientation;
    }

    public void setyOrientation(String yOrientation) {
        this.yOrientation = yOrientation;
    }

    public void setzOrientation(String zOrientation) {
        this.zOrientation = zOrientation;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }
}
