/*
 * Checks that ViewBindingUtil finds the binding class from a component's generic superclass and
 * inflates it, both without a parent and with one.
 */
package app.util2;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.browse.BrowseFragment;

import com.torvato.library.databinding.ActivityWebBinding;
import com.torvato.library.databinding.FragmentBrowseBinding;
import com.torvato.library.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingUtilTest {

    @Test
    public void inflatesTheBindingOfTheGenericSuperclass() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // WebActivity's superclass type argument must be ActivityWebBinding for this assignment to
        // hold.
        ActivityWebBinding web = ViewBindingUtil.INSTANCE.inflateWithoutContainer(inflater, WebActivity.class);
        assertNotNull(web.getRoot());
        LinearLayout parent = new LinearLayout(inflater.getContext());
        FragmentBrowseBinding browse = ViewBindingUtil.INSTANCE.inflateWithContainer(inflater, parent, BrowseFragment.class);
        // With a container, the root gets that parent's LinearLayout params but is not attached to
        // it.
        assertNull(browse.getRoot().getParent());
        assertTrue(browse.getRoot().getLayoutParams() instanceof LinearLayout.LayoutParams);
    }
}
