package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 激励视频/全屏视频广告配置
 */
public class XzRewardVideoAdSettingModel extends XzBaseAdSettingModel {
}
