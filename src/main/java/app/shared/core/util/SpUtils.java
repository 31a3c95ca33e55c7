/*
 * Static wrappers around the application's private "sp" SharedPreferences file, looked up on every
 * call. Writes use apply(), so they are visible to later reads at once and reach disk in the
 * background.
 */
package app.shared.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.BaseApplication;

/**
 * 功能作用：SharedPreferences("sp") 存取
 */
public final class SpUtils {

    /**
     * Holds no state; every method is static.
     */
    public static final SpUtils INSTANCE = new SpUtils();

    private SpUtils() {
    }

    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, false when the key is absent
     */
    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    /**
     * put is overloaded: the argument's type decides whether a boolean or a String is stored.
     */
    public static void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, "" when the key is absent
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    /**
     * Removing an absent key changes nothing.
     */
    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
