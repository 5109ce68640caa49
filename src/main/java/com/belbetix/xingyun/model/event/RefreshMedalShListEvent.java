package com.belbetix.xingyun.model.event;

//刷新勋章ShList
public class RefreshMedalShListEvent {
}
