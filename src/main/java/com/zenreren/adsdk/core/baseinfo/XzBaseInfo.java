/*
 * Plain bean with a no-argument constructor and setters, so a serializer can build or read it.
 * XzSdkCoreImpl.initSdk stops without a request when appCode is blank, and falls back to a stored
 * or app channel when channel is blank.
 */
package com.zenreren.adsdk.core.baseinfo;

/**
 * 初始化 sdk 的应用信息, 序列化后(加密)发给后台 baseInfo 接口
 */
public class XzBaseInfo {

    // 应用 code (后台按它区分应用)
    private String appCode;
    // 渠道
    private String channel;

    public XzBaseInfo() {
    }

    public XzBaseInfo(String appCode, String channel) {
        this.appCode = appCode;
        this.channel = channel;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
