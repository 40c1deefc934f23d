/*
 * Gives typed access to the views of the AI search result screen so code can reach them without
 * its own lookups. Both inflate overloads build the view tree from the layout and pass it to bind.
 * bind looks up twelve required children by their com.zalletia.R ids in a fixed order and builds
 * the instance only when all are found. The first id that finds nothing ends the lookups and is
 * reported in a NullPointerException. getRoot hands back the same LinearLayout that bind received,
 * for the caller to display.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the smb_device_set_ai_search_result_activity layout (what the data-binding tools write for it). */
public final class SmbDeviceSetAiSearchResultActivityBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.LinearLayout searchHeader;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.ImageView voiceButton;

  @NonNull
  public final android.widget.TextView searchButton;

  /**
   * The module's own view class; because the generic lookup result is assigned to this type, a
   * view of another class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imageList;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.ImageView cardModeButton;

  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.TextView errorText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultList;

  /**
   * Private, and called only from bind after every lookup succeeded, so none of the fields is ever
   * null.
   */
  private SmbDeviceSetAiSearchResultActivityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull android.widget.LinearLayout searchHeader, @NonNull android.widget.EditText searchInput, @NonNull android.widget.ImageView voiceButton, @NonNull android.widget.TextView searchButton, @NonNull com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView, @NonNull androidx.recyclerview.widget.RecyclerView imageList, @NonNull android.widget.TextView timeText, @NonNull android.widget.ImageView cardModeButton, @NonNull android.widget.TextView progressText, @NonNull android.widget.TextView errorText, @NonNull androidx.recyclerview.widget.RecyclerView resultList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchHeader = searchHeader;
    this.searchInput = searchInput;
    this.voiceButton = voiceButton;
    this.searchButton = searchButton;
    this.waveformView = waveformView;
    this.imageList = imageList;
    this.timeText = timeText;
    this.cardModeButton = cardModeButton;
    this.progressText = progressText;
    this.errorText = errorText;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetAiSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetAiSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, using parent only to
    // build its layout parameters; attaching by hand afterwards keeps bind working on that root.
    View root = inflater.inflate(com.zalletia.R.layout.smb_device_set_ai_search_result_activity, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetAiSearchResultActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = com.zalletia.R.id.backButton;
      // findChildViewById searches only below the root's direct children, so the root itself is
      // never matched; a root that is not a ViewGroup makes every lookup fail, with backButton
      // reported first.
      android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.searchHeader;
      android.widget.LinearLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = com.zalletia.R.id.searchInput;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = com.zalletia.R.id.voiceButton;
      android.widget.ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.searchButton;
      android.widget.TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.waveformView;
      com.ralrevel.device_set.ui.activity.aisearch.AISpeechWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = com.zalletia.R.id.imageList;
      androidx.recyclerview.widget.RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = com.zalletia.R.id.timeText;
      android.widget.TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.zalletia.R.id.cardModeButton;
      android.widget.ImageView cardModeButton = ViewBindings.findChildViewById(rootView, id);
      if (cardModeButton == null) {
        break missingId;
      }

      id = com.zalletia.R.id.progressText;
      android.widget.TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = com.zalletia.R.id.errorText;
      android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = com.zalletia.R.id.resultList;
      androidx.recyclerview.widget.RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is handed a root that is not a LinearLayout but still
      // contains all twelve ids.
      return new SmbDeviceSetAiSearchResultActivityBinding((android.widget.LinearLayout) rootView, backButton, searchHeader, searchInput, voiceButton, searchButton, waveformView, imageList, timeText, cardModeButton, progressText, errorText, resultList);
    }
    // getResourceName turns the int id into its package:type/entry name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
