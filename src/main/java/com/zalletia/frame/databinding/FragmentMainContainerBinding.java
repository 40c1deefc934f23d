/*
 * Binds the fragment_main_container layout, a LinearLayout root holding a BottomNavigationView and
 * a NoScrollViewPager. The inflate overloads inflate that layout and pass the root to bind. bind
 * requires both children and throws, naming the first missing ID, if either is absent. The two
 * child fields and the root are final, so the binding always refers to one fixed tree.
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

import com.zalletia.frame.R;
import com.zalletia.frame.ui.widgets.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This is the pager found under R.id.viewPager1. Its declared class is NoScrollViewPager, so a
   * plain ViewPager with that ID would fail the cast in bind.
   */
  @NonNull
  public final NoScrollViewPager viewPager1;

  private FragmentMainContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull NoScrollViewPager viewPager1) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Whether the root joins the parent is
    // decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottom navigation is looked up first. If both views are missing, the error names
      // bottomNavigation.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewPager1;
      NoScrollViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both children are found.
      return new FragmentMainContainerBinding((LinearLayout) rootView, bottomNavigation, viewPager1);
    }
    // id holds whichever lookup failed, which getResourceName converts into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
