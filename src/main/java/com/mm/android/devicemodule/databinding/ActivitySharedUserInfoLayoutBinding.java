/*
 * Binds the activity_shared_user_info_layout resource to typed view references. The inflate
 * overloads inflate the resource and pass its root to bind, which looks up five required children
 * by id and builds the binding only when each one is found. The root, which must be a
 * ConstraintLayout, comes back from getRoot, and the title, container, refresh layout, text view
 * and list are public final fields. A child that cannot be found stops construction with an
 * exception naming its resource id.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.ShareCommonTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public final class ActivitySharedUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShareCommonTitle title;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private, so instances come only from bind, and only after all five child lookups have returned
   * non-null views.
   */
  private ActivitySharedUserInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShareCommonTitle title,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand afterwards, so the parent still
    // supplies layout params; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(ResourceIds2.activity_shared_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break from this labeled block skips the constructor and drops to the error path with id
    // holding the lookup that failed; for example, if the title is found but the LinearLayout is
    // not, id is shared_user_info_layout. The lookup order here decides which id is reported when
    // several are missing.
    missingId: {
      id = ResourceIds.shared_user_info_title;
      ShareCommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.shared_user_info_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.shared_user_info_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.shared_user_info_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.shared_user_info_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise this throws
      // ClassCastException.
      return new ActivitySharedUserInfoLayoutBinding((ConstraintLayout) rootView, layout,
          refreshLayout, recyclerView, title, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
