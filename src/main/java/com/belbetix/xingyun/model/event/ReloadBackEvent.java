package com.belbetix.xingyun.model.event;

//重新加载
public class ReloadBackEvent {
}
