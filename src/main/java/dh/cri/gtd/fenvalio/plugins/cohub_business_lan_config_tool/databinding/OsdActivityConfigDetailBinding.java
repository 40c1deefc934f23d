/*
 * Binds a RelativeLayout screen whose only looked-up child is a FragmentContainerView, and also
 * exposes the root as osdActivityConfigRoot. bind finds the container by ID and builds the binding
 * if it is present; otherwise it throws an exception naming the missing ID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdActivityConfigDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  @NonNull
  public final RelativeLayout osdActivityConfigRoot;

  private OsdActivityConfigDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentMain,
      @NonNull RelativeLayout osdActivityConfigRoot) {
    this.rootView = rootView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
    this.osdActivityConfigRoot = osdActivityConfigRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdActivityConfigDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdActivityConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; if attachToParent is true the view is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.osdActivityConfigDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdActivityConfigDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this one lookup can fail, so any missing-view exception thrown by this method names
      // ViewIds.navHostFragmentContentMain.
      id = ViewIds.navHostFragmentContentMain;
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a wrong root type shows up as ClassCastException
      // only once the container has been found. osdActivityConfigRoot and rootView end up as the
      // same object.
      RelativeLayout osdActivityConfigRoot = (RelativeLayout) rootView;

      return new OsdActivityConfigDetailBinding((RelativeLayout) rootView,
          navHostFragmentContentMain, osdActivityConfigRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
