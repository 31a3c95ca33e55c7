/*
 * Gives typed access to the views of the fragment_camera layout: the capture and switch buttons,
 * two hint texts, the close, history and photo view images, the focus image, the center frame and
 * the PreviewView. Both inflate overloads create the layout and hand its root to bind, and bind
 * can also wrap a root inflated elsewhere. bind finds each child by id, casts it and passes them
 * all with the root to the private constructor. The instance holds only these references, all
 * final and set once, so it cannot go stale unless the layout is inflated again.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;
import com.p.library.widget.round.RoundTextView;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * The same view bind received; bind casts it to ConstraintLayout, so any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView cameraCaptureButton;

  @NonNull
  public final TextView cameraHint1;

  @NonNull
  public final TextView cameraHint2;

  @NonNull
  public final Button cameraSwitchButton;

  @NonNull
  public final FrameLayout centerFl;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ImageView focusView;

  @NonNull
  public final AppCompatImageView historyIv;

  @NonNull
  public final AppCompatImageView photoViewButton;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this, after every lookup succeeded, so each field really is non-null as
   * annotated.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView cameraCaptureButton, @NonNull TextView cameraHint1, @NonNull TextView cameraHint2,
      @NonNull Button cameraSwitchButton, @NonNull FrameLayout centerFl,
      @NonNull AppCompatImageView closeIv, @NonNull ImageView focusView,
      @NonNull AppCompatImageView historyIv, @NonNull AppCompatImageView photoViewButton,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraHint1 = cameraHint1;
    this.cameraHint2 = cameraHint2;
    this.cameraSwitchButton = cameraSwitchButton;
    this.centerFl = centerFl;
    this.closeIv = closeIv;
    this.focusView = focusView;
    this.historyIv = historyIv;
    this.photoViewButton = photoViewButton;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, already typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false here, so parent is used only to build layout params and the
    // return value is the layout root itself; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // attachToParent true needs a non-null parent, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent and stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // findViewById checks rootView and all its descendants; each cast throws ClassCastException
      // when the id belongs to a view of another type, such as a plain TextView under
      // camera_capture_button.
      id = R.id.camera_capture_button;
      RoundTextView cameraCaptureButton = (RoundTextView) rootView.findViewById(id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_hint1;
      TextView cameraHint1 = (TextView) rootView.findViewById(id);
      if (cameraHint1 == null) {
        break missingId;
      }

      id = R.id.camera_hint2;
      TextView cameraHint2 = (TextView) rootView.findViewById(id);
      if (cameraHint2 == null) {
        break missingId;
      }

      id = R.id.camera_switch_button;
      Button cameraSwitchButton = (Button) rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.center_fl;
      FrameLayout centerFl = (FrameLayout) rootView.findViewById(id);
      if (centerFl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.focus_view;
      ImageView focusView = (ImageView) rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.history_iv;
      AppCompatImageView historyIv = (AppCompatImageView) rootView.findViewById(id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.photo_view_button;
      AppCompatImageView photoViewButton = (AppCompatImageView) rootView.findViewById(id);
      if (photoViewButton == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = (PreviewView) rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups, so a wrong root type with every child present
      // gives ClassCastException rather than the missing-view error.
      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraHint1, cameraHint2, cameraSwitchButton, centerFl, closeIv, focusView, historyIv,
          photoViewButton, viewFinder);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so a missing
    // viewfinder reports a name ending in id/view_finder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
