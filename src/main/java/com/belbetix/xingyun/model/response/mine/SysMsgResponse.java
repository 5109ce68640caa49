/*
 * Response that holds a list of messages on top of the BaseAbsResponse fields, each message being
 * a bean of title, content and time strings. The nested bean is static, so a JSON parser can
 * create it without an enclosing SysMsgResponse instance. Every field is public and also has a
 * getter and setter, so both field binding and property binding can fill it.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

import java.util.List;

/**
 * desc   :  我的消息
 */
public class SysMsgResponse extends BaseAbsResponse {

    public List<MessagearrBean> messagearr;

    public List<MessagearrBean> getMessagearr() {
        return messagearr;
    }

    public void setMessagearr(List<MessagearrBean> messagearr) {
        this.messagearr = messagearr;
    }

    public static class MessagearrBean {

        public String title;
        public String content;
        public String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
