/*
 * Binds common_loading_layout, whose root is a RoundRectLinearLayout holding one required Lottie
 * animation view. Inflation and manual binding both end in bind. That method returns a binding
 * only when the animation view is present and throws otherwise.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalletia.R;
import com.ralrevel.widget.RoundRectLinearLayout;

public final class CommonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundRectLinearLayout rootView;

  @NonNull
  public final LottieAnimationView commonRequestLoading;

  private CommonLoadingLayoutBinding(@NonNull RoundRectLinearLayout rootView,
      @NonNull LottieAnimationView commonRequestLoading) {
    this.rootView = rootView;
    this.commonRequestLoading = commonRequestLoading;
  }

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below, so the inflater call always passes false even
    // when a parent is given.
    View root = inflater.inflate(R.layout.common_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit. On a miss, control skips the constructor
    // and reaches the resource-name lookup with the failing id.
    missingId: {
      id = R.id.common_request_loading;
      LottieAnimationView commonRequestLoading = ViewBindings.findChildViewById(rootView, id);
      if (commonRequestLoading == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top view is another type fails here with
      // ClassCastException instead of the missing-view error.
      return new CommonLoadingLayoutBinding((RoundRectLinearLayout) rootView,
          commonRequestLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message contains the full resource name from getResourceName, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
