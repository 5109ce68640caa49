package com.zenreren.adsdk.model;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 百度内容联盟广告配置
 */
public class XzCpuAdSettingModel extends XzBaseAdSettingModel {
}
