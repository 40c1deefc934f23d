/*
 * Holds references to the views of activity_remote_log_config, whose layout and ids come from
 * com.zalletia.R. Inflating goes through bind, which looks up the title include, the tip text and
 * the three DHBasicTextView rows, and throws if any one of them is absent. The title include's
 * root is not stored as a plain view. It is wrapped in a DeviceModuleTitleBinding, so its inner
 * views are reached through titleBinding.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;
import com.zalletia.R;

/**
 * Binding of the remote log config screen's layout: the title bar (an include of the device
 * module's title), the collecting tip and the log switch, period and channel rows.
 */
public final class ActivityRemoteLogConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceModuleTitleBinding titleBinding;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final DHBasicTextView logSettingsItem;

  @NonNull
  public final DHBasicTextView periodItem;

  @NonNull
  public final DHBasicTextView channelItem;

  private ActivityRemoteLogConfigBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceModuleTitleBinding titleBinding, @NonNull TextView tipView,
      @NonNull DHBasicTextView logSettingsItem, @NonNull DHBasicTextView periodItem,
      @NonNull DHBasicTextView channelItem) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.tipView = tipView;
    this.logSettingsItem = logSettingsItem;
    this.periodItem = periodItem;
    this.channelItem = channelItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteLogConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteLogConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only lends its layout params. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_remote_log_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteLogConfigBinding bind(@NonNull View rootView) {
    // All five lookups run before any check, so the exception message does not say which view was
    // absent. id holds only the title's id here.
    int id = R.id.title_binding;
    View titleBinding = ViewBindings.findChildViewById(rootView, id);
    TextView tipView = ViewBindings.findChildViewById(rootView, R.id.tip_view);
    DHBasicTextView logSettingsItem = ViewBindings.findChildViewById(rootView, R.id.log_settings_item);
    DHBasicTextView periodItem = ViewBindings.findChildViewById(rootView, R.id.period_item);
    DHBasicTextView channelItem = ViewBindings.findChildViewById(rootView, R.id.channel_item);
    if (titleBinding == null || tipView == null || logSettingsItem == null || periodItem == null
        || channelItem == null) {
      throw new NullPointerException("Missing required view in activity_remote_log_config");
    }
    // The root is cast to LinearLayout, so bind must get this layout's own root; a root of another
    // type throws ClassCastException.
    return new ActivityRemoteLogConfigBinding((LinearLayout) rootView,
        DeviceModuleTitleBinding.bind(titleBinding), tipView, logSettingsItem, periodItem,
        channelItem);
  }
}
