/*
 * View binding for a form layout with a LinearLayout root holding 25 required children: three
 * ClearPasswordEditText fields, one PwdStrengthBar, two nested LinearLayouts, six RelativeLayout
 * rows and thirteen TextViews. The inflate overloads create the layout and delegate to bind. bind
 * resolves every child by id in a fixed order and throws on the first one missing, so a binding
 * object only exists with every field set. Callers then reach the widgets directly through the
 * public final fields.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.ClearPasswordEditText;
import com.mm.android.care.common.widget.PwdStrengthBar;

public final class CareAddDetectorNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearPasswordEditText, like the two password fields, so the layout must declare that
   * widget class (or a subclass) for this id.
   */
  @NonNull
  public final ClearPasswordEditText deviceEditName;

  @NonNull
  public final TextView deviceEditNameTitle;

  @NonNull
  public final ClearPasswordEditText deviceEditPassword;

  @NonNull
  public final ClearPasswordEditText deviceEditPasswordConfirm;

  @NonNull
  public final TextView deviceEditPasswordConfirmTitle;

  @NonNull
  public final TextView deviceEditPasswordTitle;

  @NonNull
  public final TextView deviceEditSn;

  @NonNull
  public final TextView deviceEditUserName;

  @NonNull
  public final TextView deviceEditUserNameTitle;

  /**
   * The custom PwdStrengthBar at device_new_pwd_strength follows the same rule: any other widget
   * class at that id makes bind throw ClassCastException.
   */
  @NonNull
  public final PwdStrengthBar deviceNewPwdStrength;

  @NonNull
  public final TextView deviceRoom;

  @NonNull
  public final TextView deviceTvSn;

  /**
   * llBottom and llContent are nested layouts found by id. They are distinct from rootView, the
   * outer LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The six Row fields are RelativeLayouts resolved by their own ids, separately from the
   * TextViews and edit fields with similar names. Changing one does not change the other.
   */
  @NonNull
  public final RelativeLayout passwordConfirmRow;

  @NonNull
  public final RelativeLayout passwordRow;

  @NonNull
  public final TextView pedInitTip;

  @NonNull
  public final RelativeLayout registerModeRow;

  @NonNull
  public final TextView registerModeText;

  @NonNull
  public final RelativeLayout roomRow;

  @NonNull
  public final RelativeLayout snRow;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final RelativeLayout usernameRow;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private CareAddDetectorNetBinding(@NonNull LinearLayout rootView,
      @NonNull ClearPasswordEditText deviceEditName, @NonNull TextView deviceEditNameTitle,
      @NonNull ClearPasswordEditText deviceEditPassword,
      @NonNull ClearPasswordEditText deviceEditPasswordConfirm,
      @NonNull TextView deviceEditPasswordConfirmTitle, @NonNull TextView deviceEditPasswordTitle,
      @NonNull TextView deviceEditSn, @NonNull TextView deviceEditUserName,
      @NonNull TextView deviceEditUserNameTitle, @NonNull PwdStrengthBar deviceNewPwdStrength,
      @NonNull TextView deviceRoom, @NonNull TextView deviceTvSn, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout passwordConfirmRow,
      @NonNull RelativeLayout passwordRow, @NonNull TextView pedInitTip,
      @NonNull RelativeLayout registerModeRow, @NonNull TextView registerModeText,
      @NonNull RelativeLayout roomRow, @NonNull RelativeLayout snRow, @NonNull TextView textType,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvNext,
      @NonNull RelativeLayout usernameRow) {
    // Fields are final and set once, so the binding stays tied to the view tree it was built from.
    this.rootView = rootView;
    this.deviceEditName = deviceEditName;
    this.deviceEditNameTitle = deviceEditNameTitle;
    this.deviceEditPassword = deviceEditPassword;
    this.deviceEditPasswordConfirm = deviceEditPasswordConfirm;
    this.deviceEditPasswordConfirmTitle = deviceEditPasswordConfirmTitle;
    this.deviceEditPasswordTitle = deviceEditPasswordTitle;
    this.deviceEditSn = deviceEditSn;
    this.deviceEditUserName = deviceEditUserName;
    this.deviceEditUserNameTitle = deviceEditUserNameTitle;
    this.deviceNewPwdStrength = deviceNewPwdStrength;
    this.deviceRoom = deviceRoom;
    this.deviceTvSn = deviceTvSn;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.passwordConfirmRow = passwordConfirmRow;
    this.passwordRow = passwordRow;
    this.pedInitTip = pedInitTip;
    this.registerModeRow = registerModeRow;
    this.registerModeText = registerModeText;
    this.roomRow = roomRow;
    this.snRow = snRow;
    this.textType = textType;
    this.tvAreaTitle = tvAreaTitle;
    this.tvNext = tvNext;
    this.usernameRow = usernameRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static CareAddDetectorNetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareAddDetectorNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout parameters from parent while
    // still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.care_add_detector_net, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAddDetectorNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_edit_name;
      // findChildViewById searches the views below rootView, not rootView itself. Its return type
      // is inferred from the variable, so a widget of another class at this id fails with
      // ClassCastException rather than the missing-view error.
      ClearPasswordEditText deviceEditName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditName == null) {
        break missingId;
      }

      id = R.id.device_edit_name_title;
      TextView deviceEditNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditNameTitle == null) {
        break missingId;
      }

      id = R.id.device_edit_password;
      ClearPasswordEditText deviceEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditPassword == null) {
        break missingId;
      }

      id = R.id.device_edit_password_confirm;
      ClearPasswordEditText deviceEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.device_edit_password_confirm_title;
      TextView deviceEditPasswordConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditPasswordConfirmTitle == null) {
        break missingId;
      }

      id = R.id.device_edit_password_title;
      TextView deviceEditPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditPasswordTitle == null) {
        break missingId;
      }

      id = R.id.device_edit_sn;
      TextView deviceEditSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditSn == null) {
        break missingId;
      }

      id = R.id.device_edit_user_name;
      TextView deviceEditUserName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditUserName == null) {
        break missingId;
      }

      id = R.id.device_edit_user_name_title;
      TextView deviceEditUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditUserNameTitle == null) {
        break missingId;
      }

      id = R.id.device_new_pwd_strength;
      PwdStrengthBar deviceNewPwdStrength = ViewBindings.findChildViewById(rootView, id);
      if (deviceNewPwdStrength == null) {
        break missingId;
      }

      id = R.id.device_room;
      TextView deviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (deviceRoom == null) {
        break missingId;
      }

      id = R.id.device_tv_sn;
      TextView deviceTvSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvSn == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name. When several views are absent, only the
      // first one in that order is reported.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // password_confirm_row is checked before password_row, so a layout missing both reports
      // password_confirm_row.
      id = R.id.password_confirm_row;
      RelativeLayout passwordConfirmRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmRow == null) {
        break missingId;
      }

      id = R.id.password_row;
      RelativeLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.ped_init_tip;
      TextView pedInitTip = ViewBindings.findChildViewById(rootView, id);
      if (pedInitTip == null) {
        break missingId;
      }

      id = R.id.register_mode_row;
      RelativeLayout registerModeRow = ViewBindings.findChildViewById(rootView, id);
      if (registerModeRow == null) {
        break missingId;
      }

      id = R.id.register_mode_text;
      TextView registerModeText = ViewBindings.findChildViewById(rootView, id);
      if (registerModeText == null) {
        break missingId;
      }

      id = R.id.room_row;
      RelativeLayout roomRow = ViewBindings.findChildViewById(rootView, id);
      if (roomRow == null) {
        break missingId;
      }

      id = R.id.sn_row;
      RelativeLayout snRow = ViewBindings.findChildViewById(rootView, id);
      if (snRow == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.username_row;
      RelativeLayout usernameRow = ViewBindings.findChildViewById(rootView, id);
      if (usernameRow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbours share a type
      // (TextView, RelativeLayout), so a swap would still compile and bind views to the wrong
      // fields.
      return new CareAddDetectorNetBinding((LinearLayout) rootView, deviceEditName,
          deviceEditNameTitle, deviceEditPassword, deviceEditPasswordConfirm,
          deviceEditPasswordConfirmTitle, deviceEditPasswordTitle, deviceEditSn,
          deviceEditUserName, deviceEditUserNameTitle, deviceNewPwdStrength, deviceRoom,
          deviceTvSn, llBottom, llContent, passwordConfirmRow, passwordRow, pedInitTip,
          registerModeRow, registerModeText, roomRow, snRow, textType, tvAreaTitle, tvNext,
          usernameRow);
    }
    // Reached only through a break, with id still holding the failing lookup. For example, if only
    // tv_next is absent, the message names R.id.tv_next's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
