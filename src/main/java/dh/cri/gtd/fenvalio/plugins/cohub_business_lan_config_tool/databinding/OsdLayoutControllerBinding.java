/*
 * Binds a ConstraintLayout-rooted control row holding an ImageView, two TextViews, a CheckBox and
 * a divider view. inflate creates the row and hands its root to bind, which resolves the five
 * children by id one after another and throws on the first missing one. Any binding that exists
 * therefore has every field set. Callers read and update the row through the public final fields,
 * and reach the root only via getRoot.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdLayoutControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutOsdControlInfo;

  @NonNull
  public final TextView layoutOsdControlRightEdit;

  @NonNull
  public final CheckBox layoutOsdControlSwitch;

  @NonNull
  public final TextView layoutOsdControlTitle;

  @NonNull
  public final View osdDivideLine;

  private OsdLayoutControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutOsdControlInfo, @NonNull TextView layoutOsdControlRightEdit,
      @NonNull CheckBox layoutOsdControlSwitch, @NonNull TextView layoutOsdControlTitle,
      @NonNull View osdDivideLine) {
    this.rootView = rootView;
    this.layoutOsdControlInfo = layoutOsdControlInfo;
    this.layoutOsdControlRightEdit = layoutOsdControlRightEdit;
    this.layoutOsdControlSwitch = layoutOsdControlSwitch;
    this.layoutOsdControlTitle = layoutOsdControlTitle;
    this.osdDivideLine = osdDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdLayoutControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdLayoutControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater returns the row root itself,
    // which is what bind must receive. Attaching happens afterwards through addView.
    View root = inflater.inflate(LayoutIds.osdLayoutController, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field declaration order, so the first null decides which id appears in the
   * exception.
   */
  @NonNull
  public static OsdLayoutControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.layoutOsdControlInfo;
      ImageView layoutOsdControlInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdControlInfo == null) {
        break missingId;
      }

      id = ViewIds.layoutOsdControlRightEdit;
      TextView layoutOsdControlRightEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdControlRightEdit == null) {
        break missingId;
      }

      id = ViewIds.layoutOsdControlSwitch;
      CheckBox layoutOsdControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdControlSwitch == null) {
        break missingId;
      }

      id = ViewIds.layoutOsdControlTitle;
      TextView layoutOsdControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdControlTitle == null) {
        break missingId;
      }

      id = ViewIds.osdDivideLine;
      View osdDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (osdDivideLine == null) {
        break missingId;
      }

      // The cast needs the row's root element to be a ConstraintLayout; a different root type
      // throws ClassCastException even when all five children were found.
      return new OsdLayoutControllerBinding((ConstraintLayout) rootView, layoutOsdControlInfo,
          layoutOsdControlRightEdit, layoutOsdControlSwitch, layoutOsdControlTitle, osdDivideLine);
    }
    // Example: if only osdDivideLine is missing, id is ViewIds.osdDivideLine here, so the
    // exception names the divider after the four earlier views were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
