/*
 * Gives typed, non-null access to the six child views of the image recognition screen. inflate
 * loads the layout and passes its root to bind. bind looks up each id in a fixed order and either
 * builds the binding from all six views or, at the first lookup that returns null, turns that id
 * into its resource name and throws. The fields are final and set once in the private constructor,
 * so a binding keeps the views found at bind time.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;
import com.p.library.widget.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.activity_image_recognition: the photo, the loading and failure panels and
 * the two actions under a FrameLayout root. Instances come only from bind.
 */
public final class ActivityImageRecognitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final View cancel;

  @NonNull
  public final View failFl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View loadingFl;

  @NonNull
  public final View takePicture;

  private ActivityImageRecognitionBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull View cancel, @NonNull View failFl,
      @NonNull ImageView imageView, @NonNull View loadingFl, @NonNull View takePicture) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.cancel = cancel;
    this.failFl = failFl;
    this.imageView = imageView;
    this.loadingFl = loadingFl;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no params object from a parent, and the
    // binding comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRecognitionBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    // findViewById searches the whole tree under rootView, not only its direct children. The casts
    // assume each id sits on a view of the declared type: a view of another type under that id
    // throws ClassCastException instead of reaching the missing-id message.
    missingId: {
      // Lookups run in this order, so only the first absent view is reported. For example, if both
      // cancel and take_picture are absent, id holds R.id.cancel when the block is left, and
      // take_picture is never looked up.
      id = R.id.av_loading;
      AVLoadingIndicatorView avLoading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fail_fl;
      View failFl = rootView.findViewById(id);
      if (failFl == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_fl;
      View loadingFl = rootView.findViewById(id);
      if (loadingFl == null) {
        break missingId;
      }

      id = R.id.take_picture;
      View takePicture = rootView.findViewById(id);
      if (takePicture == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityImageRecognitionBinding((FrameLayout) rootView, avLoading, cancel, failFl,
          imageView, loadingFl, takePicture);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with the
    // package-qualified name of the id, such as its ...:id/cancel entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
