package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.torvato.jackstraw.R;
import app.widget.StyledDialogBuilder;
import app.widget.dialog.MessageDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\r\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001f\u0010 J9\u0010\u000b\u001a\u00020\n2\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0004\b\u000b\u0010\fJ5\u0010\u0011\u001a\u0004\u0018\u00010\u00102\b\u0010\u0003\u001a\u0004\u0018\u00010\r2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u000f\u001a\u00020\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0004\b\u0011\u0010\u0012J+\u0010\u0017\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\r2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00060\u00142\u0006\u0010\u0016\u001a\u00020\b\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u001f\u0010\u001d\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\u00192\b\b\u0002\u0010\u001c\u001a\u00020\u001b\u00a2\u0006\u0004\b\u001d\u0010\u001e\u00a8\u0006!", d2 = {"Le/f/a/g/q;",
        "", "Landroid/app/Activity;", "activity", "", "message", "", "title",
        "Landroid/content/DialogInterface$OnClickListener;", "listener", "Lf/k2;", "d",
        "(Landroid/app/Activity;Ljava/lang/CharSequence;Ljava/lang/String;Landroid/content/DialogInterface$OnClickListener;)V",
        "Landroid/content/Context;", "", "showCancel", "Lc/c/b/d;", "c",
        "(Landroid/content/Context;Ljava/lang/String;ZLandroid/content/DialogInterface$OnClickListener;)Lc/c/b/d;",
        "context", "", "items", "chooseListener", "f",
        "(Landroid/content/Context;[Ljava/lang/String;Landroid/content/DialogInterface$OnClickListener;)Lc/c/b/d;",
        "Landroid/app/Dialog;", "dialog", "", "width", "a", "(Landroid/app/Dialog;I)V", "<init>", "()V",
        "library_release"}, k = 1, mv = {1, 5, 1})
public final class DialogUtils {
    @org.jetbrains.annotations.NotNull
    public static final DialogUtils INSTANCE = new DialogUtils();

    @Nullable
    public final androidx.appcompat.app.AlertDialog createConfirmDialog(@Nullable Context context, @Nullable String message, boolean showCancel, @Nullable DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        if (showCancel) {
            return new StyledDialogBuilder(context).setMessage(message).setPositiveButton(R.string.confirm, listener).setNegativeButton(R.string.cancel, null).show();
        }
        return new StyledDialogBuilder(context).setMessage(message).setPositiveButton(R.string.confirm, listener).show();
    }

    public static void showMessageDialog$default(DialogUtils dialogUtils, Activity activity, CharSequence message, String title, DialogInterface.OnClickListener listener, int mask, Object handler) {
        if ((mask & 4) != 0) {
            title = null;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        dialogUtils.showMessageDialog(activity, message, title, listener);
    }

    public static void setDialogWidth$default(DialogUtils dialogUtils, Dialog dialog, int width, int mask, Object handler) {
        if ((mask & 2) != 0) {
            width = dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.dialogWidth);
        }
        dialogUtils.setDialogWidth(dialog, width);
    }

    public final void setDialogWidth(@org.jetbrains.annotations.NotNull Dialog dialog, int width) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = width;
                window.setAttributes(wl);
            }
        } catch (Exception e2) {
            LogUtilsKt.logWarn("", e2);
        }
    }

    @org.jetbrains.annotations.NotNull
    public final androidx.appcompat.app.AlertDialog createListDialog(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String[] items, @org.jetbrains.annotations.NotNull DialogInterface.OnClickListener chooseListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(chooseListener, "chooseListener");
        androidx.appcompat.app.AlertDialog create = new StyledDialogBuilder(context).setItems(items, chooseListener).show();
        Intrinsics.checkNotNullExpressionValue(create, "AlertDialogBuilder(context).setItems(items, chooseListener).show()");
        return create;
    }

    public final void showMessageDialog(@Nullable Activity activity, @Nullable CharSequence message, @Nullable String title, @Nullable DialogInterface.OnClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            MessageDialogBuilder builder = new MessageDialogBuilder(activity);
            if (title != null) {
                builder.setTitle(title);
            }
            if (listener != null) {
                builder.setListener(listener);
            }
            builder.setMessage(message).show();
        }
    }

    private DialogUtils() {
    }
}
