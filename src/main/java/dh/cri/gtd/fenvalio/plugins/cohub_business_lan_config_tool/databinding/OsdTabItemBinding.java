/*
 * Binds a single tab item, whose RelativeLayout root holds one text view. inflate creates the
 * layout and hands its root to bind. bind exposes that root twice, through getRoot and as
 * layoutTabItem, and looks up tabText by id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTabItem;

  @NonNull
  public final TextView tabText;

  private OsdTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTabItem, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.layoutTabItem = layoutTabItem;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching with addView after inflating with attachToRoot false means the binding always wraps
   * the new item root; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static OsdTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.osd_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdTabItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast rather than looked up, so this line never breaks out; a root of another
      // type throws ClassCastException instead of the missing-view error.
      RelativeLayout layoutTabItem = (RelativeLayout) rootView;

      // tab_text is the only lookup, so it is the only id the error below can report.
      id = ViewIds.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new OsdTabItemBinding((RelativeLayout) rootView, layoutTabItem, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
