/*
 * Checks the dialogs DialogUtils builds. There is a styled confirm dialog that closes after a
 * button press, a single-button variant, a list dialog, and a custom message dialog sized to a
 * dimension. All of them share one listener that records the which value of each click, so clicks
 * shows the order and kind of callbacks.
 */
package app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
    private final DialogUtils utils = DialogUtils.INSTANCE;

    @Test
    public void styledConfirmAndListDialogs() {
        // A null context yields no dialog instead of an exception.
        assertNull(utils.createConfirmDialog(null, "m", true, listener));
        AlertDialog confirm = utils.createConfirmDialog(host, "Sure?", true, listener);
        // AlertDialog views exist only once the dialog is created, so the returned dialog must
        // already be built for these lookups to succeed.
        TextView message = confirm.findViewById(android.R.id.message);
        assertEquals("Sure?", message.getText().toString());
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        int size = host.getResources().getDimensionPixelSize(R.dimen.dialog_message_text_size);
        assertEquals(size, message.getTextSize(), 0.01);
        Button cancel = confirm.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(host.getColor(R.color.dialog_negative_text), cancel.getCurrentTextColor());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive click both reaches the listener with BUTTON_POSITIVE and dismisses the
        // dialog.
        assertFalse(confirm.isShowing());
        AlertDialog single = utils.createConfirmDialog(host, "Ok?", false, listener);
        assertEquals("确定", single.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Passing false leaves only the positive button; the negative one is GONE.
        assertEquals(View.GONE, single.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        AlertDialog list = utils.createListDialog(host, new String[] {"a", "b"}, listener);
        // Clicking row 1 reports its position as the which value, after the earlier positive
        // click, which gives the expected two-entry list.
        list.getListView().performItemClick(null, 1, 1);
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, 1), clicks);
    }

    @Test
    public void messageDialogAtDialogWidth() {
        utils.showMessageDialog(host, "Body", "Head", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Head", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        int width = host.getResources().getDimensionPixelOffset(R.dimen.dialogWidth);
        // The window width must equal the dialogWidth dimension in pixels.
        assertEquals(width, dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
        // Once the host is finishing, showMessageDialog shows nothing, so the latest dialog is
        // still the earlier one.
        host.finish();
        utils.showMessageDialog(host, "late", null, null);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
