/*
 * Carries the two settings the shown subclasses inherit. The ad location code stays null until it
 * is set, and the preload flag starts as false.
 */
package com.zenreren.adsdk.model.base;

/**
 * 广告位配置基类, 序列化后(加密)发给后台请求广告源
 */
public class XzBaseAdSettingModel {

    // 广告位 code
    private String adLocationCode;
    // 是否预加载
    private boolean preloadAd = false;

    public String getAdLocationCode() {
        return adLocationCode;
    }

    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }

    public boolean isPreloadAd() {
        return preloadAd;
    }

    public void setPreloadAd(boolean preloadAd) {
        this.preloadAd = preloadAd;
    }
}
