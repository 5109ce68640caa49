package com.zenreren.adsdk.model.cpu;

/**
 * 百度内容联盟自渲染数据
 */
public class XzNativeCpuModel {
}
