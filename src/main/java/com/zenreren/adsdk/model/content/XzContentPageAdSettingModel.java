package com.zenreren.adsdk.model.content;

import com.zenreren.adsdk.model.base.XzBaseAdSettingModel;

/**
 * 内容页广告配置
 */
public class XzContentPageAdSettingModel extends XzBaseAdSettingModel {
}
