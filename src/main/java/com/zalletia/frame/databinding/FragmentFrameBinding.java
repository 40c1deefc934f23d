/*
 * Holds typed references to the views of the fragment_frame layout, whose root is a DrawerLayout.
 * There are two ways to get an instance. The inflate methods inflate the layout and pass its root
 * to bind, and bind can also be called on a view that is already inflated. bind looks up nine
 * required children by ID in a fixed order and stops at the first one it cannot find, throwing
 * with that view's resource name. Only when every lookup succeeds does it call the private
 * constructor. All fields are final and set once, so a binding keeps pointing at the tree it was
 * built from.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.mm.android.care.common.widget.CornerRectImageView;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CornerRectImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDrawer;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvSubMenu;

  @NonNull
  public final TextView tvAuthCompany;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvUserName;

  private FragmentFrameBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull CornerRectImageView ivAvatar, @NonNull LinearLayout layoutAccount,
      @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutDrawer,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvSubMenu,
      @NonNull TextView tvAuthCompany, @NonNull TextView tvAuthStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivAvatar = ivAvatar;
    this.layoutAccount = layoutAccount;
    this.layoutContainer = layoutContainer;
    this.layoutDrawer = layoutDrawer;
    this.rvMenu = rvMenu;
    this.rvSubMenu = rvSubMenu;
    this.tvAuthCompany = tvAuthCompany;
    this.tvAuthStatus = tvAuthStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, and the code after the block turns it into the
    // error message.
    missingId: {
      // The root itself is the drawer. A root of any other type makes this cast throw
      // ClassCastException before any child is looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivAvatar;
      // findChildViewById searches the root's descendants, and the assignment casts the result. A
      // view with this ID but of the wrong class throws ClassCastException instead of yielding
      // null.
      CornerRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_drawer;
      LinearLayout layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvSubMenu;
      RecyclerView rvSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSubMenu == null) {
        break missingId;
      }

      id = R.id.tvAuthCompany;
      TextView tvAuthCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCompany == null) {
        break missingId;
      }

      id = R.id.tvAuthStatus;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragmentFrameBinding((DrawerLayout) rootView, drawerLayout, ivAvatar, layoutAccount,
          layoutContainer, layoutDrawer, rvMenu, rvSubMenu, tvAuthCompany, tvAuthStatus,
          tvUserName);
    }
    // Example: if ivAvatar and layoutAccount are found but layout_container is absent, id still
    // holds R.id.layout_container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
