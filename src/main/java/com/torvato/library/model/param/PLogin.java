package com.torvato.library.model.param;

/**
 * 登录参数
 */
public class PLogin {
}
