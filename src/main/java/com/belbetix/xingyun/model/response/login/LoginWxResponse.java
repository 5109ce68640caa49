/*
 * Returns the user id, code, token, picture and name from a login, together with the shared status
 * fields and a nested object of bottom-tab flags. The user strings are null until set. The tab
 * object is also null until set, so readers must check for null before reading any flag. Each
 * accessor only reads or writes its public field.
 */
package com.belbetix.xingyun.model.response.login;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

/**
 * @Description: 微信登录
 */
public class LoginWxResponse extends BaseAbsResponse {
    public String userid;
    public String usercode;
    public String token;
    public String userpic;
    public String username;
    /**
     * The field type is written with the outer class name, but it resolves to the same nested
     * class as the unqualified name used in the getter and setter.
     */
    public LoginWxResponse.BottomTabVisible isBottomTabVisible;

    /**
     * This nested class is its own type, separate from the same-shaped classes in the other login
     * responses, so its instances cannot be passed to their setters without copying each field.
     */
    public static class BottomTabVisible {
        /**
         * Each flag is an int that defaults to 0, which the stated convention treats as hidden, so
         * only flags explicitly set to 1 show their tab.
         */
        public int showWalk; // 是否显示撸车选项，约定：1显示、0隐藏
        public int showMine; // 是否显示我的选项，约定：1显示、0隐藏
        public int showLook; // 是否显示看点选项，约定：1显示、0隐藏
        public int showRedChat; // 是否显示红点聊天选项，约定：1显示、0隐藏
        public int showTaskCenter; // 是否显示任务中心选项，约定：1显示、0隐藏

        public int getShowWalk() {
            return showWalk;
        }

        public int getShowMine() {
            return showMine;
        }

        public int getShowLook() {
            return showLook;
        }

        public int getShowRedChat() {
            return showRedChat;
        }

        public int getShowTaskCenter() {
            return showTaskCenter;
        }

        public void setShowWalk(int showWalk) {
            this.showWalk = showWalk;
        }

        public void setShowMine(int showMine) {
            this.showMine = showMine;
        }

        public void setShowLook(int showLook) {
            this.showLook = showLook;
        }

        public void setShowRedChat(int showRedChat) {
            this.showRedChat = showRedChat;
        }

        public void setShowTaskCenter(int showTaskCenter) {
            this.showTaskCenter = showTaskCenter;
        }
    }

    public String getUserid() {
        return userid;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getToken() {
        return token;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getUsername() {
        return username;
    }

    public BottomTabVisible getIsBottomTabVisible() {
        return isBottomTabVisible;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsBottomTabVisible(BottomTabVisible isBottomTabVisible) {
        this.isBottomTabVisible = isBottomTabVisible;
    }
}
