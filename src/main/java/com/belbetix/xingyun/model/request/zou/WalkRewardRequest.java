/*
 * Carries the details for claiming a walking reward: a work id, several string fields and
 * orientation readings, on top of the base request. Each value is a public field whose getter and
 * setter add no checks.
 */
package com.belbetix.xingyun.model.request.zou;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

/**
 * @Description: 撸步奖励领取
 */
public class WalkRewardRequest extends BaseAbsRequest {
    public String type;
    public String position;
    public String data;
    public String redkey;
    public long work;
    /**
     * Orientation appears twice, once as a single combined string and once split into three
     * per-axis strings, and nothing in this class keeps the two forms consistent with each other.
     */
    public String xyzOrientation;
    public String xOrientation;
    public String yOrientation;
    public String zOrientation;

    public String getData() {
        return data;
    }

    public String getPosition() {
        return position;
    }

    public String getRedkey() {
        return redkey;
    }

    public String getType() {
        return type;
    }

    public long getWork() {
        return work;
    }

    public String getXyzOrientation() {
        return xyzOrientation;
    }

    /**
     * The lower-case letter after "get" keeps the JavaBeans property name equal to the field name
     * xOrientation, whereas getXOrientation would map to a property named XOrientation; the y and
     * z accessors follow the same pattern.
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

    public void setData(String data) {
        this.data = data;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWork(long work) {
        this.work = work;
    }

    public void setXyzOrientation(String xyzOrientation) {
        this.xyzOrientation = xyzOrientation;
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
}
