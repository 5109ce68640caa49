/*
 * Returns the outcome of a mobile login: the shared status fields, the user's id, name, code,
 * picture and token, and a nested object whose flags choose which bottom tabs to show. The user
 * fields are plain strings. The tab flags live in their own object, which stays null unless it is
 * set, so readers must check it for null before reading any flag. All values sit in public fields
 * with plain accessors.
 */
package com.belbetix.xingyun.model.response.login;

import com.belbetix.xingyun.model.response.BaseAbsResponse;

public class LoginMobileResponse extends BaseAbsResponse {
    public String userid;
    public String username;
    public String usercode;
    public String userpic;
    public String token;
    public BottomTabVisible isBottomTabVisible;//是否显示底部tab

    /**
     * This nested class is a type of its own, and the other login responses declare same-shaped
     * classes of their own. These are not interchangeable, so one cannot be handed to another
     * response's setter without copying each field.
     */
    public static class BottomTabVisible {
        /**
         * Each flag is an int rather than a boolean, and an unset flag reads as 0 and so hides its
         * tab; a newly constructed object therefore hides all five tabs until values are assigned.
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

    public String getUsername() {
        return username;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getToken() {
        return token;
    }

    public BottomTabVisible getIsBottomTabVisible() {
        return isBottomTabVisible;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsBottomTabVisible(BottomTabVisible isBottomTabVisible) {
        this.isBottomTabVisible = isBottomTabVisible;
    }
}
