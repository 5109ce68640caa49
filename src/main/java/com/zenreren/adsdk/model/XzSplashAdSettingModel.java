package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 开屏广告配置
 */
public class XzSplashAdSettingModel extends XzBaseAdSettingModel {
}
