/*
 * Builds typed access to the fragment_unsupport layout: both inflate overloads end in bind, which
 * finds three children under the root and keeps them with it. getRoot returns the same
 * ConstraintLayout that bind cast, for use as the fragment's content view. If a child is absent,
 * no binding is made and a NullPointerException names the missing id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class FragmentUnsupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final ImageView ivUnSupport;

  @NonNull
  public final FragmentContainerView titleContainer;

  private FragmentUnsupportBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
      @NonNull ImageView ivUnSupport, @NonNull FragmentContainerView titleContainer) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.ivUnSupport = ivUnSupport;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater uses parent only to build layout params, and
    // attaching happens by hand below; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_unsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsupportBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing child in
    // this order: anchor, iv_un_support, titleContainer.
    missingId: {
      id = R.id.anchor;
      Space anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.iv_un_support;
      ImageView ivUnSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivUnSupport == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentUnsupportBinding((ConstraintLayout) rootView, anchor, ivUnSupport,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
