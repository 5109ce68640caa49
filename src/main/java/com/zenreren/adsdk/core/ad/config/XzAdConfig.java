/*
 * Holds one ad location's source list, a target map and the location code. The values can only
 * come from the three-argument constructor, since there are no setters, and the no-argument
 * constructor leaves all three null. Getters hand back the stored references as they are.
 */
package com.zenreren.adsdk.core.ad.config;

import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;
import java.util.Map;

/**
 * 一个广告位的广告源列表 (后台 getAdSource 返回)
 */
public class XzAdConfig {

    private List<AdSourceBean.SourceInfoListBean> adLists;
    private Map<String, Object> target;
    private String adLocationCode;

    public XzAdConfig() {
    }

    public XzAdConfig(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        this.adLists = adLists;
        this.target = target;
        this.adLocationCode = adLocationCode;
    }

    public List<AdSourceBean.SourceInfoListBean> getAdLists() {
        return adLists;
    }

    public Map<String, Object> getTarget() {
        return target;
    }

    public String getAdLocationCode() {
        return adLocationCode;
    }
}
