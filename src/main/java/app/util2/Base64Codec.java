/*
 * Encodes bytes to a single-line Base64 string with no line breaks, and decodes such a string back
 * to bytes.
 */
package app.util2;

import android.util.Base64;

/**
 * 功能作用：Base64 编解码（不换行）
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
