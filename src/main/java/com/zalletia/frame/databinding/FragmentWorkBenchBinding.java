/*
 * Binds the fragment_work_bench layout, whose FrameLayout root holds a RecyclerView and a
 * LinearLayout, into final fields set once in bind. The inflate overloads inflate the layout and
 * delegate to bind, so every instance comes from that one lookup path.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class FragmentWorkBenchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBench;

  @NonNull
  public final LinearLayout tvNoAbility;

  private FragmentWorkBenchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBench,
      @NonNull LinearLayout tvNoAbility) {
    this.rootView = rootView;
    this.rvBench = rvBench;
    this.tvNoAbility = tvNoAbility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params here, because attach is false; the root is
    // added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_work_bench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBenchBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // If rv_bench is missing, the lookup of tv_no_ability never runs and id still holds rv_bench
    // for the error message.
    missingId: {
      id = R.id.rv_bench;
      RecyclerView rvBench = ViewBindings.findChildViewById(rootView, id);
      if (rvBench == null) {
        break missingId;
      }

      id = R.id.tv_no_ability;
      LinearLayout tvNoAbility = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAbility == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after both children
      // were found.
      return new FragmentWorkBenchBinding((FrameLayout) rootView, rvBench, tvNoAbility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
