/*
 * Lets a user grant another account access to a device. The account is typed or scanned as an
 * email or as a phone number with area code, one or more permission groups are chosen, and the
 * send button passes both to the presenter. The presenter, created in initPresenter as a
 * DeviceSharePresenter, reports back through the view callbacks: they fill the list of accounts
 * already shared with, set the share limit, and map failure codes to dialogs or a toast. The
 * fields mAllAddCount and mCurrentAddCount hold the used and allowed share counts that gate
 * sending, and mAddCount decides whether leaving by the back button posts the shared count on
 * EventBus. The area code lives in the shared AreaCodeManager, which is observed while the screen
 * lives and reset to the account's country in onDestroy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ability.SharePresenter;
import ability.ShareFriendView2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSharePresenter;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceSharedDCloudListAdapter;
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.AreaCodeBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.AreaCodeUtilsKt;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.AccountTypeChangeView;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.unifiedapimodule.ProviderManager;

import permission.PermissionHelper2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.weyye.hipermission.PermissionCallback;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Registered with ARouter under this path. The activity handles its own clicks, and as a
 * TextWatcher on the account field it rechecks the send button after every edit.
 */
@Route(path = "/DeviceModule/activity/DeviceAddShareActivity")
public class DeviceAddShareActivity<T extends SharePresenter> extends BaseMvpActivity<T> implements ShareFriendView2, View.OnClickListener, TextWatcher {

    private TextView mShareSend;
    private ClearPasswordEditText mShareCodeEditText;
    private AccountTypeChangeView mAccountTypeChangeView;
    private TextView mAreaCodeText;
    private View mAreaCodeLayout;
    private View mDeviceVideoLayout;
    private View mMediaLayout;
    private ImageView mDeviceVideoImg;
    private ImageView mAlarmImg;
    private ImageView mConfigTerminalImg;
    private ImageView mMediaImg;
    private TextView mTips;
    private RecyclerView mListView;
    private DeviceSharedDCloudListAdapter mListAdapter;
    private View mShareFriendNumberLayout;
    private TextView mTipCount;
    private PopupWindow mGoToCheckPopWindow;
    private ProgressBar mProgressBar;
    private TextView mLimit;
    /**
     * Share limit. It starts at 5 and is replaced by the total passed to updateShareRange; sending
     * is refused once mAllAddCount reaches it.
     */
    private int mCurrentAddCount = 5;
    /**
     * Number of accounts the device is already shared with, taken from the friend list size or
     * from updateShareRange. It is also the value posted on EventBus when leaving by the back
     * button.
     */
    private int mAllAddCount = 0;
    /**
     * Raised by each showShareFriends call and lowered by each showShareResult and
     * updateShareRange call. Only a nonzero value at the back tap posts the share count event.
     */
    private AtomicInteger mAddCount = new AtomicInteger(0);
    /**
     * Rewrites the area code label whenever AreaCodeManager publishes a new AreaCodeBean; it is
     * registered in initData with this activity as owner.
     */
    private Observer<AreaCodeBean> areaCodeObserver;

    /**
     * True when at least one of the four permission icons is selected. The video icon starts
     * selected and gets no click handler here, so only setSelectAll(true) can clear it.
     */
    private boolean isOperatorSelected() {
        return mDeviceVideoImg.isSelected() ||
                mAlarmImg.isSelected() ||
                mConfigTerminalImg.isSelected() ||
                mMediaImg.isSelected();
    }

    /**
     * Joins the permission keys of every selected group by prefixing each key with a comma and
     * then dropping the first character. Example: with video and media selected the builder holds
     * ",realtime,videoMonitor,localVideoRecord,videoRecord,cloudRecordManage", and the method
     * returns it without the leading comma. With nothing selected it returns "".
     */
    private String buildCurrentSelectedPermission() {
        StringBuilder builder = new StringBuilder();
        if (mDeviceVideoImg.isSelected()) {
            builder.append(",realtime").append(",videoMonitor");
        }
        if (mAlarmImg.isSelected()) {
            builder.append(",alarmMsg").append(",alarmManage");
        }
        if (mConfigTerminalImg.isSelected()) {
            builder.append(",configure").append(",seniorConfigure");
        }
        if (mMediaImg.isSelected()) {
            builder.append(",localVideoRecord").append(",videoRecord").append(",cloudRecordManage");
        }
        // The guard keeps substring(1) from throwing StringIndexOutOfBoundsException on an empty
        // builder.
        if (!TextUtils.isEmpty(builder)) {
            return builder.substring(1);
        }
        return builder.toString();
    }

    /**
     * Despite its name, this fills coordinates relative to the activity window through
     * getLocationInWindow; index 0 is x and index 1 is y.
     */
    private int[] getLocationOnScreen(View view) {
        int[] locs = new int[2];
        view.getLocationInWindow(locs);
        return locs;
    }

    /**
     * Returns true when the space below the anchor is too small for the popup, meaning it must
     * open above. Example: a screen height of 2000, an anchor top of 1700 and an anchor height of
     * 100 leave 200 pixels, so a popup measuring 300 gives true.
     */
    private boolean shouldShowPopupAbove(View anchorView, View popupView) {
        int[] btnLoc = getLocationOnScreen(anchorView);
        int btnH = anchorView.getHeight();
        int btnY = btnLoc[1];

        int screenH = DisplayUtil.getScreenHeight(this);
        // Measuring with 0, 0 (an unspecified spec) gives the popup's natural height before it is
        // shown. showFriendPopup later reads the same getMeasuredHeight, so this measure call has
        // to run first.
        popupView.measure(0, 0);
        int popupH = popupView.getMeasuredHeight();

        return screenH - btnY - btnH < popupH;
    }

    /**
     * Called by AccountTypeChangeView whenever the user switches between email and phone.
     */
    private void onAccountTypeChanged(String accountType) {
        updateAccountTypeViews(accountType);
    }

    /**
     * Opens the area code picker seeded with the code currently shown. The label itself is
     * rewritten only by areaCodeObserver.
     */
    private void launchAreaCodePicker(View view) {
        AreaCodeUtilsKt.launchAreaCodeActivity(this,
                AreaCodeUtilsKt.wrapAreaCode(mAreaCodeText.getText().toString()),
                "select_area_code", false);
    }

    /**
     * Shown for failure code -1 when the country selection flag is set. It is not cancelable, so
     * back presses and outside taps do not close it.
     */
    private void showUpdateTipDialog() {
        UpdateTipDialog confirmDialog = new UpdateTipDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), "UpdateTipDialog");
    }

    /**
     * Shown for failure code 1 when the country selection flag is set. The positive button opens
     * the upgrade screen supplied by the main provider, and the negative button only dismisses.
     */
    private void showUpgradeDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringRes2.common_tip));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setMessage(StringRes2.share_upgrade_message)
                .setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(StringRes2.common_upgrade, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        goToActivity(ProviderManager.getDMSSMainProvider().getUniUpgradePlatformActivity());
                    }
                }).show();
    }

    /**
     * Builds a fresh popup menu for the tapped friend row and places it below the row, or above it
     * when shouldShowPopupAbove finds too little room. The arrow views are toggled so the arrow
     * points at the row. The window is dimmed to 0.7 while the popup is open, and the dismiss
     * listener restores full opacity.
     */
    private void showFriendPopup(final View anchor, final ShareFriendInfo shareFriendInfo) {
        // A new PopupWindow replaces the field on every tap; it spans the full width and is sized
        // to its content.
        mGoToCheckPopWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(ResourceIds2.popup_share_friend_menu, null);
        mGoToCheckPopWindow.setContentView(view);
        // The transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the popup dismiss it.
        mGoToCheckPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mGoToCheckPopWindow.setOutsideTouchable(true);
        mGoToCheckPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        view.findViewById(ResourceIds.popup_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoToCheckPopWindow.dismiss();
                // Dismissing before the presenter call restores the window alpha through the
                // dismiss listener, whatever the presenter does next.
                mPresenter.shareToFriend(shareFriendInfo);
            }
        });
        View bindingCloud = view.findViewById(ResourceIds.popup_binding_cloud);
        bindingCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        View cloudBindingTips = view.findViewById(ResourceIds.popup_binding_cloud_tips);
        // The cloud binding entry and its tip appear only when the device, its cloud device and a
        // device type of 11 are all present. A null anywhere along the chain hides both.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 11) {
            bindingCloud.setVisibility(View.VISIBLE);
            cloudBindingTips.setVisibility(View.VISIBLE);
        } else {
            bindingCloud.setVisibility(View.GONE);
            cloudBindingTips.setVisibility(View.GONE);
        }

        int[] location = getLocationOnScreen(anchor);
        final int x = location[0];
        int y = location[1];
        setWindowAlpha(0.7f);
        // Above: the popup's top is set to the anchor's y minus the popup height, so its bottom
        // touches the anchor's top. For example, an anchor at y 1700 and a popup height of 300 put
        // the popup at y 1400, with the bottom arrow showing.
        if (shouldShowPopupAbove(anchor, view)) {
            view.findViewById(ResourceIds.popup_arrow_top).setVisibility(View.GONE);
            view.findViewById(ResourceIds.popup_arrow_bottom).setVisibility(View.VISIBLE);
            mGoToCheckPopWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y - view.getMeasuredHeight());
        } else {
            // Below: the popup drops under the anchor, shifted up by 7dp, and the top arrow is
            // shown.
            mGoToCheckPopWindow.showAsDropDown(anchor, 0, -UIUtils.dip2px(this, 7f));
            view.findViewById(ResourceIds.popup_arrow_top).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds.popup_arrow_bottom).setVisibility(View.GONE);
        }
    }

    /**
     * Shown for failure code 3; a single confirm button dismisses it.
     */
    private void showInvalidAccountDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringRes2.common_tip));
        builder.setMessage(getResources().getString(StringRes2.share_invalid_account_message));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shown for failure code 2, with the same single confirm button as the invalid account dialog.
     */
    private void showWarningDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringRes2.common_tip));
        builder.setMessage(getResources().getString(StringRes2.share_warning_message));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show(true);
    }

    /**
     * Shows the area code views for "phone" and hides them for "email"; any other type leaves
     * their visibility unchanged. The edit text is invalidated first so that it redraws for the
     * new type.
     */
    private void updateAccountTypeViews(String type) {
        mShareCodeEditText.postInvalidate();
        if ("email".equals(type)) {
            mAreaCodeText.setVisibility(View.GONE);
            mAreaCodeLayout.setVisibility(View.GONE);
        } else if ("phone".equals(type)) {
            mAreaCodeText.setVisibility(View.VISIBLE);
            mAreaCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The send button is enabled and fully opaque only when the trimmed account text is non-empty
     * and at least one permission is selected; otherwise it is disabled and half transparent.
     * Example: an input of three spaces trims to length 0, so the button stays disabled.
     */
    private void updateSubmitButton() {
        if (mShareCodeEditText.getText().toString().trim().length() != 0 && isOperatorSelected()) {
            mShareSend.setEnabled(true);
            mShareSend.setAlpha(1.0f);
        } else {
            mShareSend.setEnabled(false);
            mShareSend.setAlpha(0.5f);
        }
    }

    /**
     * Needs mPresenter from initPresenter. The intent is handed to it, sharing is enabled, and the
     * adapter receives it cast to DeviceSharePresenter, a cast that holds because initPresenter
     * creates that class. Tapping a friend row opens the friend popup.
     */
    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.setShareEnabled(true);
        mListAdapter = new DeviceSharedDCloudListAdapter(ResourceIds2.item_device_shared_friend, (DeviceSharePresenter) mPresenter, new DeviceSharedDCloudListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, ShareFriendInfo shareFriendInfo) {
                showFriendPopup(view, shareFriendInfo);
            }
        });
        // Writes the dialing code of each newly published AreaCodeBean into the label, formatted
        // by appendAreaCode.
        areaCodeObserver = new Observer<AreaCodeBean>() {
            @Override
            public void onChanged(AreaCodeBean areaCodeBean) {
                mAreaCodeText.setText(AreaCodeUtilsKt.appendAreaCode(areaCodeBean.getInternationalDialingCode()));
            }
        };
        AreaCodeManager.INSTANCE.observeAreaCode(this, areaCodeObserver);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_add_share);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T. Every later cast of mPresenter to DeviceSharePresenter depends on
        // this line creating that class.
        mPresenter = (T) new DeviceSharePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView back = (ImageView) findViewById(ResourceIds.title_back);
        back.setOnClickListener(this);
        mShareSend = (TextView) findViewById(ResourceIds.share_send);
        mShareSend.setOnClickListener(this);
        mShareSend.setEnabled(false);  //分享发送按钮初始为不可点击状态
        // Half alpha marks the disabled state, matching what updateSubmitButton sets.
        mShareSend.setAlpha(0.5f);

        mShareCodeEditText = (ClearPasswordEditText) findViewById(ResourceIds.share_account_edit);
        // Account input is capped at 50 characters; the filter drops anything beyond that.
        mShareCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mShareCodeEditText.setHint(getResources().getString(StringRes2.share_account_hint));
        mShareCodeEditText.addTextChangedListener(this);

        mDeviceVideoLayout = findViewById(ResourceIds.device_video_layout);
        mDeviceVideoImg = (ImageView) findViewById(ResourceIds.device_video_check);
        // All four permission groups start selected. The video icon is also faded and gets no
        // click listener, so the user cannot toggle it.
        mDeviceVideoImg.setSelected(true);
        mDeviceVideoImg.setAlpha(0.5f);
        mAlarmImg = (ImageView) findViewById(ResourceIds.alarm_check);
        // When the launch intent's device has a cloud device of type 20, the alarm icon is
        // disabled, faded and left without a click listener. It is still set selected below, so
        // its permissions are always sent.
        if (getIntent().getSerializableExtra("device") != null && ((Device) getIntent().getSerializableExtra("device")).getCloudDevice() != null && ((Device) getIntent().getSerializableExtra("device")).getCloudDevice().getDeviceType() == 20) {
            mAlarmImg.setEnabled(false);
            mAlarmImg.setAlpha(0.5f);
        } else {
            mAlarmImg.setOnClickListener(this);
        }
        mAlarmImg.setSelected(true);
        mConfigTerminalImg = (ImageView) findViewById(ResourceIds.config_terminal_check);
        mConfigTerminalImg.setOnClickListener(this);
        mConfigTerminalImg.setSelected(true);
        mMediaLayout = findViewById(ResourceIds.media_layout);
        mMediaImg = (ImageView) findViewById(ResourceIds.media_check);
        mMediaImg.setOnClickListener(this);
        mMediaImg.setSelected(true);

        mShareFriendNumberLayout = findViewById(ResourceIds.share_friend_number_layout);
        View scanImg = findViewById(ResourceIds.scan_code);
        scanImg.setOnClickListener(this);

        mListView = (RecyclerView) findViewById(ResourceIds.share_friend_list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mTipCount = (TextView) findViewById(ResourceIds.share_friend_count);
        mProgressBar = (ProgressBar) findViewById(ResourceIds.share_friend_progress);
        mTips = (TextView) findViewById(ResourceIds.share_tips);

        mAccountTypeChangeView = (AccountTypeChangeView) findViewById(ResourceIds.account_type_change_view);
        // The switcher is tied to the account edit text, and its type changes reach
        // onAccountTypeChanged through the listener set below.
        mAccountTypeChangeView.setType(AccountTypeChangeView.getIPC_SHARE_TYPE());
        mAccountTypeChangeView.attachEditText(mShareCodeEditText);
        mAreaCodeText = (TextView) findViewById(ResourceIds.area_code_text);
        mAreaCodeLayout = findViewById(ResourceIds.area_code_divider);

        // Method references route switcher changes and area code taps to the private handlers
        // above.
        mAccountTypeChangeView.setAccountTypeChangeListener(this::onAccountTypeChanged);
        mAreaCodeText.setOnClickListener(this::launchAreaCodePicker);
    }

    /**
     * With isVisible true the form resets to email mode: the area code label gets the default
     * display code, the tips are hidden and the account type switcher is shown. With false the
     * area code views and the switcher are hidden and only the tips remain.
     */
    @Override
    public void setEmptyVisible(boolean isVisible) {
        if (isVisible) {

            mAreaCodeText.setText(AreaCodeUtilsKt.getDisplayAreaCode());


            mAccountTypeChangeView.setAccountTypeSelected("email");
            updateAccountTypeViews("email");

            mTips.setVisibility(View.GONE);

            mAreaCodeLayout.setVisibility(View.GONE);

            mAccountTypeChangeView.setVisibility(View.VISIBLE);
        } else {
            mAreaCodeText.setVisibility(View.GONE);
            mAreaCodeLayout.setVisibility(View.GONE);

            mTips.setVisibility(View.VISIBLE);

            mAccountTypeChangeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the true case acts. The media group is hidden and deselected, so its permissions drop
     * out of buildCurrentSelectedPermission; false changes nothing.
     */
    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            mMediaLayout.setVisibility(View.GONE);
            mMediaImg.setSelected(false);
        }
    }

    /**
     * The argument is a View visibility constant passed straight to the friend count layout.
     */
    @Override
    public void showFriendCount(int visible) {
        mShareFriendNumberLayout.setVisibility(visible);

    }

    /**
     * Maps a presenter result code to feedback. Code 2 shows the warning dialog and code 3 the
     * invalid account dialog; codes 1 and -1 show the upgrade and update tip dialogs only when the
     * country selection flag is set. Every other case, including 1 or -1 with the flag clear, ends
     * in the share failed toast.
     */
    @Override
    public void showShareCount(int code) {
        if(code == 1) {
            boolean isCountrySelectD = ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry();
            if (isCountrySelectD) {
                showUpgradeDialog();
                return;
            }
        }
        else if (code == 2) {
            showWarningDialog();
            return;
        }
        else if (code == 3) {
            showInvalidAccountDialog();
            return;
        }
        else if (code == -1) {
            boolean isCountrySelectD = ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry();
            if (isCountrySelectD) {
                showUpdateTipDialog();
                return;
            }
        }
        showToastInfo(StringRes2.share_failed);
    }

    /**
     * True hides the video group and deselects it, which removes realtime and videoMonitor from
     * the sent permissions; false leaves it as it is.
     */
    @Override
    public void setSelectAll(boolean unable) {
        if (unable) {
            mDeviceVideoLayout.setVisibility(View.GONE);
            mDeviceVideoImg.setSelected(false);
        }
    }

    /**
     * Clears the account field after a share result, which also disables the send button through
     * afterTextChanged, and turns sharing off in the presenter.
     */
    @Override
    public void showShareResult(int result, String name, String cloudOrLocal) {
        mAddCount.getAndDecrement();
        mPresenter.setShareEnabled(false);
        mShareCodeEditText.setText("");

    }

    @Override
    public void clearShareList() {
    }

    /**
     * Takes the used count and the limit from the presenter. The label shows both,
     * mCurrentAddCount becomes the limit and mAllAddCount the used count. Example: a count of 5
     * and a total of 5 make the next send tap show the limit toast.
     */
    @Override
    public void updateShareRange(int count, int total) {
        mTipCount.setText(String.format(getString(StringRes2.share_friend_count_format), count, total));
        mCurrentAddCount = total;
        mAllAddCount = count;
        mAddCount.getAndDecrement();
    }

    @Override
    public void showShareProgress(boolean finish) {
    }

    /**
     * Here enabled drives only the progress bar: true shows it and false hides it. The send button
     * itself is untouched.
     */
    @Override
    public void setShareButtonEnabled(boolean enabled) {
        mProgressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the adapter, reattaches it and takes the list size as the used share count. The
     * label uses mCurrentAddCount, which is still the default 5 if updateShareRange has not run,
     * so 2 entries format as 2 and 5.
     */
    @Override
    public void showShareFriends(List<ShareFriendInfo> infoList) {
        mListAdapter.refreshDatas(infoList);
        mListView.setAdapter(mListAdapter);
        mAddCount.getAndIncrement();

        mAllAddCount = infoList.size();
        if (mCurrentAddCount != Integer.MIN_VALUE) {
            mTipCount.setText(String.format(getString(StringRes2.share_friend_count_format), infoList.size(), mCurrentAddCount));
        }
    }

    /**
     * Handles the scanner result requested with code 124. An email selects email mode and fills
     * the field unchanged. Anything else selects phone mode. If the string splits on a single
     * space into exactly two parts, the first part is broadcast as the area code and the second
     * fills the field; for example, "44 7000" gives code 44 and number 7000. Other strings, such
     * as one with two spaces, go into the field whole.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            final String gloabel = "email";
            if (StringHelper.isEmail(result)) {
                mAccountTypeChangeView.selectType(gloabel);
                mShareCodeEditText.setText(result);
                updateAccountTypeViews(gloabel);
            } else {
                final String localPone = "phone";
                String[] res = result.split(" ");
                if (result.contains(" ") && res.length == 2) {
                    mAccountTypeChangeView.selectType(localPone);
                    AreaCodeManager.INSTANCE.broadAreaCodeByCode(res[0]);
                    mShareCodeEditText.setText(res[1]);
                } else {
                    mAccountTypeChangeView.selectType(localPone);
                    mShareCodeEditText.setText(result);
                }
                updateAccountTypeViews(localPone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.title_back) {
            // A nonzero mAddCount posts the current shared count on EventBus before finishing; at
            // zero the activity just closes.
            if (mAddCount.get() != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("device_shared_num", mAllAddCount);
                org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceManagerCommonEvent("device_share_num", bundle));
            }
            finish();
        } else if (viewId == ResourceIds.share_send) { //分享按钮
            // The limit check runs before any input is read. With mAllAddCount at 5 and
            // mCurrentAddCount at 5, only the limit toast appears and nothing is sent.
            if (mAllAddCount >= mCurrentAddCount) {
                Toast.makeText(this, getString(StringRes2.share_limit_reached), Toast.LENGTH_SHORT).show();
                return;
            }
            String shareKey = mShareCodeEditText.getText().toString().trim();
            // The area code is sent only in phone mode, with an empty string in email mode. The
            // permissions are rebuilt from the icon states at the moment of the tap.
            mPresenter.sendShareCode(mAccountTypeChangeView.isSelectPhone(), shareKey, mAccountTypeChangeView.isSelectPhone() ? AreaCodeManager.INSTANCE.getAreaCode() : "", buildCurrentSelectedPermission(), this);
        } else if (viewId == ResourceIds.alarm_check || viewId == ResourceIds.config_terminal_check || viewId == ResourceIds.media_check) { //报警或者配置终端或者媒体资源是否被选中
            // Toggles the tapped permission icon and rechecks the send button. The button turns
            // off once every toggleable group is cleared and video is not selected.
            v.setSelected(!v.isSelected());
            updateSubmitButton();
        } else if (viewId == ResourceIds.scan_code) {

            // Without the camera permission, a rationale dialog is shown first, naming the app
            // from the manifest meta-data key app_name. If the package lookup fails, the name
            // stays empty.
            if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
                String name = "";
                try {
                    name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String msg = String.format(getString(StringRes2.camera_permission_message), name);
                new CommonAlertDialog.Builder(this)
                        .setMessage(msg)
                        .setPositiveButton(StringRes2.common_allow, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                // The allow button triggers the runtime request. Granting it opens
                                // the scanner with the same extra and request code 124 as the
                                // direct path below.
                                PermissionHelper2.with(DeviceAddShareActivity.this).requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                    @Override
                                    public void onClose() {
                                        // 申请权限结束
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                        // 如果是被拒绝，则提示错误信息
                                        Toast.makeText(DeviceAddShareActivity.this, StringRes2.camera_permission_denied, Toast.LENGTH_LONG).show();
                                        Intent zbar = new Intent(DeviceAddShareActivity.this, CaptureActivity.class);
                                        zbar.putExtra("type", "homeDeviceShare");
                                        startActivityForResult(zbar, 124);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // 授权申请完成回调
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        // 授权申请成功
                                        Intent zbar = new Intent(DeviceAddShareActivity.this, CaptureActivity.class);
                                        zbar.putExtra("type", "homeDeviceShare");
                                        startActivityForResult(zbar, 124);
                                    }
                                });
                            }
                        }).show();
                return;
            }
            // With the camera already granted, the scanner opens at once, tagged homeDeviceShare,
            // and its result returns to onActivityResult under code 124.
            Intent zbar = new Intent(this, CaptureActivity.class);
            zbar.putExtra("type", "homeDeviceShare");
            startActivityForResult(zbar, 124);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rebroadcasts the account's country as the shared area code, which undoes any code picked
        // or scanned on this screen.
        AreaCodeManager.INSTANCE.broadAreaCodeByShortName(ProviderManager.getAccountProvider().getAccountCountry());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit of the account field re-runs the send button check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }


    /**
     * Sets the alpha of the whole activity window: 0.7 while the friend popup is open and 1 after
     * it closes. On the manufacturer matched below, FLAG_DIM_BEHIND is also added for any alpha
     * other than 1 and cleared at exactly 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        String manufacturer = android.os.Build.MANUFACTURER;
        if ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
            if (alpha == 1f) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

        }
        // The alpha and flag changes take effect only once the attributes are written back with
        // setAttributes.
        getWindow().setAttributes(lp);
    }


    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = UIUtils.dip2px(DeviceAddShareActivity.this, 70f);

            SwipeMenuItem deleteItem = new SwipeMenuItem(DeviceAddShareActivity.this)
                    .setBackground(ColorRes2.swipe_menu_bg)
                    .setImage(DrawableRes2.swipe_menu_icon)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int position = menuBridge.getPosition();
            if (direction == -1 && position == 0) {
                mPresenter.shareToFriend(mListAdapter.getData(adapterPosition));
            }
        }
    };
}
