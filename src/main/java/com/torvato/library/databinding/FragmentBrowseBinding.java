/*
 * Binds the browse fragment layout: inflate builds it, and bind locates the loading indicator, the
 * included load-failure layout and the WebView under a FrameLayout root. The included layout is
 * found as one view and handed to LayoutLoadFailBinding.bind, so any check on its children happens
 * there. A missing id in this layout stops the lookups and is reported by name.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.torvato.jackstraw.R;
import com.p.library.widget.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.fragment_browse: the web view, the loading indicator and the included
 * layout_load_fail (bound as its own binding) under a FrameLayout root.
 */
public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  /**
   * loadFail holds a nested binding rather than a View; its root is the included view found under
   * the id load_fail.
   */
  @NonNull
  public final LayoutLoadFailBinding loadFail;

  @NonNull
  public final WebView webView;

  private FragmentBrowseBinding(@NonNull FrameLayout rootView, @NonNull AVLoadingIndicatorView avLoading,
      @NonNull LayoutLoadFailBinding loadFail, @NonNull WebView webView) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.loadFail = loadFail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned without parent layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.av_loading;
      AVLoadingIndicatorView avLoading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      // The include tag gives the included root the id load_fail; its own views are bound by
      // LayoutLoadFailBinding.
      id = R.id.load_fail;
      View loadFail = rootView.findViewById(id);
      if (loadFail == null) {
        break missingId;
      }
      // The nested bind runs before web_view is looked up, so an exception from it ends this
      // method before the WebView lookup is reached.
      LayoutLoadFailBinding binding_loadFail = LayoutLoadFailBinding.bind(loadFail);

      id = R.id.web_view;
      // The type is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so a platform
      // WebView under web_view throws ClassCastException.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentBrowseBinding((FrameLayout) rootView, avLoading, binding_loadFail, webView);
    }
    // id names the failed lookup in this layout, whether that is av_loading, load_fail or
    // web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
