/*
 * Returns the user id, code, name, picture and session token for a login, together with the shared
 * status fields and an optional object of bottom-tab flags. The strings are null until set. The
 * tab object is also null until set, so readers must check for null before reading any flag.
 * Getters and setters only read and write the public fields.
 */
package com.belbetix.xingyun.model.response.login;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

/**
 * @description: 本机号码取号
 */
public class LoginTokenResponse extends BaseAbsResponse {
    public String usercode;
    public String userid;//用户ID
    public String token;
    public String username;//用户名
    public String userpic;
    public BottomTabVisible isBottomTabVisible;//是否显示底部tab

    /**
     * Although it has the same five fields as the nested classes in the other login responses,
     * this is a distinct type, so an instance built for one response cannot be assigned to another
     * without copying each flag.
     */
    public static class BottomTabVisible {
        /**
         * The flags are ints that default to 0, which per the stated convention means hidden; to
         * show only the mine tab, for example, a caller sets showMine to 1 and leaves the other
         * four at 0.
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

    public String getUserpic() {
        return userpic;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public BottomTabVisible getIsBottomTabVisible() {
        return isBottomTabVisible;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsBottomTabVisible(BottomTabVisible isBottomTabVisible) {
        this.isBottomTabVisible = isBottomTabVisible;
    }
}
