package com.belbetix.xingyun.model.request;

/**
 * 通用Request，只携带基础公共字段
 */
public class CommonRequest  extends BaseAbsRequest{
}
