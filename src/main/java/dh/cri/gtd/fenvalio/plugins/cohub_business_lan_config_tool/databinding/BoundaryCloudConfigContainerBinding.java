/*
 * Binds the cloud config page and looks up its two required child views by ID, failing fast if
 * either is missing. inflate builds the view tree without attaching it, optionally adds it to the
 * parent, then hands the root to bind, which does the lookups.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the boundary cloud config page: the outer layout that closes the page when tapped
 * and the card that holds the Flutter container.
 */
public final class BoundaryCloudConfigContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View boundaryCloudConfigContainer;

  @NonNull
  public final View cloudConfigLayout;

  private BoundaryCloudConfigContainerBinding(@NonNull View rootView,
      @NonNull View boundaryCloudConfigContainer, @NonNull View cloudConfigLayout) {
    this.rootView = rootView;
    this.boundaryCloudConfigContainer = boundaryCloudConfigContainer;
    this.cloudConfigLayout = cloudConfigLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryCloudConfigContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.zalletia.R.layout.boundary_cloud_config_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryCloudConfigContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sits inside this labeled block. Breaking out leaves id holding the ID that was
    // not found, so the exception below names exactly that view.
    missingId: {
      id = com.zalletia.R.id.boundaryCloudConfigContainer;
      View boundaryCloudConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (boundaryCloudConfigContainer == null) {
        break missingId;
      }
      id = com.zalletia.R.id.cloudConfigLayout;
      View cloudConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudConfigLayout == null) {
        break missingId;
      }
      // This is reached only when both lookups found a view, so both public fields are non-null.
      return new BoundaryCloudConfigContainerBinding(rootView, boundaryCloudConfigContainer,
          cloudConfigLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, if
    // boundaryCloudConfigContainer is found but cloudConfigLayout is not, the message names
    // cloudConfigLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
