package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the osd_content_main layout that the OSD main page includes (OsdActivityMainBindingImpl
 * binds it on the included root). It exposes only the root.
 */
public final class OsdContentMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OsdContentMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdContentMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OsdContentMainBinding(rootView);
  }
}
