/*
 * Wraps the fragment_home_videos layout, whose root view is itself a RecyclerView. Because of
 * that, bind has no children to look up and only casts the root.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalletia.frame.R;

public final class FragmentHomeVideosBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvVideo;

  private FragmentHomeVideosBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvVideo) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideosBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" before the cast,
    // instead of failing later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvVideo and rootView are the same object. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView rvVideo = (RecyclerView) rootView;

    return new FragmentHomeVideosBinding((RecyclerView) rootView, rvVideo);
  }
}
