/*
 * Wraps the item_banner layout, a FrameLayout root with one AppCompatImageView under banner_image,
 * in a binding with a single final image field. The inflate overloads create the layout and pass
 * its root to bind, which builds the binding only when the image is found.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so parent only contributes layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      // findViewById also matches the root itself, and the cast throws ClassCastException if
      // banner_image is another view type.
      id = R.id.banner_image;
      AppCompatImageView bannerImage = (AppCompatImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the image
      // lookup.
      return new ItemBannerBinding((FrameLayout) rootView, bannerImage);
    }
    // Reports the missing id by its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
