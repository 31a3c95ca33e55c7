package app.utils.toast;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import e.e.a.k_2;
import app.core.BaseApplication;

public class ToastUtils {

    public static void cancelToast(){
        k_2.a();
    }

    /**
     * Support resource id as param
     */
    public static void showToast(@StringRes int resId){
        k_2.u(BaseApplication.getInstance().getString(resId));
    }

    /**
     * Support string param
     */
    public static void showToast(CharSequence content){
        // A null or empty string returns before k_2.u is called.
        if (TextUtils.isEmpty(content)) return;

        k_2.u(content);
    }

}
