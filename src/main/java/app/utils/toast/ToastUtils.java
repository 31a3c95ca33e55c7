package app.utils.toast;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import app.core.BaseApplication;

public class ToastUtils {

    public static void cancelToast(){
        com.hjq.toast.ToastUtils.cancel();
    }

    /**
     * Support resource id as param
     */
    public static void showToast(@StringRes int resId){
        com.hjq.toast.ToastUtils.show(BaseApplication.getInstance().getString(resId));
    }

    /**
     * Support string param
     */
    public static void showToast(CharSequence content){
        // A null or empty string returns before com.hjq.toast.ToastUtils.show is called.
        if (TextUtils.isEmpty(content)) return;

        com.hjq.toast.ToastUtils.show(content);
    }

}
