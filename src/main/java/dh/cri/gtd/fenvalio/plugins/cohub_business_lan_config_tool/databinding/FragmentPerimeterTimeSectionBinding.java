/*
 * Binds the time-section layout, whose only bound view is its root FrameLayout, exposed both by
 * getRoot and as container. bind makes no child lookups, so it cannot fail on a missing id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources2.LayoutIds;

public final class FragmentPerimeterTimeSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentPerimeterTimeSectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerimeterTimeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerimeterTimeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; attaching, when asked, needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_perimeter_time_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerimeterTimeSectionBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure checked, and it is reported by the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are one object; a root of another type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new FragmentPerimeterTimeSectionBinding((FrameLayout) rootView, container);
  }
}
