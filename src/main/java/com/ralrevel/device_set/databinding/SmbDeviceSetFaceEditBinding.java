/*
 * Gives typed access to the views of the face edit layout. The inflate overloads build the
 * LinearLayout tree and pass it to bind. bind looks up eight required children by module R id in
 * field order and creates the binding only when all are found; the first missing one is named in a
 * NullPointerException. The relationship RecyclerView is only bound here, with no adapter or
 * layout manager set.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.device_set.R;
import com.ralrevel.device_set.ui.widget.ClearEditText;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

/**
 * Binds the face edit layout: the title bar, the head picture row, the name input, the relationship
 * grid, the save-picture switch and the save button.
 */
public final class SmbDeviceSetFaceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final ImageView ivHead;

  /**
   * ClearEditText is a module class; bind throws ClassCastException if et_name holds another kind
   * of view.
   */
  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final RecyclerView rvRelationship;

  @NonNull
  public final LinearLayout llSavePic;

  @NonNull
  public final ImageView ivSavePic;

  @NonNull
  public final TextView tvSave;

  /**
   * Private and called only from bind after all eight lookups succeeded, so every field is
   * non-null.
   */
  private SmbDeviceSetFaceEditBinding(@NonNull LinearLayout rootView, @NonNull DeviceSetCommonTitle titleBar, @NonNull LinearLayout llHead, @NonNull ImageView ivHead, @NonNull ClearEditText etName, @NonNull RecyclerView rvRelationship, @NonNull LinearLayout llSavePic, @NonNull ImageView ivSavePic, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llHead = llHead;
    this.ivHead = ivHead;
    this.etName = etName;
    this.rvRelationship = rvRelationship;
    this.llSavePic = llSavePic;
    this.ivSavePic = ivSavePic;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, with parent only used for layout parameters;
    // addView below then attaches it, throwing NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.smb_device_set_face_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFaceEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_head;
      // If ll_head occurs more than once, findChildViewById returns the match under the earliest
      // direct child of the root.
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rv_relationship;
      RecyclerView rvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationship == null) {
        break missingId;
      }

      id = R.id.ll_save_pic;
      LinearLayout llSavePic = ViewBindings.findChildViewById(rootView, id);
      if (llSavePic == null) {
        break missingId;
      }

      id = R.id.iv_save_pic;
      ImageView ivSavePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePic == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind received a view that is not a
      // LinearLayout.
      return new SmbDeviceSetFaceEditBinding((LinearLayout) rootView, titleBar, llHead, ivHead, etName, rvRelationship, llSavePic, ivSavePic, tvSave);
    }
    // After a break, id names the first view not found; getResourceName turns it into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
