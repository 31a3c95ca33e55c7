/*
 * Carries the code and message common to every response; both read as null when never filled.
 */
package com.p.library.en;

/**
 * 接口返回的公共部分：业务code与提示信息
 */
public class ResultBase {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
