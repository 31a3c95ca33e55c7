/*
 * Binds the recognition success screen, the largest layout here, with sixteen child views plus the
 * root. inflate hands the inflated root to bind, which fetches each id in alphabetical order of
 * the id names and stops at the first null, reporting that id by name. Only when all sixteen views
 * are found does it cast the root and call the constructor, whose argument order must match its
 * parameter list. The binding only holds views; it sets no text, data or listeners.
 */
package com.torvato.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torvato.jackstraw.R;
import com.zhpan.bannerview.BannerViewPager;

import app.widget.TitleBarView;

/**
 * Binding for R.layout.activity_recognition_success: title bar, picture area, summary, the three
 * section tabs and the scrolling sections under a LinearLayout root. Instances come only from bind.
 */
public final class ActivityRecognitionSuccessBinding implements ViewBinding {
  /**
   * This is the LinearLayout root, distinct from the child containers content3Ll, title1Ll and
   * title2Ll, which are looked up by their own ids.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPerson;

  @NonNull
  public final TextView address;

  /**
   * Typed BannerViewPager<String>, but the lookup in bind assigns the generic findViewById result,
   * so at run time only the BannerViewPager type is checked, never the String element type.
   */
  @NonNull
  public final BannerViewPager<String> banner;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final LinearLayout content3Ll;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView patientPercent;

  @NonNull
  public final TextView patientTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView title;

  @NonNull
  public final LinearLayout title1Ll;

  @NonNull
  public final LinearLayout title2Ll;

  @NonNull
  public final FrameLayout topFl;

  /**
   * Many neighbouring parameters share a type, such as the seven TextViews and three
   * LinearLayouts. Swapping two of them would still compile, so this order must match the call at
   * the end of bind.
   */
  private ActivityRecognitionSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPerson, @NonNull TextView address,
      @NonNull BannerViewPager<String> banner, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull LinearLayout content3Ll, @NonNull TextView createTime,
      @NonNull ImageView imageView, @NonNull TextView patientPercent, @NonNull TextView patientTv,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TitleBarView title, @NonNull LinearLayout title1Ll, @NonNull LinearLayout title2Ll,
      @NonNull FrameLayout topFl) {
    this.rootView = rootView;
    this.addPerson = addPerson;
    this.address = address;
    this.banner = banner;
    this.content1 = content1;
    this.content2 = content2;
    this.content3Ll = content3Ll;
    this.createTime = createTime;
    this.imageView = imageView;
    this.patientPercent = patientPercent;
    this.patientTv = patientTv;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.title1Ll = title1Ll;
    this.title2Ll = title2Ll;
    this.topFl = topFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind, while parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recognition_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionSuccessBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The order matters when several ids are absent. If both address and top_fl are absent, the
      // block is left at address and the message names only that id; once address is restored, the
      // next bind reports top_fl.
      id = R.id.add_person;
      TextView addPerson = (TextView) rootView.findViewById(id);
      if (addPerson == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = (TextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.banner;
      // There is no explicit cast here: the generic findViewById infers the target type. A view of
      // another type under this id therefore throws ClassCastException at this assignment.
      BannerViewPager<String> banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = (TextView) rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = (TextView) rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3_ll;
      LinearLayout content3Ll = (LinearLayout) rootView.findViewById(id);
      if (content3Ll == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = (TextView) rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.patient_percent;
      TextView patientPercent = (TextView) rootView.findViewById(id);
      if (patientPercent == null) {
        break missingId;
      }

      id = R.id.patient_tv;
      TextView patientTv = (TextView) rootView.findViewById(id);
      if (patientTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scroll_view must be a NestedScrollView. A plain ScrollView under this id fails the cast
      // rather than producing the missing-id message.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The id title is separate from title1_ll and title2_ll. Each of the three is required on
      // its own, and a missing one is reported under its own name.
      TitleBarView title = (TitleBarView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1_ll;
      LinearLayout title1Ll = (LinearLayout) rootView.findViewById(id);
      if (title1Ll == null) {
        break missingId;
      }

      id = R.id.title2_ll;
      LinearLayout title2Ll = (LinearLayout) rootView.findViewById(id);
      if (title2Ll == null) {
        break missingId;
      }

      id = R.id.top_fl;
      FrameLayout topFl = (FrameLayout) rootView.findViewById(id);
      if (topFl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRecognitionSuccessBinding((LinearLayout) rootView, addPerson, address,
          banner, content1, content2, content3Ll, createTime, imageView, patientPercent, patientTv,
          scrollView, tabLayout, title, title1Ll, title2Ll, topFl);
    }
    // id still holds whichever of the sixteen lookups failed. Resolving its name happens only on
    // failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
