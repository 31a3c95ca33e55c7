/*
 * Binds the dialog_hint layout, whose root is a RoundLinearLayout, to three text views for title,
 * message and OK control. inflate builds the view tree and bind looks up the three ids in order,
 * throwing on the first one that is absent, so a returned binding always has every field set.
 */
package com.p.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.p.library.widget.round.RoundLinearLayout;

import com.torvato.jackstraw.R;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogTitle;

  private DialogHintBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView dialogMsg,
      @NonNull TextView dialogOk, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    int id;
    // If dialog_msg and dialog_ok exist but dialog_title does not, the break leaves id at
    // dialog_title and the exception below names it.
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RoundLinearLayout.
      return new DialogHintBinding((RoundLinearLayout) rootView, dialogMsg, dialogOk, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
