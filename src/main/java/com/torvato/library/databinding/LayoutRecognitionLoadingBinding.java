/*
 * Wraps the layout_recognition_loading layout, a FrameLayout root holding one
 * AVLoadingIndicatorView under av_loading, in a binding with a single final field. The inflate
 * overloads create the layout and hand its root to bind, which returns the binding or throws if
 * av_loading is absent.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;
import com.p.library.widget.avi.AVLoadingIndicatorView;

public final class LayoutRecognitionLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  private LayoutRecognitionLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading) {
    this.rootView = rootView;
    this.avLoading = avLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root drops its XML layout params and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; attaching, if requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recognition_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = R.id.av_loading;
      // The cast throws ClassCastException if the view under av_loading is not an
      // AVLoadingIndicatorView.
      AVLoadingIndicatorView avLoading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      // The root cast is checked only after av_loading is found.
      return new LayoutRecognitionLoadingBinding((FrameLayout) rootView, avLoading);
    }
    // Converts the int id to its package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
