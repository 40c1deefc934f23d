/*
 * Gives typed access to the fragment_care_statistic layout: a LinearLayout root with an anchor
 * Space, a FrameLayout container and a FragmentContainerView. bind checks the three IDs in order
 * and returns a binding only when all are present. At the first absent ID it throws
 * NullPointerException, whose message carries that ID's resource name.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

/**
 * Implements ViewBinding, so code written against that interface can hold it and reach the root
 * through getRoot.
 */
public final class FragmentCareStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView titleContainer;

  private FragmentCareStatisticBinding(@NonNull LinearLayout rootView, @NonNull Space anchor,
      @NonNull FrameLayout container, @NonNull FragmentContainerView titleContainer) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.container = container;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the inflated root is what reaches bind; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_care_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareStatisticBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // If anchor is missing, the block is left at once with id set to R.id.anchor, and container
    // and titleContainer are never looked up.
    missingId: {
      id = R.id.anchor;
      Space anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FragmentContainerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though all
      // three children were found.
      return new FragmentCareStatisticBinding((LinearLayout) rootView, anchor, container,
          titleContainer);
    }
    // The message uses the name of the ID held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
