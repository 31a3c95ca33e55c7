package com.torvato.library.model.param;

/**
 * 修改当前用户信息的参数
 */
public class PUser {

    private String nickname;

    private String avatar;

    public PUser(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
