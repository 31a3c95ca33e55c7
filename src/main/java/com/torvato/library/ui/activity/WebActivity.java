package com.torvato.library.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.network.RetrofitConfig;
import app.browse.BrowseFragment;
import app.ui.base.BaseActivity;
import app.util2.ViewUtils;

import com.torvato.jackstraw.R;
import com.torvato.library.databinding.ActivityWebBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 \u000e2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u000fB\u0007\u00a2\u0006\u0004\b\r\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0015\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0005R\u001d\u0010\f\u001a\u00020\u00078B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0010", d2 = {"Lcom/torvato/library/ui/activity/WebActivity;", "Le/f/a/f/b/b;", "Lcom/torvato/library/databinding/ActivityWebBinding;", "Lf/k2;", "E0", "()V", "onBackPressed", "Le/d/a/e/b/l;", "z", "Lf/b0;", "J0", "()Le/d/a/e/b/l;", "mHomeFragment", "<init>", "y", "a", "app_release"}, k = 1, mv = {1, 5, 1})
public final class WebActivity extends BaseActivity<ActivityWebBinding> {

    @NotNull
    public static final WebNavigator Companion = new WebNavigator(null);
    @NotNull
    private final Lazy homeFragment$delegate = LazyKt.lazy(new HomeFragmentInitializer());

    private final BrowseFragment getHomeFragment() {
        return (BrowseFragment) this.homeFragment$delegate.getValue();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002", d2 = {"Le/d/a/e/b/l;", "<anonymous>", "()Le/d/a/e/b/l;"}, k = 3, mv = {1, 5, 1})
    final class HomeFragmentInitializer extends Lambda<BrowseFragment> implements Function0<BrowseFragment> {
        HomeFragmentInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final BrowseFragment invoke() {
            String stringExtra = WebActivity.this.getIntent().getStringExtra("EXTRA_ACTIVITY");
            if (stringExtra == null) {
                stringExtra = RetrofitConfig.getHomeUrl();
            }
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(Constant.EXTRA_ACTIVITY) ?: RetrofitA.URL_HOME");
            return BrowseFragment.create(stringExtra);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void initView() {
        ActivityWebBinding binding = getBinding();
        ViewUtils.setBackgroundColor(binding.statusBar, androidx.core.content.ContextCompat.getColor(getHostActivity(), R.color.colorPrimaryDark));
        String stringExtra = getIntent().getStringExtra("EXTRA_ACTIVITY1");
        if (stringExtra == null || stringExtra.length() == 0) {
            binding.webBaseTitle.setVisibility(View.GONE);
        } else {
            binding.webBaseTitle.setTitle(stringExtra);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.web_fragment_container, getHomeFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        getHomeFragment().onBackPressed();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ+\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0004H\u0007\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\f", d2 = {"com/torvato/library/ui/activity/WebActivity$a", "", "Landroid/content/Context;", "context", "", "url", "title", "Lf/k2;", "a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V", "<init>", "()V", "app_release"}, k = 1, mv = {1, 5, 1})
    public static final class WebNavigator {
        private WebNavigator() {
        }

        @JvmStatic
        public final void start(@NotNull Context context, @NotNull String url, @Nullable String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("EXTRA_ACTIVITY", url);
            intent.putExtra("EXTRA_ACTIVITY1", title);
            context.startActivity(intent);
        }

        public WebNavigator(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String url, @Nullable String title) {
        Companion.start(context, url, title);
    }
}
