/*
 * Binds a tab item from layout_main_tab: a RelativeLayout with an icon, a label and a
 * RoundTextView for the unread marker. bind looks the three children up by id in order and throws
 * on the first missing one, so the fields are set only after all three are found; inflate creates
 * the tree and routes it through bind.
 */
package com.p.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.p.library.widget.round.RoundTextView;

import com.torvato.jackstraw.R;

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabText;

  /**
   * Declared as RoundTextView, so the view with id tab_unread must be of that type in the layout,
   * or the generic findViewById result fails with ClassCastException on assignment.
   */
  @NonNull
  public final RoundTextView tabUnread;

  private LayoutMainTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabText, @NonNull RoundTextView tabUnread) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabText = tabText;
    this.tabUnread = tabUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when not attaching; attaching with a null parent would
    // throw.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_img;
      ImageView tabImg = rootView.findViewById(id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.tab_unread;
      RoundTextView tabUnread = rootView.findViewById(id);
      if (tabUnread == null) {
        break missingId;
      }

      return new LayoutMainTabBinding((RelativeLayout) rootView, tabImg, tabText, tabUnread);
    }
    // Uses the id left in id by the break to name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
