/*
 * Application class that ends the login session. logout removes the key A_A_A_A_1 from SpUtils and
 * clears web cookies through clearCookies; with goLogin it also shows msg and reopens MainActivity
 * with the home URL. savedToken reads back the value that DeviceUtils.saveConfig stored under
 * A_A_A_A_2.
 */
package com.torvato.library;

import android.content.Intent;

import app.core.BaseApplication;
import app.network.RetrofitConfig;
import app.shared.core.util.SpUtils;
import app.util2.LogUtilsKt;
import app.utils.toast.ToastUtils;

import com.torvato.library.ui.activity.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能作用：应用的 Application，管理登录状态
 */
public class AppC extends BaseApplication {

    /**
     * Ends the session: the token and the web cookies are cleared. With goLogin, msg is shown and
     * the home page opens again, so the user can sign in.
     */
    @Override
    public void logout(boolean goLogin, @Nullable String msg) {
        LogUtilsKt.logInfo("logout goLogin:" + goLogin + " " + msg);
        SpUtils.remove("A_A_A_A_1");
        clearCookies();
        if (goLogin) {
            ToastUtils.showToast(msg);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("EXTRA_ACTIVITY", RetrofitConfig.getHomeUrl());
            // NEW_TASK is required to start an activity from the application context. CLEAR_TOP
            // closes any activities above an existing MainActivity so that one comes back to the
            // front.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * @return the token config saved at the last logout ("token=xxx"), "" when none
     */
    @NotNull
    public String savedToken() {
        String token = SpUtils.getString("A_A_A_A_2");
        // A null from SpUtils becomes "", so the @NotNull promise holds.
        return token == null ? "" : token;
    }

    private void clearCookies() {
        try {
            com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            // A null callback means no completion notice; flush then writes the emptied store to
            // storage.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            // The X5 cookie store is not there: clear the system WebView's
            LogUtilsKt.logWarn("clearCookies", e);
            // Same steps, run on the system WebView cookie store.
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
    }
}
