/*
 * Binds the web activity layout: inflate creates the tree, and bind finds the status bar, the
 * TitleBarView and the web fragment container by id, then casts the root to LinearLayout. The
 * first id that findViewById cannot resolve ends the search and is thrown as a
 * NullPointerException naming that resource, so every field of a built binding is non-null. The
 * class keeps no state beyond these final references.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

import app.widget.TitleBarView;

/**
 * Binding for R.layout.activity_web: status bar view, title bar and the fragment container under a
 * LinearLayout root. Instances come only from bind.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * status_bar is the same id ActivityMainBinding binds. Each binding searches only under its own
   * root, so the two never see each other's view.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TitleBarView webBaseTitle;

  /**
   * This is the FrameLayout with id web_fragment_container, a different id from the
   * fragment_container used by the main and camera layouts.
   */
  @NonNull
  public final FrameLayout webFragmentContainer;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull TitleBarView webBaseTitle, @NonNull FrameLayout webFragmentContainer) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.webBaseTitle = webBaseTitle;
    this.webFragmentContainer = webFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Lookup order is status_bar, then web_base_title, then web_fragment_container. If
      // status_bar is present and both others are absent, id is R.id.web_base_title when the block
      // ends.
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.web_base_title;
      // web_base_title must be a TitleBarView, or the cast throws ClassCastException before any
      // null check.
      TitleBarView webBaseTitle = (TitleBarView) rootView.findViewById(id);
      if (webBaseTitle == null) {
        break missingId;
      }

      id = R.id.web_fragment_container;
      FrameLayout webFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (webFragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, statusBar, webBaseTitle,
          webFragmentContainer);
    }
    // Only a break reaches this point, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
