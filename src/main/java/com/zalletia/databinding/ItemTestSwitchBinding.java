/*
 * Binds item_test_switch, a LinearLayout row with a required SwitchCompat and a required text
 * view. bind checks the switch first and then the name. It builds the binding only after both
 * lookups succeed, and otherwise throws a NullPointerException naming the view that failed.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.R;

public final class ItemTestSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat testSwitchBtn;

  @NonNull
  public final AppCompatTextView testSwitchName;

  private ItemTestSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat testSwitchBtn,
      @NonNull AppCompatTextView testSwitchName) {
    this.rootView = rootView;
    this.testSwitchBtn = testSwitchBtn;
    this.testSwitchName = testSwitchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout attributes are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_test_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the exception names whichever view failed first. If
    // both views are absent, the message names test_switch_btn, because the name lookup is never
    // reached.
    missingId: {
      id = R.id.test_switch_btn;
      SwitchCompat testSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSwitchBtn == null) {
        break missingId;
      }

      id = R.id.test_switch_name;
      AppCompatTextView testSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (testSwitchName == null) {
        break missingId;
      }

      // Construction happens only after both lookups succeed, so the public fields are never null.
      return new ItemTestSwitchBinding((LinearLayout) rootView, testSwitchBtn, testSwitchName);
    }
    // Reached only through a break, with id still set to the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
