/*
 * Binds layout_progress, a FrameLayout root with one message text view. loginOutSide is not looked
 * up: it is the root itself, so the same FrameLayout is exposed through both getRoot and that
 * field. bind throws, naming dialog_message, if that child is absent.
 */
package com.p.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final FrameLayout loginOutSide;

  private LayoutProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogMessage,
      @NonNull FrameLayout loginOutSide) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.loginOutSide = loginOutSide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent gives layout params only; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The root view is reused as loginOutSide, so no lookup or null check is needed; a root that
      // is not a FrameLayout throws ClassCastException.
      FrameLayout loginOutSide = (FrameLayout) rootView;

      return new LayoutProgressBinding((FrameLayout) rootView, dialogMessage, loginOutSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
