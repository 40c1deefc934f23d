/*
 * Binds the care_add_detector_net_search layout to a nested title binding, a CircleCountDownView,
 * a cancel text, a detector type image and a tips area. inflate builds the view tree and hands its
 * root to bind, which resolves the children in a fixed order and throws on the first one absent.
 * Only bind calls the private constructor, so each public field is set and non-null.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.deviceaddbase.view.CircleCountDownView;

public final class CareAddDetectorNetSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CareDeviceAddTitleBinding addDetectorNetSearchTitle;

  /**
   * Typed as CircleCountDownView, so the view carrying this ID must be of that class or the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final CircleCountDownView countdownView;

  @NonNull
  public final TextView netSearchCancel;

  @NonNull
  public final ImageView step4DetectorTypeImg;

  @NonNull
  public final LinearLayout tipsImg;

  private CareAddDetectorNetSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CareDeviceAddTitleBinding addDetectorNetSearchTitle,
      @NonNull CircleCountDownView countdownView, @NonNull TextView netSearchCancel,
      @NonNull ImageView step4DetectorTypeImg, @NonNull LinearLayout tipsImg) {
    this.rootView = rootView;
    this.addDetectorNetSearchTitle = addDetectorNetSearchTitle;
    this.countdownView = countdownView;
    this.netSearchCancel = netSearchCancel;
    this.step4DetectorTypeImg = step4DetectorTypeImg;
    this.tipsImg = tipsImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAddDetectorNetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching by hand means the
    // returned view is the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.care_add_detector_net_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorNetSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_detector_net_search_title;
      View addDetectorNetSearchTitle = ViewBindings.findChildViewById(rootView, id);
      // Only the title is checked with a positive test; when it is absent the block ends and
      // control falls through to the throw with the title's ID in id.
      if (addDetectorNetSearchTitle != null) {
        CareDeviceAddTitleBinding binding_addDetectorNetSearchTitle = CareDeviceAddTitleBinding.bind(addDetectorNetSearchTitle);
        id = R.id.countdown_view;
        CircleCountDownView countdownView = ViewBindings.findChildViewById(rootView, id);
        if (countdownView == null) {
          break missingId;
        }

        id = R.id.net_search_cancel;
        TextView netSearchCancel = ViewBindings.findChildViewById(rootView, id);
        if (netSearchCancel == null) {
          break missingId;
        }

        id = R.id.step4_detector_type_img;
        ImageView step4DetectorTypeImg = ViewBindings.findChildViewById(rootView, id);
        if (step4DetectorTypeImg == null) {
          break missingId;
        }

        id = R.id.tips_img;
        LinearLayout tipsImg = ViewBindings.findChildViewById(rootView, id);
        if (tipsImg == null) {
          break missingId;
        }

        return new CareAddDetectorNetSearchBinding((RelativeLayout) rootView,
            binding_addDetectorNetSearchTitle, countdownView, netSearchCancel, step4DetectorTypeImg,
            tipsImg);
      }
    }
    // getResourceName turns the int ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
