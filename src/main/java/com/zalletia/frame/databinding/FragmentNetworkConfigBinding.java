/*
 * Wraps the fragment_network_config layout in a typed holder. inflate builds the view tree and
 * passes its root to bind. bind finds the container frame and the titleContainer
 * FragmentContainerView below a LinearLayout root and keeps them in final fields, so callers skip
 * repeated id lookups. If either child is missing, binding stops with a NullPointerException that
 * names its resource id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class FragmentNetworkConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView titleContainer;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every field only
   * after all lookups succeed.
   */
  private FragmentNetworkConfigBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FragmentContainerView titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can shape the root's layout parameters; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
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

      // This cast throws ClassCastException, not NullPointerException, when the layout root is not
      // a LinearLayout.
      return new FragmentNetworkConfigBinding((LinearLayout) rootView, container, titleContainer);
    }
    // id still holds the last id tried. If container is found but titleContainer is not, the
    // message names titleContainer in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
