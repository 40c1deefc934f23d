/*
 * Binds the loading layout: a RelativeLayout root with one DefaultButtonLoading child from an
 * external widget library. The inflate overloads create the tree and call bind, which finds that
 * child or throws naming its id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.jaltenia.widgets.DefaultButtonLoading;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultButtonLoading buttonLoading;

  private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultButtonLoading buttonLoading) {
    this.rootView = rootView;
    this.buttonLoading = buttonLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned View is this layout's root; attaching
    // by hand needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.button_loading;
      // The cast requires DefaultButtonLoading or a subclass at button_loading; a null result
      // leaves the block instead.
      DefaultButtonLoading buttonLoading =
          (DefaultButtonLoading) ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      // Only the root cast remains, and it needs a RelativeLayout.
      return new LayoutLoadingBinding((RelativeLayout) rootView, buttonLoading);
    }
    // The single lookup is the only one that sets id, so the message names button_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
