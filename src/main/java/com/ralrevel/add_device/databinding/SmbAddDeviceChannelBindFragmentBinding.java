/*
 * Binds the channel-binding fragment layout: a ConstraintLayout root with three container views, a
 * done Button, two RecyclerViews and three count or label TextViews. inflate creates the tree and
 * passes it to bind. bind resolves all nine children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 * Callers then reach each view directly through its public final field.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_channel_bind_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceChannelBindFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any element with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final View loadingLayout;

  /**
   * rvChannel and rvFailChannel are two separate RecyclerViews, each found by its own id and held
   * in its own field.
   */
  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvFailChannel;

  @NonNull
  public final View successLayout;

  @NonNull
  public final TextView tvBindCount;

  @NonNull
  public final TextView tvFailCount;

  @NonNull
  public final TextView tvLinkChannel;

  private SmbAddDeviceChannelBindFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLayout, @NonNull Button btnDone, @NonNull View loadingLayout, @NonNull RecyclerView rvChannel, @NonNull RecyclerView rvFailChannel, @NonNull View successLayout, @NonNull TextView tvBindCount, @NonNull TextView tvFailCount, @NonNull TextView tvLinkChannel) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDone = btnDone;
    this.loadingLayout = loadingLayout;
    this.rvChannel = rvChannel;
    this.rvFailChannel = rvFailChannel;
    this.successLayout = successLayout;
    this.tvBindCount = tvBindCount;
    this.tvFailCount = tvFailCount;
    this.tvLinkChannel = tvLinkChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceChannelBindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceChannelBindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root, so the inflater returns the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.smb_add_device_channel_bind_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceChannelBindFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets the reported id: bottomLayout, btnDone, loadingLayout, rvChannel,
      // rvFailChannel, successLayout, tvBindCount, tvFailCount, then tvLinkChannel. For example,
      // if rvChannel and tvFailCount are both absent, the message names rvChannel.
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      // A view with this id that is not a RecyclerView makes the assignment throw a
      // ClassCastException rather than break.
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rvFailChannel;
      RecyclerView rvFailChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvFailChannel == null) {
        break missingId;
      }

      id = R.id.successLayout;
      View successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.tvBindCount;
      TextView tvBindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCount == null) {
        break missingId;
      }

      id = R.id.tvFailCount;
      TextView tvFailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailCount == null) {
        break missingId;
      }

      // The final check; passing it means every one of the nine lookups returned non-null.
      id = R.id.tvLinkChannel;
      TextView tvLinkChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChannel == null) {
        break missingId;
      }

      // The root is cast unchecked, so a top element other than ConstraintLayout throws a
      // ClassCastException here.
      return new SmbAddDeviceChannelBindFragmentBinding((ConstraintLayout) rootView, bottomLayout, btnDone, loadingLayout, rvChannel, rvFailChannel, successLayout, tvBindCount, tvFailCount, tvLinkChannel);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
