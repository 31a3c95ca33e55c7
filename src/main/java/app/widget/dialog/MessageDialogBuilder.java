/*
 * Collects a title, message and listener through chained setters. Each call to show builds a new
 * Dialog: it inflates DialogHintBinding, fills it and wires the OK button. It then makes the
 * window background transparent, shows the dialog and sets its width from R.dimen.dialogWidth
 * through DialogUtils.
 */
package app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.p.library.databinding.DialogHintBinding;
import com.torvato.jackstraw.R;

import app.util2.DialogUtils;

/**
 * Builds the one-button message dialog of dialog_hint: a title, a message and an OK button that
 * reports DialogInterface.BUTTON_POSITIVE to the listener and closes the dialog.
 */
public class MessageDialogBuilder {

    private final Activity activity;
    private String title;
    private CharSequence message;
    private DialogInterface.OnClickListener listener;

    public MessageDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Without a title the layout's own title text stays.
     */
    public MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(activity);
        // Drops the platform title area, so only dialogTitle from the layout serves as a title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHintBinding binding = DialogHintBinding.inflate(activity.getLayoutInflater());
        if (title != null) {
            binding.dialogTitle.setText(title);
        }
        // A null message leaves the text empty, since TextView shows null as "".
        binding.dialogMsg.setText(message);
        binding.dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open; with no
                // listener, the button just closes the dialog.
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            // Only the layout's own white background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // getDimensionPixelOffset converts the dimension to whole pixels, dropping any fraction.
        DialogUtils.INSTANCE.setDialogWidth(dialog, activity.getResources().getDimensionPixelOffset(R.dimen.dialogWidth));
        return dialog;
    }
}
