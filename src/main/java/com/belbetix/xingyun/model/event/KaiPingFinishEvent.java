package com.belbetix.xingyun.model.event;

//开屏页关闭事件
public class KaiPingFinishEvent {
}
