/*
 * Event that carries a tab position to switch to; the public field and its accessors read and
 * write the same value.
 */
package com.belbetix.xingyun.model.event;

/**
 * 切换首页tab事件，position 1-4 对应 走路/任务/视频/我的
 */
public class MainFragmeEvent {

    public int position;

    public MainFragmeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
