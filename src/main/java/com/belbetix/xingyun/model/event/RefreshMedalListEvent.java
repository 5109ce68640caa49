package com.belbetix.xingyun.model.event;

//刷新勋章列表
public class RefreshMedalListEvent {
}
