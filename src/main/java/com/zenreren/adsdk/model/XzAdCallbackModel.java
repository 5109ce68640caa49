/*
 * Holds four strings that are set once by the constructor. toString is the only code shown that
 * reads them back, and it prints each one as name='value', with a null field printed as null.
 */
package com.zenreren.adsdk.model;

/**
 * 广告展示 / 点击时回调给应用的信息
 */
public class XzAdCallbackModel {

    private String platformType;
    private String codeId;
    private String adId;
    private String sourceType;

    public XzAdCallbackModel(String platformType, String codeId, String adId, String sourceType) {
        this.platformType = platformType;
        this.codeId = codeId;
        this.adId = adId;
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "XzAdCallbackModel{" +
                "platformType='" + platformType + '\'' +
                ", codeId='" + codeId + '\'' +
                ", adId='" + adId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }
}
