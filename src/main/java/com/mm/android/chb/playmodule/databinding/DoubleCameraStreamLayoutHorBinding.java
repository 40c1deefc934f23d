/*
 * Binds a view tree whose root LinearLayout also serves as the content layout. bind finds an image
 * and a RecyclerView by id, and the root itself fills both rootView and contentLayout. A missing
 * child ends the lookup with a NullPointerException naming its id. There is no inflate method, so
 * callers must inflate the layout before calling bind.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class DoubleCameraStreamLayoutHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DoubleCameraStreamLayoutHorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleCameraStreamLayoutHorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = IdRes2.stream_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No id lookup happens here: the root is reused as contentLayout, so this step can never
      // break, and id still holds stream_image.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = IdRes2.stream_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and contentLayout end up as the same object, so changes made through either field
      // affect one view.
      return new DoubleCameraStreamLayoutHorBinding((LinearLayout) rootView, imageView,
          contentLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
