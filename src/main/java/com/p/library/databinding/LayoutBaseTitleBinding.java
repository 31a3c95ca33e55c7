/*
 * Binds the layout_base_title bar, a RelativeLayout holding start and end images, an end text and
 * a title text. The inflate overloads create the view tree and hand it to bind, which resolves the
 * four ids in the order end image, end text, start image, title, and stops at the first absent one
 * with an exception naming it. Only when all four resolve does the private constructor store them.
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

import com.torvato.jackstraw.R;

public final class LayoutBaseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleEndImg;

  @NonNull
  public final TextView titleEndTv;

  @NonNull
  public final ImageView titleStartImg;

  @NonNull
  public final TextView titleTitle;

  private LayoutBaseTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleEndImg,
      @NonNull TextView titleEndTv, @NonNull ImageView titleStartImg,
      @NonNull TextView titleTitle) {
    this.rootView = rootView;
    this.titleEndImg = titleEndImg;
    this.titleEndTv = titleEndTv;
    this.titleStartImg = titleStartImg;
    this.titleTitle = titleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the root is added to parent afterwards, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id that came
    // back null.
    missingId: {
      id = R.id.title_end_img;
      ImageView titleEndImg = rootView.findViewById(id);
      if (titleEndImg == null) {
        break missingId;
      }

      id = R.id.title_end_tv;
      TextView titleEndTv = rootView.findViewById(id);
      if (titleEndTv == null) {
        break missingId;
      }

      id = R.id.title_start_img;
      ImageView titleStartImg = rootView.findViewById(id);
      if (titleStartImg == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = rootView.findViewById(id);
      if (titleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutBaseTitleBinding((RelativeLayout) rootView, titleEndImg, titleEndTv,
          titleStartImg, titleTitle);
    }
    // Turns the failing int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
