/*
 * Binds the layout_load_fail layout, whose LinearLayoutCompat root is exposed twice, as the
 * private root and as the public loadFailLl, beside a RoundTextView under load_fail_retry.
 * Inflating goes through bind, which needs only that one lookup. Because loadFailLl and getRoot
 * return the same object, a change made through either reference shows through the other.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;
import com.p.library.widget.round.RoundTextView;

public final class LayoutLoadFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat loadFailLl;

  @NonNull
  public final RoundTextView loadFailRetry;

  private LayoutLoadFailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat loadFailLl, @NonNull RoundTextView loadFailRetry) {
    this.rootView = rootView;
    this.loadFailLl = loadFailLl;
    this.loadFailRetry = loadFailRetry;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view held in loadFailLl.
    return rootView;
  }

  @NonNull
  public static LayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; addView does it only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadFailBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // without checking load_fail_retry at all.
      LinearLayoutCompat loadFailLl = (LinearLayoutCompat) rootView;

      // load_fail_retry is the only id checked, so it is the only one that can appear in the
      // exception.
      id = R.id.load_fail_retry;
      RoundTextView loadFailRetry = (RoundTextView) rootView.findViewById(id);
      if (loadFailRetry == null) {
        break missingId;
      }

      return new LayoutLoadFailBinding((LinearLayoutCompat) rootView, loadFailLl, loadFailRetry);
    }
    // Gives the missing id's package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
