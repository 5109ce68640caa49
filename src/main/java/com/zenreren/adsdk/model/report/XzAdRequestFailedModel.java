/*
 * A mutable record of one ad request, made of a result type, ad type, request time, source type,
 * position code id and message, each filled through its own setter. The shown code only writes
 * these fields and never reads them back.
 */
package com.zenreren.adsdk.model.report;

/**
 * 一次广告请求的记录 (请求日志里的一条)
 */
public class XzAdRequestFailedModel {

    private String adRequestResultType;
    private String adType;
    /**
     * Being a primitive long, this stays 0 when setAdRequestTime is never called.
     */
    private long adRequestTime;
    private String adSourceType;
    private String adPosCodeId;
    private String adRequestMsg;

    public void setAdRequestResultType(String adRequestResultType) {
        this.adRequestResultType = adRequestResultType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdRequestTime(long adRequestTime) {
        this.adRequestTime = adRequestTime;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setAdPosCodeId(String adPosCodeId) {
        this.adPosCodeId = adPosCodeId;
    }

    public void setAdRequestMsg(String adRequestMsg) {
        this.adRequestMsg = adRequestMsg;
    }
}
