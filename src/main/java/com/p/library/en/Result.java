/*
 * Adds a typed data payload to the code and message of ResultBase.
 */
package com.p.library.en;

/**
 * 接口返回的数据
 *
 * @param <T> data 的类型
 */
public class Result<T> extends ResultBase {

    private T data;

    public T getData() {
        return data;
    }
}
