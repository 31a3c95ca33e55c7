package com.torvato.library.model.param;

/**
 * 修改当前用户信息的参数
 */
public class PUser {
}
