/*
 * Inflates or binds the OSD config layout and keeps its ConstraintLayout root. The single-argument
 * inflate delegates to the three-argument one with no parent, and that one ends in bind.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the osd_fragment_config layout: the OSD config page, whose views OsdPageQuickOsdConfigBinding binds on this root. It exposes only the root.
 */
public final class OsdFragmentConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OsdFragmentConfigBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is attached by the
    // explicit addView when attachToParent is true, so bind always gets the layout's root rather
    // than the parent.
    View root = inflater.inflate(com.zalletia.R.layout.osd_fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdFragmentConfigBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind only checks for null and casts, so any root other than a ConstraintLayout throws
    // ClassCastException.
    return new OsdFragmentConfigBinding((ConstraintLayout) rootView);
  }
}
