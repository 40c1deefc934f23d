/*
 * Binds a ConstraintLayout-rooted custom control row made of an ImageView, a text TextView, a
 * title TextView and a divider view. The inflate overloads produce the root and pass it to bind,
 * which looks up the four children by id in turn. The binding is built only if none is missing;
 * otherwise a NullPointerException names the id that failed.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdLayoutCustomControllerBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutCustomOsdControl;

  @NonNull
  public final TextView layoutCustomOsdControlText;

  @NonNull
  public final TextView layoutCustomOsdControlTitle;

  @NonNull
  public final View osdDivideLine;

  private OsdLayoutCustomControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutCustomOsdControl, @NonNull TextView layoutCustomOsdControlText,
      @NonNull TextView layoutCustomOsdControlTitle, @NonNull View osdDivideLine) {
    this.rootView = rootView;
    this.layoutCustomOsdControl = layoutCustomOsdControl;
    this.layoutCustomOsdControlText = layoutCustomOsdControlText;
    this.layoutCustomOsdControlTitle = layoutCustomOsdControlTitle;
    this.osdDivideLine = osdDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdLayoutCustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdLayoutCustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the inflated layout's own top
    // view, which bind expects. A true attachToParent then adds it to parent, which must be
    // non-null.
    View root = inflater.inflate(LayoutIds.osdLayoutCustomController, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdLayoutCustomControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.layoutCustomOsdControl;
      ImageView layoutCustomOsdControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomOsdControl == null) {
        break missingId;
      }

      id = ViewIds.layoutCustomOsdControlText;
      TextView layoutCustomOsdControlText = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomOsdControlText == null) {
        break missingId;
      }

      id = ViewIds.layoutCustomOsdControlTitle;
      TextView layoutCustomOsdControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomOsdControlTitle == null) {
        break missingId;
      }

      id = ViewIds.osdDivideLine;
      View osdDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (osdDivideLine == null) {
        break missingId;
      }

      // All four children were found, but the cast still requires the layout root to be a
      // ConstraintLayout.
      return new OsdLayoutCustomControllerBinding((ConstraintLayout) rootView,
          layoutCustomOsdControl, layoutCustomOsdControlText, layoutCustomOsdControlTitle,
          osdDivideLine);
    }
    // Example: with layoutCustomOsdControlText missing, id holds
    // ViewIds.layoutCustomOsdControlText when the block ends. getResourceName then turns that id
    // into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
