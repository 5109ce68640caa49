package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * banner广告配置
 */
public class XzBannerAdSettingModel extends XzBaseAdSettingModel {
}
