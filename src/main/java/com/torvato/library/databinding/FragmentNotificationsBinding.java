/*
 * Binds the fragment_notifications layout, a LinearLayoutCompat root holding seven
 * AppCompatButtons under the ids location, login, qr_code, share_img, share_text, share_url and
 * text_notifications. The inflate overloads create the layout and forward its root to bind. bind
 * resolves the buttons in that order and calls the private constructor only once all seven exist,
 * so every public field is non-null afterwards. The binding stores references only and sets no
 * listeners or text itself.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton location;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatButton qrCode;

  @NonNull
  public final AppCompatButton shareImg;

  @NonNull
  public final AppCompatButton shareText;

  @NonNull
  public final AppCompatButton shareUrl;

  @NonNull
  public final AppCompatButton textNotifications;

  private FragmentNotificationsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton location, @NonNull AppCompatButton login, @NonNull AppCompatButton qrCode,
      @NonNull AppCompatButton shareImg, @NonNull AppCompatButton shareText, @NonNull AppCompatButton shareUrl,
      @NonNull AppCompatButton textNotifications) {
    this.rootView = rootView;
    this.location = location;
    this.login = login;
    this.qrCode = qrCode;
    this.shareImg = shareImg;
    this.shareText = shareText;
    this.shareUrl = shareUrl;
    this.textNotifications = textNotifications;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root bind received, typed as LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied and it is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this call returns the layout root;
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Lookups stop at the first missing id, so a layout missing both location and share_url
      // reports only location.
      id = R.id.location;
      AppCompatButton location = (AppCompatButton) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = (AppCompatButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatButton qrCode = (AppCompatButton) rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.share_img;
      AppCompatButton shareImg = (AppCompatButton) rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_text;
      AppCompatButton shareText = (AppCompatButton) rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.share_url;
      AppCompatButton shareUrl = (AppCompatButton) rootView.findViewById(id);
      if (shareUrl == null) {
        break missingId;
      }

      // Despite its name, text_notifications must be an AppCompatButton; any other view type there
      // makes this cast throw ClassCastException.
      id = R.id.text_notifications;
      AppCompatButton textNotifications = (AppCompatButton) rootView.findViewById(id);
      if (textNotifications == null) {
        break missingId;
      }

      // The root is cast only after all seven buttons are found, so a root of the wrong type
      // surfaces here as ClassCastException.
      return new FragmentNotificationsBinding((LinearLayoutCompat) rootView, location, login, qrCode,
          shareImg, shareText, shareUrl, textNotifications);
    }
    // The int id is turned into its package:id/entry name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
