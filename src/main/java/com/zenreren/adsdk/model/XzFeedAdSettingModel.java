package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 信息流广告配置
 */
public class XzFeedAdSettingModel extends XzBaseAdSettingModel {
}
