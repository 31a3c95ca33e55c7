package app.ui.base;

import androidx.fragment.app.Fragment;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a;\u0010\u0007\u001a\b\u0012\u0004\u0012\u00028\u00000\u0006\"\n\b\0\u0010\u0001\u0018\u0001*\u00020\0*\u00020\u00022\u0010\b\n\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003H\u0087\b\u00f8\u0001\0\u00a2\u0006\u0004\b\u0007\u0010\b\u0082\u0002\u0007\n\u0005\b\u009920\u0001\u00a8\u0006\t", d2 = {"Lc/v/t0;",
        "VM", "Landroidx/fragment/app/Fragment;", "Lkotlin/Function0;", "Lc/v/w0$b;", "factoryProducer", "Lf/b0;", "a",
        "(Landroidx/fragment/app/Fragment;Lf/c3/v/a;)Lf/b0;", "library_release"}, k = 2, mv = {1, 5, 1})
public final class FragmentViewModelsKt {
    @MainThread
    public static final Lazy fragmentViewModels(Fragment fragment, Function0 factoryProducer) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        if (factoryProducer == null) {
            factoryProducer = new FragmentDefaultFactory(fragment);
        }
        Intrinsics.reifiedOperationMarker(4, "VM");
        return new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ViewModel.class), new FragmentViewModelStore(fragment), factoryProducer);
    }

    // Default-argument entry point: bit 0 of the mask means factoryProducer was omitted.
    public static Lazy fragmentViewModels$default(Fragment fragment, Function0 factoryProducer, int mask, Object handler) {
        if ((mask & 1) != 0) {
            factoryProducer = null;
        }
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        if (factoryProducer == null) {
            factoryProducer = new FragmentDefaultFactory(fragment);
        }
        Intrinsics.reifiedOperationMarker(4, "VM");
        return new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ViewModel.class), new FragmentViewModelStore(fragment), factoryProducer);
    }
}
