package app.util2;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\t\n\u0002\u0010\u000b\n\u0002\b\u0006\u001a\u000f\u0010\u0001\u001a\u00020\0H\u0002\u00a2\u0006\u0004\b\u0001\u0010\u0002\u001a\u0017\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\0\u00a2\u0006\u0004\b\u0005\u0010\u0006\u001a\u001f\u0010\t\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u00002\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\t\u0010\n\u001a\u0017\u0010\u000b\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\0\u00a2\u0006\u0004\b\u000b\u0010\u0006\u001a\u001f\u0010\f\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u00002\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\f\u0010\n\u001a\u0017\u0010\r\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\0\u00a2\u0006\u0004\b\r\u0010\u0006\"\u0016\u0010\u0010\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u000f\"\"\u0010\u0016\u001a\u00020\u00118\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0001\u0010\u0012\u001a\u0004\b\u000e\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0017", d2 = {"",
        "a", "()Ljava/lang/String;", "content", "Lf/k2;", "c", "(Ljava/lang/String;)V", "", "tr", "d",
        "(Ljava/lang/String;Ljava/lang/Throwable;)V", "f", "g", "e", "b", "Ljava/lang/String;", "TAG", "", "Z", "()Z",
        "h", "(Z)V", "openLog", "library_release"}, k = 2, mv = {1, 5, 1})
public final class LogUtilsKt {
    @org.jetbrains.annotations.NotNull
    public static final String TAG = "library_dev_ ";

    private static boolean openLog;


    private static final String getCallerTag() {

        try {
            StackTraceElement element = new Throwable().getStackTrace()[2];
            String clazzName = element.getClassName();
            String className = clazzName.substring(clazzName.lastIndexOf(".") + 1);

            String location = String.format("%s.%s(L:%d)",
                    new Object[]{className, element.getMethodName(), Integer.valueOf(element.getLineNumber())});
            return "library_dev_  _:" + location;
        } catch (Exception | Error ignored) {
            return TAG;
        }
    }

    public static final boolean getOpenLog() {
        return openLog;
    }

    public static final void logDebug(@Nullable String content) {
        if (!openLog) {
            return;
        }

        Log.d(getCallerTag(), content == null ? "" : content);
    }

    public static final void logDebug(@Nullable String content, @org.jetbrains.annotations.NotNull Throwable tr) {
        Intrinsics.checkNotNullParameter(tr, "tr");
        if (!openLog) {
            return;
        }

        Log.d(getCallerTag(), content == null ? "" : content, tr);
    }

    public static final void logInfo(@Nullable String content) {
        if (!openLog) {
            return;
        }

        Log.i(getCallerTag(), content == null ? "" : content);
    }

    public static final void logWarn(@Nullable String content) {
        if (!openLog) {
            return;
        }

        Log.w(getCallerTag(), content == null ? "" : content);
    }

    public static final void logWarn(@Nullable String content, @org.jetbrains.annotations.NotNull Throwable tr) {
        Intrinsics.checkNotNullParameter(tr, "tr");
        if (!openLog) {
            return;
        }

        Log.w(getCallerTag(), content == null ? "" : content, tr);
    }

    public static final void setOpenLog(boolean openLog) {
        LogUtilsKt.openLog = openLog;
    }
}
