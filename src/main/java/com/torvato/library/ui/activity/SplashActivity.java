package com.torvato.library.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.base.BaseActivity;
import app.util2.LogUtilsKt;
import app.shared.core.util.SpUtils;
import app.util2.ViewUtils;
import app.widget.StyledDialogBuilder;

import com.torvato.library.databinding.ActivitySplashBinding;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\u0018\0 \u000b2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\fB\u0007\u00a2\u0006\u0004\b\n\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0011\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\t\u0010\u0005\u00a8\u0006\r", d2 = {"Lcom/torvato/library/ui/activity/SplashActivity;", "Le/f/a/f/b/b;", "Lcom/torvato/library/databinding/ActivitySplashBinding;", "Lf/k2;", "L0", "()V", "", "K0", "()Ljava/lang/String;", "E0", "<init>", "y", "a", "app_release"}, k = 1, mv = {1, 5, 1})
public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @NotNull
    public static final SplashNavigator Companion = new SplashNavigator(null);

    private final void startMain() {
        String redirectUrl = getRedirectUrl();
        LogUtilsKt.logInfo("intent.data " + redirectUrl);
        ViewUtils.adjustStatusBar(getHostActivity());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public final void run() {
                SplashActivity.openMainAndFinish(SplashActivity.this, redirectUrl);
            }
        }, 1000);
    }

    private static final void openMainAndFinish(SplashActivity this$0, String redirectUrl) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MainActivity.Companion.launch(this$0.getHostActivity(), redirectUrl);
        this$0.finish();
    }

    private final String getRedirectUrl() {
        String substring;
        try {
            Uri data = getIntent().getData();
            String str = null;
            String obj = data == null ? null : data.toString();
            if (obj != null) {
                substring = obj.substring(26);
            } else {
                substring = null;
            }
            if (substring != null) {
                str = substring;
                return str;
            }
            return str;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void initView() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            LogUtilsKt.logInfo(" FLAG_ACTIVITY_BROUGHT_TO_FRONT " + isTaskRoot());
            if (!isTaskRoot()) {
                String redirectUrl = getRedirectUrl();
                if (!(redirectUrl == null || redirectUrl.length() == 0)) {
                    MainActivity.Companion.launch(getHostActivity(), redirectUrl);
                }
                finish();
                return;
            }
        }
        // Set once the privacy policy dialog has been accepted
        if (SpUtils.getBoolean("A_A_A_A_3")) {
            startMain();
            return;
        }
        SpannableString span = new SpannableString("请您务必审慎阅读、充分理解《用户协议》和《隐私政策》中的各条款，如您同意,请点击同意开始接受我们的服务。");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                WebActivity.Companion.start(SplashActivity.this.getHostActivity(), "https://portal.example/packageC/pages/user/set/protocol", "");
            }
        }, 13, 19, 18);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                WebActivity.Companion.start(SplashActivity.this.getHostActivity(), "https://portal.example/packageC/pages/user/set/protocol", "");
            }
        }, 20, 26, 18);
        new StyledDialogBuilder(getHostActivity()).setCancelable(false).setTitle("智慧稻草人隐私政策").setMessage(span).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                SplashActivity.onPrivacyAgreed(SplashActivity.this, dialogInterface, i);
            }
        }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                SplashActivity.onPrivacyDeclined(SplashActivity.this, dialogInterface, i);
            }
        }).show();
    }

    private static final void onPrivacyAgreed(SplashActivity this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();
        SpUtils.put("A_A_A_A_3", true);
        this$0.startMain();
    }

    private static final void onPrivacyDeclined(SplashActivity this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();
        this$0.finish();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"com/torvato/library/ui/activity/SplashActivity$a", "", "Landroid/content/Context;", "context", "Lf/k2;", "a", "(Landroid/content/Context;)V", "<init>", "()V", "app_release"}, k = 1, mv = {1, 5, 1})
    public static final class SplashNavigator {
        private SplashNavigator() {
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, SplashActivity.class));
        }

        public SplashNavigator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
