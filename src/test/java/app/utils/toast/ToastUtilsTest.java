/*
 * Checks ToastUtils at xxhdpi. Empty or null text shows no toast, and a string resource is shown
 * in a TextView with the message id, set size, padding and line limit, centred on screen.
 * cancelToast cancels the toast shown last.
 */
package app.utils.toast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ToastUtilsTest {

    @Test
    public void showsTheTextInTheFactoryViewSkipsEmptyAndCancels() {
        ToastUtils.showToast("");
        ToastUtils.showToast((CharSequence) null);
        assertEquals(0, ShadowToast.shownToastCount());
        ToastUtils.showToast(R.string.countdown_finished);
        Toast toast = ShadowToast.getLatestToast();
        TextView view = (TextView) toast.getView();
        assertEquals("已结束", view.getText().toString());
        assertEquals(android.R.id.message, view.getId());
        // At xxhdpi the density is 3, so 42 px is 14 sp text and 72 px is 24 dp of padding.
        assertEquals(42f, view.getTextSize(), 0.01f);
        assertEquals(72, view.getPaddingStart());
        assertEquals(5, view.getMaxLines());
        assertEquals(Gravity.CENTER, toast.getGravity());
        ToastUtils.cancelToast();
        assertTrue(shadowOf(toast).isCancelled());
    }
}
