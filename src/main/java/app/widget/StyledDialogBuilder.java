/*
 * Alert dialog builder that restyles the dialog after showing it. The title and message take text
 * sizes from dimension resources with 1.2 line spacing, and links in the message become clickable.
 * Both buttons get extra padding, and the negative one is recolored.
 */
package app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvato.jackstraw.R;

public class StyledDialogBuilder extends androidx.appcompat.app.AlertDialog.Builder {

    public StyledDialogBuilder(Context context) {
        super(context);
    }

    public StyledDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public androidx.appcompat.app.AlertDialog show() {
        // The title, message and buttons can only be found after super.show() has created the
        // dialog's views, and each lookup may return null when that part was not set.
        androidx.appcompat.app.AlertDialog dialog = super.show();

        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        if (titleView != null) {
            // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second
            // time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_title_text_size));
            titleView.setLineSpacing(0, 1.2f);
        }

        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageView.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_message_text_size));
            messageView.setLineSpacing(0, 1.2f);

            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_button_padding);
        Button leftButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (leftButton != null) {
            leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_negative_text));
            // Vertical padding is half the horizontal: a 24 px dimension gives 24 px on the sides
            // and 12 px on top and bottom.
            leftButton.setPadding(horizontalPadding, horizontalPadding / 2, horizontalPadding, horizontalPadding / 2);
        }
        Button rightButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (rightButton != null) {

            rightButton.setPadding(horizontalPadding, horizontalPadding / 2, horizontalPadding, horizontalPadding / 2);
        }

        return dialog;
    }
}
