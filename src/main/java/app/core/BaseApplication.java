/*
 * Abstract application base that publishes the running instance through a static field and hands
 * out ViewModels that live as long as the application, not a screen. onCreate stores the instance
 * before AppInitializer.init runs, and every static accessor reads that same field, so getInstance
 * and obtainViewModel only work after onCreate. obtainViewModel goes through two lazily built
 * objects: a ViewModelStore, and a ViewModelStoreOwner that returns it.
 */
package app.core;

import android.app.Application;

import app.toast.AppInitializer;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能作用：application基类
 */
abstract public class BaseApplication extends Application {

    /**
     * 单例创建
     */
    public static BaseApplication instance;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public abstract void logout(boolean goLogin, @Nullable String msg);

    /**
     * 带默认参数调用 logout，未传入 msg 时使用 null
     */
    public static void logout$default(BaseApplication app, boolean goLogin, String msg, int mask, Object handler) {
        // A non-null handler throws before logout is reached.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
        }
        // Bit value 2 in mask marks msg as omitted: mask 2 with msg "x" calls logout(goLogin,
        // null), while mask 0 passes "x" through.
        app.logout(goLogin, (mask & 2) != 0 ? null : msg);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 获取ViewModel(使用作用于Application中的ViewModelStore)
         * 注意：在Application中使用ViewModelProvider(this)获取时，应该使用getApplication()作为参数传入进去，否则
         * 对于复杂的使用情况，会出现ViewModel跟随Activity销毁被销毁的情况
         *
         * @param modelClass viewModel的Class对象
         * @param <T>        ViewModel
         * @return T           ViewModel实例
         */
        @JvmStatic
        @NotNull
        public final <T extends ViewModel> T obtainViewModel(@NotNull Class<T> modelClass) {
            // Each call builds a new provider over the one application-wide store, so asking twice
            // for the same class returns the same ViewModel instance for the life of the process.
            return new ViewModelProvider(getInstance().getStoreOwner()).get(modelClass);
        }

        @NotNull
        public final BaseApplication getInstance() {
            return BaseApplication.instance;
        }

        public final void setInstance(@NotNull BaseApplication instance) {
            BaseApplication.instance = instance;
        }

        @JvmStatic
        public static void getInstanceAnnotations() {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before AppInitializer.init, so anything reached from there through getInstance
        // sees this application.
        Companion.setInstance(this);
        AppInitializer.init(this);
    }

    @JvmStatic
    @NotNull
    public static final <T extends ViewModel> T obtainViewModel(@NotNull Class<T> modelClass) {
        return Companion.obtainViewModel(modelClass);
    }

    @NotNull
    public static final BaseApplication getInstance() {
        return Companion.getInstance();
    }

    public static final void setInstance(@NotNull BaseApplication app) {
        Companion.setInstance(app);
    }

    /**
     * Application 级别的 ViewModelStore，首次使用时创建
     */
    private final Lazy appViewModelStore = LazyKt.lazy(() -> new ViewModelStore());

    private ViewModelStore getAppViewModelStore() {
        return (ViewModelStore) appViewModelStore.getValue();
    }

    /**
     * The owner only hands back the lazily created store, so the store is still built only when a
     * ViewModel is first requested.
     */
    private final Lazy storeOwner = LazyKt.lazy(() -> {
        ViewModelStoreOwner store = () -> getAppViewModelStore();
        return store;
    });

    private ViewModelStoreOwner getStoreOwner() {
        return (ViewModelStoreOwner) storeOwner.getValue();
    }
}
