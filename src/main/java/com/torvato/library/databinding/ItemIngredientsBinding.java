/*
 * Binds the item_ingredients layout, a LinearLayoutCompat root holding two AppCompatTextViews
 * under content and number. Inflating goes through bind, which looks up content first, then
 * number, and builds the binding only when both exist. The instance keeps just the root and these
 * two references.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

public final class ItemIngredientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView number;

  private ItemIngredientsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView number) {
    this.rootView = rootView;
    this.content = content;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root bind received, typed as LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ItemIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below so the layout root, not parent, is what gets bound;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientsBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // content is checked before number, so when both are missing the message names content.
      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if number is a plain TextView or any other view type
      // rather than an AppCompatTextView.
      id = R.id.number;
      AppCompatTextView number = (AppCompatTextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ItemIngredientsBinding((LinearLayoutCompat) rootView, content, number);
    }
    // The message carries the package:id/entry name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
