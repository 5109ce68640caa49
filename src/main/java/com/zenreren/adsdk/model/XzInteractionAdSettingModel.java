package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 插屏广告配置
 */
public class XzInteractionAdSettingModel extends XzBaseAdSettingModel {
}
