/*
 * Shows a dialog fragment whose content is either a view a subclass supplies or the common dialog
 * layout. Its primary, secondary, btumpc and skip views get click listeners that each dismiss the
 * dialog first. Subclasses shape the result through createCustomView, isPrimaryActionEnabled and
 * isSecondaryActionEnabled. When shown, the window has no title bar, a transparent background and
 * a fixed size of 800 by 800 pixels.
 */
package com.talberel.jaltenia.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import res.LayoutIds;
import res.ViewIds;

public class HDCommonDialog extends DialogFragment {

  // No action target is ever attached, so this always yields null.
  static ActionTarget getActionTarget(HDCommonDialog dialog) {
    return null;
  }

  /**
   * A non-null view replaces the inflated layout. It must contain views with the primaryButton,
   * secondaryButton, btumpc and skipText IDs, because listeners are set on them without null
   * checks.
   */
  @Nullable
  protected View createCustomView() {
    return null;
  }

  /**
   * Returning true makes a primary click only dismiss the dialog; the default, false, goes on to
   * the action-target path.
   */
  protected boolean isPrimaryActionEnabled() {
    return false;
  }

  /**
   * The secondary button's listener reads this hook under the same rule as the primary one.
   */
  protected boolean isSecondaryActionEnabled() {
    return false;
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = createCustomView();

    if (view == null) {
      view = View.inflate(getContext(), LayoutIds.commonDialog, null);
    }

    AppCompatButton button = view.findViewById(ViewIds.primaryButton);
    AppCompatButton button2 = view.findViewById(ViewIds.secondaryButton);
    view.findViewById(ViewIds.errorMsg);
    AppCompatTextView btumpc = view.findViewById(ViewIds.btumpc);
    AppCompatImageView closedialog = view.findViewById(ViewIds.closeDialog);
    AppCompatTextView popup_title = view.findViewById(ViewIds.popupTitle);
    AppCompatImageView alertdialog_iv_help = view.findViewById(ViewIds.helpIcon);
    AppCompatTextView tv_skip = view.findViewById(ViewIds.skipText);
    AppCompatTextView tv_errormsg = view.findViewById(ViewIds.errorText);
    AppCompatTextView bottomcenter = view.findViewById(ViewIds.bottomCenter);
    LinearLayoutCompat btnlayout = view.findViewById(ViewIds.buttonLayout);
    // Without an attached action target the click handlers end in a NullPointerException.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // dismiss runs first, so the dialog closes whatever the rest of the handler does.
        dismiss();
        if (!isPrimaryActionEnabled()) {
          getActionTarget(HDCommonDialog.this);
          throw null;
        }
      }
    });
    button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (!isSecondaryActionEnabled()) {
          getActionTarget(HDCommonDialog.this);
          throw null;
        }
      }
    });
    btumpc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        getActionTarget(HDCommonDialog.this);
        throw null;
      }
    });
    tv_skip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        getActionTarget(HDCommonDialog.this);
        throw null;
      }
    });
    Dialog dialog = getDialog();
    // getDialog returns null when the fragment is not shown as a dialog, so the title request is
    // guarded.
    if (dialog != null) {
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows in the
    // window.
    window.setBackgroundDrawable(new ColorDrawable(0));
    // The size is in raw pixels, so the share of the screen the dialog covers changes with display
    // density.
    window.setLayout(800, 800);
  }

  private static class ActionTarget {
  }
}
