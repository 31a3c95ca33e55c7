package com.torvato.library.model.param;

/**
 * 登录参数
 */
public class PLogin {

    private String username;

    private String password;

    public PLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
