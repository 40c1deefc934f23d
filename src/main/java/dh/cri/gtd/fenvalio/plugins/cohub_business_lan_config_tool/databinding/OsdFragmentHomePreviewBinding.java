/*
 * Inflates or binds the OSD home preview layout and holds its ConstraintLayout root for getRoot.
 * The no-parent inflate passes null and false to the full overload, which inflates, optionally
 * attaches, and then calls bind.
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
 * Binding for the osd_fragment_home_preview layout: the OSD home preview page, whose views OsdPageQuickOsdHomeBinding binds on this root. It exposes only the root.
 */
public final class OsdFragmentHomePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OsdFragmentHomePreviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdFragmentHomePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdFragmentHomePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without adding the
    // view. The addView below attaches it only on request, and bind receives the inflated root
    // itself.
    View root = inflater.inflate(com.zalletia.R.layout.osd_fragment_home_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdFragmentHomePreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new OsdFragmentHomePreviewBinding((ConstraintLayout) rootView);
  }
}
