/*
 * Wraps the activity_camera layout for typed access: inflate loads the layout and hands its root
 * to bind, which casts that root and stores it twice, once as the root and once as
 * fragmentContainer. Both fields therefore always refer to the same FrameLayout, and the binding
 * holds no other state.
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

/**
 * Binding for R.layout.activity_camera. The root FrameLayout is fragment_container itself, so
 * fragmentContainer and the root are the same view.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so LayoutInflater builds no layout params for
    // the root from a parent and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure checked here; a root of any
    // other type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast is repeated for the root argument below, so a root of the wrong type already
    // fails on this line.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityCameraBinding((FrameLayout) rootView, fragmentContainer);
  }
}
