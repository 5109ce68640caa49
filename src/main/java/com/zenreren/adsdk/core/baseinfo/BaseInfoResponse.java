package com.zenreren.adsdk.core.baseinfo;

/**
 * baseInfo 接口解密后的数据 (各广告商的 config 值);
 * 这里的广告商 sdk 都不在工程里, 没有字段被读取, 能解析成 json 对象即表示联盟初始化成功
 */
public class BaseInfoResponse {
}
