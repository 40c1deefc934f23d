/*
 * Gives typed access to the views of the boundary_fragment_exception_device layout, which has a
 * LinearLayout root. The fields expose its cancel ImageView, a CardView, a ConstraintLayout title,
 * a TextView and a BoundaryAutoPlayRecyclerView. inflate builds the tree and hands it to bind,
 * which fetches the required children in field order. bind throws NullPointerException with the
 * resource name of the first one not found; otherwise it returns a holder of non-null final
 * fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview.BoundaryAutoPlayRecyclerView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryFragmentExceptionDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boundaryCancelTv;

  @NonNull
  public final CardView boundaryExceptionDevLayout;

  @NonNull
  public final LinearLayout boundaryExceptionDeviceLayout;

  @NonNull
  public final ConstraintLayout boundaryExceptionTitle;

  @NonNull
  public final TextView boundaryExceptionTv;

  @NonNull
  public final BoundaryAutoPlayRecyclerView boundaryRecyclerView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private BoundaryFragmentExceptionDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boundaryCancelTv, @NonNull CardView boundaryExceptionDevLayout,
      @NonNull LinearLayout boundaryExceptionDeviceLayout,
      @NonNull ConstraintLayout boundaryExceptionTitle, @NonNull TextView boundaryExceptionTv,
      @NonNull BoundaryAutoPlayRecyclerView boundaryRecyclerView) {
    this.rootView = rootView;
    this.boundaryCancelTv = boundaryCancelTv;
    this.boundaryExceptionDevLayout = boundaryExceptionDevLayout;
    this.boundaryExceptionDeviceLayout = boundaryExceptionDeviceLayout;
    this.boundaryExceptionTitle = boundaryExceptionTitle;
    this.boundaryExceptionTv = boundaryExceptionTv;
    this.boundaryRecyclerView = boundaryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryFragmentExceptionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryFragmentExceptionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // attaching it; the attach, if wanted, happens next.
    View root = inflater.inflate(LayoutIds.boundary_fragment_exception_device, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryFragmentExceptionDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block names the view that broke
    // out of it.
    int id;
    missingId: {
      id = ViewIds.boundary_cancel_tv;
      ImageView boundaryCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (boundaryCancelTv == null) {
        break missingId;
      }

      id = ViewIds.boundary_exception_dev_layout;
      CardView boundaryExceptionDevLayout = ViewBindings.findChildViewById(rootView, id);
      if (boundaryExceptionDevLayout == null) {
        break missingId;
      }

      // This is the root itself, so boundaryExceptionDeviceLayout and getRoot() return the same
      // LinearLayout. It is cast rather than searched for because child lookup does not match the
      // root; a root of another class throws ClassCastException.
      LinearLayout boundaryExceptionDeviceLayout = (LinearLayout) rootView;

      id = ViewIds.boundary_exception_title;
      ConstraintLayout boundaryExceptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (boundaryExceptionTitle == null) {
        break missingId;
      }

      id = ViewIds.boundary_exception_tv;
      TextView boundaryExceptionTv = ViewBindings.findChildViewById(rootView, id);
      if (boundaryExceptionTv == null) {
        break missingId;
      }

      id = ViewIds.boundary_recycler_view;
      // A view with this id but of another class throws ClassCastException on assignment instead
      // of being reported as missing.
      BoundaryAutoPlayRecyclerView boundaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boundaryRecyclerView == null) {
        break missingId;
      }

      return new BoundaryFragmentExceptionDeviceBinding((LinearLayout) rootView, boundaryCancelTv,
          boundaryExceptionDevLayout, boundaryExceptionDeviceLayout, boundaryExceptionTitle,
          boundaryExceptionTv, boundaryRecyclerView);
    }
    // For example, if boundary_exception_title is absent, the two lookups before it succeed and
    // the message names that id in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
