/*
 * IOException that also carries a business error code, so network code can throw it; isSuccessCode
 * compares a code against the single success value.
 */
package app.core.http;

import android.text.TextUtils;

import java.io.IOException;

/**
 * 常用的异常情况
 */
public class ApiException extends IOException {
    public ApiException(String message) {
        super(message);
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    public String code;


    private static final String SUCCESS_CODE = "10000";
    public static final String CODE_SERVER_ERROR = "50002";
    public static final String CODE_SERVER_BUSY = "50003";

    /**
     * 是否是成功时候的code
     *
     * @param code 业务code
     * @return true code是成功时候的code
     */
    public static boolean isSuccessCode(String code) {
        // TextUtils.equals gives false for a null code, so only the exact "10000" counts as
        // success.
        return TextUtils.equals(SUCCESS_CODE, code);
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;

    }
}
