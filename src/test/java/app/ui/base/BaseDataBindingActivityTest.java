/*
 * Verifies that BaseDataBindingActivity inflates its binding type, makes the activity the
 * binding's lifecycle owner and pushes the variables from getBindingConfig into it. ScreenBinding
 * is a hand-written ViewDataBinding that records each setVariable call in a SparseArray instead of
 * running generated bindings. Screen supplies a config whose variable ids overlap.
 */
package app.ui.base;

import static org.junit.Assert.*;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.home.HomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDataBindingActivityTest {

    static final HomeViewModel VM = new HomeViewModel();

    public static class ScreenBinding extends ViewDataBinding {
        final SparseArray<Object> set = new SparseArray<>();

        ScreenBinding(LayoutInflater inflater) {
            // A bare FrameLayout is the root, and there are no generated bindings or observable
            // fields, so the overrides below do nothing.
            super(null, new FrameLayout(inflater.getContext()), 0);
        }

        public static ScreenBinding inflate(LayoutInflater inflater) {
            return new ScreenBinding(inflater);
        }

        @Override
        public boolean setVariable(int id, Object value) {
            set.put(id, value);
            return true;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int id, Object object, int fieldId) {
            return false;
        }
    }

    public static class Screen extends BaseDataBindingActivity<ScreenBinding> {
        @Override
        public BindingConfig getBindingConfig() {
            // Id 1 is given twice, once with VM and once with a string. The assertions expect VM
            // to reach the binding for that id and only two entries in total.
            return new BindingConfig(1, VM).putVariable(2, "title").putVariable(1, "ignored");
        }
    }

    @Test
    public void configuredVariablesReachTheBinding() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ScreenBinding binding = screen.getBinding();
        assertSame(screen, binding.getLifecycleOwner());
        assertEquals(2, binding.set.size());
        assertSame(VM, binding.set.get(1));
        assertEquals("title", binding.set.get(2));
    }
}
