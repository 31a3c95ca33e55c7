package com.torvato.library.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.home.core.ui.browse.CameraFragment;
import app.ui.base.BaseActivity;
import app.util2.ViewUtils;

import com.torvato.jackstraw.R;
import com.torvato.library.databinding.ActivityCameraBinding;
import com.torvato.library.model.param.PRecognition;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00072\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\bB\u0007\u00a2\u0006\u0004\b\u0006\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\t", d2 = {"Lcom/torvato/library/ui/activity/CameraActivity;", "Le/f/a/f/b/b;", "Lcom/torvato/library/databinding/ActivityCameraBinding;", "Lf/k2;", "E0", "()V", "<init>", "y", "a", "app_release"}, k = 1, mv = {1, 5, 1})
public final class CameraActivity extends BaseActivity<ActivityCameraBinding> {

    @NotNull
    public static final CameraNavigator Companion = new CameraNavigator(null);

    @Override
    public void initView() {
        ViewUtils.adjustStatusBar(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, CameraFragment.Factory.create()).commit();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0007\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"com/torvato/library/ui/activity/CameraActivity$a", "", "Landroid/content/Context;", "context", "Lcom/torvato/library/model/param/PRecognition;", "param", "Lf/k2;", "a", "(Landroid/content/Context;Lcom/torvato/library/model/param/PRecognition;)V", "<init>", "()V", "app_release"}, k = 1, mv = {1, 5, 1})
    public static final class CameraNavigator {
        private CameraNavigator() {
        }

        @JvmStatic
        public final void start(@NotNull Context context, @NotNull PRecognition param) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(param, "param");
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("EXTRA_ACTIVITY", param);
            context.startActivity(intent);
        }

        public CameraNavigator(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmStatic
    public static final void launch(@NotNull Context context, @NotNull PRecognition param) {
        Companion.start(context, param);
    }
}
