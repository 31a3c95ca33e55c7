/*
 * Binds the two-button dialog_doubt layout: inflate creates the view tree, and bind finds the
 * cancel and confirm views, then casts the root to LinearLayout. Both actions are stored as plain
 * View, so any view type under those ids is accepted and only the root's type is checked. A
 * missing id ends bind with a NullPointerException that names it.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

/**
 * Binding for R.layout.dialog_doubt: the cancel and confirm actions under a LinearLayout root.
 * Instances come only from bind.
 */
public final class DialogDoubtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dialogCancel;

  @NonNull
  public final View dialogOk;

  private DialogDoubtBinding(@NonNull LinearLayout rootView, @NonNull View dialogCancel,
      @NonNull View dialogOk) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so whatever the root is
    // later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubtBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // dialog_cancel is checked first, so a layout lacking both ids reports dialog_cancel.
      id = R.id.dialog_cancel;
      View dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      // No cast is applied, so only absence of dialog_ok can fail this step.
      View dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDoubtBinding((LinearLayout) rootView, dialogCancel, dialogOk);
    }
    // getResourceName maps the stored id back to its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
