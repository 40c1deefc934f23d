/*
 * Binds fragment_site_home, a LinearLayout root holding a tl_menu TabLayout and a vp_content
 * ViewPager2. inflate builds the tree and forwards it to bind. bind resolves both children before
 * constructing the holder, so callers get the tab strip and pager as ready fields. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalletia.frame.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSiteHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlMenu;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentSiteHomeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlMenu,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.tlMenu = tlMenu;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_site_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // tl_menu is checked before vp_content, so a tree missing both reports tl_menu.
    missingId: {
      id = R.id.tl_menu;
      TabLayout tlMenu = ViewBindings.findChildViewById(rootView, id);
      if (tlMenu == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentSiteHomeBinding((LinearLayout) rootView, tlMenu, vpContent);
    }
    // id still holds the failed lookup. With tl_menu present and vp_content absent, the message
    // ends in id/vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
