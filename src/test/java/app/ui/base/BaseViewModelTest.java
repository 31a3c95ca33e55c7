/*
 * Exercises BaseViewModel.launch with suspending blocks written in Java. The first block captures
 * its continuation and returns COROUTINE_SUSPENDED, so the test decides when it finishes. The
 * second block throws, to check the error path. The main looper is idled before each check so
 * queued main-thread work has run.
 */
package app.ui.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    @Test
    public void launchShowsLoadingWhileRunningAndHandsFailuresToOnError() {
        BaseViewModel vm = new BaseViewModel();
        Continuation<?>[] running = new Continuation<?>[1];
        vm.launch(vm, (scope, c) -> {
            running[0] = c;
            // Returning the suspended marker keeps the coroutine pending, so isLoading reads true
            // until resumeWith completes it.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, e -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vm.isLoading().getValue());
        ((Continuation<Object>) running[0]).resumeWith(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vm.isLoading().getValue());

        vm.getSwipeLoading().setValue(true);
        IllegalStateException boom = new IllegalStateException("boom");
        Throwable[] got = new Throwable[1];
        vm.launch(vm, (scope, c) -> {
            throw boom;
        }, e -> {
            got[0] = e;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(boom, got[0]);
        assertFalse(vm.isLoading().getValue());
        // The swipe flag was set to true before the failing launch and must also be cleared once
        // the error reaches onError.
        assertFalse(vm.getSwipeLoading().getValue());
    }
}
