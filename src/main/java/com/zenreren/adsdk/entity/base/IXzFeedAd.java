package com.zenreren.adsdk.entity.base;

/**
 * 信息流自渲染广告数据
 */
public interface IXzFeedAd {
}
