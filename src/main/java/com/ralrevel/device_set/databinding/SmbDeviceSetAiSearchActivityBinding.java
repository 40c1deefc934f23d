/*
 * Ties the smb_device_set_ai_search_activity layout to typed fields. inflate builds the view tree,
 * and bind finds the seven child views by id and hands them, with the root, to the private
 * constructor. bind is the only way to make an instance, and it throws rather than return one with
 * a view missing, so every public field is non-null once construction succeeds. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the smb_device_set_ai_search_activity layout (what the data-binding tools write for it). */
public final class SmbDeviceSetAiSearchActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.TextView searchButton;

  @NonNull
  public final android.widget.ImageView voiceButton;

  @NonNull
  public final android.widget.ImageView photoButton;

  /**
   * The field's type is the custom waveform view, so the layout's view with this id must be that
   * class or a subclass, or the assignment in bind fails at runtime with a ClassCastException.
   */
  @NonNull
  public final com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView;

  @NonNull
  public final android.widget.FrameLayout historyContainer;

  private SmbDeviceSetAiSearchActivityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull android.widget.EditText searchInput, @NonNull android.widget.TextView searchButton, @NonNull android.widget.ImageView voiceButton, @NonNull android.widget.ImageView photoButton, @NonNull com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView, @NonNull android.widget.FrameLayout historyContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.voiceButton = voiceButton;
    this.photoButton = photoButton;
    this.waveformView = waveformView;
    this.historyContainer = historyContainer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static SmbDeviceSetAiSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetAiSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root's layout params are built for parent, then adds
    // the root by hand only when attachToParent is set; in that case parent must not be null.
    View root = inflater.inflate(com.zalletia.R.layout.smb_device_set_ai_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetAiSearchActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the missing one. For example, if photoButton is absent, the four views before it are found
    // and id is R.id.photoButton when the exception is built.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with one break
    // instead of repeating the throw.
    missingId: {
      id = com.zalletia.R.id.backButton;
      android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.searchInput;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = com.zalletia.R.id.searchButton;
      android.widget.TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.voiceButton;
      android.widget.ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.photoButton;
      android.widget.ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.waveformView;
      com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = com.zalletia.R.id.historyContainer;
      android.widget.FrameLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws if the layout's root is not a
      // LinearLayout.
      return new SmbDeviceSetAiSearchActivityBinding((android.widget.LinearLayout) rootView, backButton, searchInput, searchButton, voiceButton, photoButton, waveformView, historyContainer);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
