/*
 * Wraps the item_text_view layout, whose single view is itself a RoundTextView, so the root and
 * itemTextView are the same object. No child lookup happens: bind only checks for null and casts.
 */
package com.p.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.p.library.widget.round.RoundTextView;

import com.torvato.jackstraw.R;

public final class ItemTextViewBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView itemTextView;

  private ItemTextViewBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView itemTextView) {
    this.rootView = rootView;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call runs that would otherwise reject a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the item view; a root of any other type throws ClassCastException
    // here.
    RoundTextView itemTextView = (RoundTextView) rootView;

    return new ItemTextViewBinding((RoundTextView) rootView, itemTextView);
  }
}
