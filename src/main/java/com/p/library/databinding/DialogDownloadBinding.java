/*
 * Holds typed references to the views of the dialog_download layout: a LinearLayout root with two
 * buttons, a progress bar, four text views and a background view. Either inflate overload inflates
 * the layout and hands the root to bind, which looks each child up by id and passes them to the
 * private constructor, so every public field is set once and is never null. A root missing any
 * required id makes bind throw instead of returning a partly filled binding.
 */
package com.p.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torvato.jackstraw.R;

public final class DialogDownloadBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is typed as LinearLayout because bind casts the
   * root view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final View viewBg;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btUpdate, @NonNull ProgressBar loadProgress, @NonNull TextView tvContent,
      @NonNull TextView tvPercent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVersion, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btUpdate = btUpdate;
    this.loadProgress = loadProgress;
    this.tvContent = tvContent;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out of this block on a null result, so
    // after the block id names the first missing view in the listed order; reaching the return
    // means all eight were found.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_update;
      Button btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogDownloadBinding((LinearLayout) rootView, btCancel, btUpdate, loadProgress,
          tvContent, tvPercent, tvTitle, tvVersion, viewBg);
    }
    // getResourceName turns the int id into its package:type/name form so the exception says which
    // view is absent, for example the bt_update entry if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
