/*
 * Shows the people and companies a device is shared with and drives adding, depositing, renewing
 * and cancelling those shares. The activity is the view half of a ShareManagePresenter, which
 * holds the device and three lists: online friends, pending company deposits and all shares.
 * Pull-to-refresh, the title buttons and the bus events from the share adapters and pop window
 * start sub-screens by request code. onActivityResult folds each returned result back into the
 * presenter's lists and adapters. It then toggles between the friend panel and the empty panel.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ability.ShareFriendPresenter;
import ability.ShareFriendView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareManagePresenter;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ShareCompanyAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ShareFriendAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ScrollListView;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import permission.PermissionHelper2;

import java.util.List;

import me.weyye.hipermission.PermissionCallback;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * The type parameter lets the base MVP activity expose mPresenter as a ShareFriendPresenter, while
 * initPresenter always builds a ShareManagePresenter.
 */
public class DeviceShareListActivity<T extends ShareFriendPresenter> extends BaseMvpActivity<T> implements ShareFriendView, View.OnClickListener, OnRefreshListener {

    private TextView friendEmptyView;
    private View depositSection;
    private ScrollListView friendListView;
    private ScrollListView depositListView;
    private ShareFriendAdapter friendAdapter;
    private ShareCompanyAdapter depositAdapter;
    private SmartRefreshLayout refreshLayout;
    private View friendPanel;
    private View emptyPanel;

    /**
     * Index of the last choice on the deposit time screen, sent there and read back from it so
     * that screen can reopen on the same entry.
     */
    private int lastDepositSelect = 0; //保存上次选择
    /**
     * Deposit duration last returned by the time screen; -1 until one has been picked.
     */
    private int depositTime = -1;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_share_list);
    }

    @Override
    protected void initData() {
        // Hands the launching intent to the presenter first; every device lookup below goes
        // through the presenter.
        mPresenter.dispatchIntentData(this.getIntent());
        // The casts hold because initPresenter always creates a ShareManagePresenter.
        friendAdapter = new ShareFriendAdapter(this, ResourceIds2.item_share_friend, (ShareManagePresenter) this.mPresenter);
        depositAdapter = new ShareCompanyAdapter(this, ResourceIds2.item_share_deposit, (ShareManagePresenter) this.mPresenter);

        LogHelper.d("blue", "ability = " + this.mPresenter.getDevice().getCloudDevice().getAbility(), null);
        // The deposit section is shown only when the platform id is 101, the cloud device has the
        // DHPenetrate ability and its isShared flag is not 1. depositSection is looked up in
        // initView, so that must already have run. The same three-part check decides in
        // onActivityResult whether a new friend also goes into the all-shares list.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101
                && this.mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")
                && this.mPresenter.getDevice().getCloudDevice().getIsShared() != 1)
            depositSection.setVisibility(View.VISIBLE);
        else
            depositSection.setVisibility(View.GONE);

        mPresenter.setShareEnabled(true);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; the adapters in initData depend on this concrete presenter type.
        mPresenter = (T) new ShareManagePresenter<>(this, this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(ResourceIds.title_center_text)).setText(StringRes2.device_share_title);
        ImageView backView = (ImageView) findViewById(ResourceIds.title_left_button);
        backView.setBackgroundResource(DrawableRes2.title_back_icon);
        backView.setOnClickListener(DeviceShareListActivity.this);
        ImageView addShareView = (ImageView) findViewById(ResourceIds.title_right_button);
        addShareView.setBackgroundResource(DrawableRes2.title_add_icon);
        addShareView.setVisibility(View.VISIBLE);
        addShareView.setOnClickListener(DeviceShareListActivity.this);
        friendEmptyView = (TextView) this.findViewById(ResourceIds.share_friend_label);
        friendListView = (ScrollListView) this.findViewById(ResourceIds.share_friend_list);
        depositSection = this.findViewById(ResourceIds.deposit_section);
        depositListView = (ScrollListView) this.findViewById(ResourceIds.deposit_list);
        refreshLayout = this.findViewById(ResourceIds.share_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; both load-more modes are turned off.
        refreshLayout.setEnableAutoLoadMore(false); //禁止自动加载更多
        refreshLayout.setEnableLoadMore(false); //禁用加载更多

        friendPanel = findViewById(ResourceIds.share_content_layout);
        emptyPanel = findViewById(ResourceIds.share_empty_layout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogHelper.d("blue", "smart onRefresh", null);
        friendAdapter.setEditable(true);
        depositAdapter.setEditable(true);
        mPresenter.setShareEnabled(false);
    }

    @Override
    public void showShareLoading() {
        // Posted to the UI thread so that the view work runs there whichever thread this is called
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                friendAdapter.setEditable(false);
                depositAdapter.setEditable(false);
            }
        });
    }

    @Override
    public void showShareFriends(List<ShareFriendInfo> shareFriends) {
        friendAdapter.setData(shareFriends);
        friendListView.setAdapter(friendAdapter);
        updateSectionVisibility(shareFriends, friendEmptyView);
    }

    private void updateSectionVisibility(List<ShareFriendInfo> shareFriends, View emptyView) {
        // A null or empty list gives GONE; any entry gives VISIBLE.
        emptyView.setVisibility(shareFriends == null || shareFriends.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPendingFriends(List<ShareFriendInfo> shareFriends) {
        depositAdapter.setData(shareFriends);
        depositListView.setAdapter(depositAdapter);
        // For deposits, the whole deposit section is the view switched, so an empty pending list
        // hides it.
        updateSectionVisibility(shareFriends, depositSection);
    }

    @Override
    public void showShareEmpty() {
        Intent intent = new Intent(this, DepositTimeActivity.class);
        intent.putExtra("lastSelect", lastDepositSelect);
        intent.putExtra("time", depositTime);
        goToActivityForResult(intent, 223);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set by each handled branch and applied at the end to choose between the friend panel and
        // the empty panel. Branches that return early leave the panels as they are.
        boolean shareFriend = false;

        // Result from DeviceAddShareActivity (request 217, result 20000). It builds a friend entry
        // with shareType "0" and the account passed through getSecretEmail, then appends it to the
        // online list.
        if (217 == requestCode && 20000 == resultCode) {
            String newAccount = data.getStringExtra("gx_new_account");
            String newUserId = data.getStringExtra("gx_new_userid");

            ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
            shareFriendInfo.setAccount(StringHelper.getSecretEmail(newAccount));
            shareFriendInfo.setUserId(newUserId);
            shareFriendInfo.setShareType("0");
            this.mPresenter.getFriendsOnline().add(shareFriendInfo);

            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101
                    && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")
                    && mPresenter.getDevice().getCloudDevice().getIsShared() != 1)
                mPresenter.getFriendsAll().add(shareFriendInfo);

            // The panel flag here follows the online friend count, not the all-shares count used
            // by the other branches.
            friendAdapter.setData(this.mPresenter.getFriendsOnline());
            friendAdapter.notifyDataSetChanged();
            shareFriend = this.mPresenter.getFriendsOnline().size() > 0;
        } else if (218 == requestCode && 20000 == resultCode) {
            String userId = data.getStringExtra("deposit_userId");
            String companyId = data.getStringExtra("deposit_companyId");
            String companyName = data.getStringExtra("deposit_companyName");

            ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
            shareFriendInfo.setUserId(userId);
            shareFriendInfo.setCompanyId(companyId);
            shareFriendInfo.setCompanyName(companyName);
            shareFriendInfo.setDepositStatus("0");
            shareFriendInfo.setShareType("1"); //设备分享给公司
            // The adapter is pointed at the pending list only when this is its first entry; after
            // that, notifyDataSetChanged below is the only refresh.
            if (this.mPresenter.getFriendsPending().size() == 0) {
                this.mPresenter.getFriendsPending().add(shareFriendInfo);
                mPresenter.getFriendsAll().add(shareFriendInfo);
                depositAdapter.setData(this.mPresenter.getFriendsPending());
            } else {
                this.mPresenter.getFriendsPending().add(shareFriendInfo);
                mPresenter.getFriendsAll().add(shareFriendInfo);
            }
            depositAdapter.notifyDataSetChanged();
            shareFriend = this.mPresenter.getFriendsAll().size() > 0;
        } else if (219 == requestCode && 20000 == resultCode) {
            data.getStringExtra("deposit_userId");
            String companyId = data.getStringExtra("deposit_companyId");
            data.getStringExtra("deposit_companyName");
            for (ShareFriendInfo shareFriendInfo : this.mPresenter.getFriendsPending()) {
                // getCompanyId is dereferenced directly, so each pending entry is expected to
                // carry a company id.
                if (shareFriendInfo.getCompanyId().equals(companyId))
                    shareFriendInfo.setDepositStatus("0");
            }
            for (ShareFriendInfo shareFriendInfo : this.mPresenter.getFriendsAll()) {
                if ("1".equals(shareFriendInfo.getShareType())) {
                    if (shareFriendInfo.getCompanyId().equals(companyId))
                        shareFriendInfo.setDepositStatus("0");
                }
            }
            depositAdapter.notifyDataSetChanged();
            shareFriend = this.mPresenter.getFriendsAll().size() > 0;
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            String companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyName, null);

            Intent intentBack = new Intent(this, DeviceDepositActivity.class);
            intentBack.putExtra("deviceSN", this.mPresenter.getDevice().getIp());
            intentBack.putExtra("companyId", companyId);
            intentBack.putExtra("companyName", companyName);
            intentBack.putExtra("operateType", "1");
            goToActivityForResult(intentBack, 218);
            return;
        } else if (requestCode == 220 && resultCode == Activity.RESULT_OK) {
            ShareFriendInfo shareFriendInfo = (ShareFriendInfo) data.getSerializableExtra("cancelShare");
            //从本地对应的所有中删除
            for (int i = 0; i < this.mPresenter.getFriendsAll().size(); i++) {
                // Only entries with shareType "1" are compared here; friend entries may have no
                // company id.
                if ("1".equals(this.mPresenter.getFriendsAll().get(i).getShareType())) {
                    if (this.mPresenter.getFriendsAll().get(i).getCompanyId().equals(shareFriendInfo.getCompanyId())) {
                        this.mPresenter.getFriendsAll().remove(i);
                        // The break stops after one removal, so index i is never used after the
                        // list shrinks.
                        break;
                    }
                }
            }
            //剔出本地数据
            for (int i = 0; i < this.mPresenter.getFriendsPending().size(); i++) {
                if (this.mPresenter.getFriendsPending().get(i).getCompanyId().equals(shareFriendInfo.getCompanyId())) {
                    this.mPresenter.getFriendsPending().remove(i);
                    break;
                }
            }
            //刷新列表
            showPendingFriends(this.mPresenter.getFriendsPending());
            shareFriend = this.mPresenter.getFriendsAll().size() > 0;
        } else if (requestCode == 223 && resultCode == Activity.RESULT_OK) {
            depositTime = data.getIntExtra("time", 30);
            lastDepositSelect = data.getIntExtra("lastSelect", 0);
            mPresenter.updateFriend(depositTime, mPresenter.getSelectedFriend());
            return;
        } else {
            // Unknown request codes and non-success results change nothing.
            return;
        }
        setShareFriendsEnabled(shareFriend);
    }

    @Override
    public void setShareFriendsEnabled(boolean enabled) {
        if (enabled) {
            friendPanel.setVisibility(View.VISIBLE);
            emptyPanel.setVisibility(View.GONE);
        } else {
            friendPanel.setVisibility(View.GONE);
            emptyPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left_button) {
            // The back arrow and the hardware back key both leave through finishWithResult.
            finishWithResult();
        } else if (id == ResourceIds.title_right_button) {
            // Adding is blocked once the all-shares list holds 6 or more entries. The toast text
            // switches to the penetrate variant when the platform id is 101 and the device has
            // DHPenetrate.
            if (this.mPresenter.getFriendsAll().size() >= 6) {
                int errorText = StringRes2.share_limit_tip;
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101
                        && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate"))
                    errorText = StringRes2.share_limit_penetrate_tip;
                showToastInfo(errorText, 0);
                return;
            }
            // When a DCloud country is selected and the device is a DHPenetrate device with
            // isShared not 1, the user may also share to a company. With isImouLC on platform 100,
            // this goes straight to the friend screen. Otherwise the OPTION6 pop window is opened
            // instead.
            if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()
                    && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate")
                    && mPresenter.getDevice().getCloudDevice().getIsShared() != 1) {
                if (ProviderManager.getAppProvider().isImouLC() && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                    Intent intent = new Intent(this, DeviceAddShareActivity.class);
                    intent.putExtra("deviceSN", this.mPresenter.getDevice().getIp());
                    intent.putExtra("shareUsers", this.mPresenter.getFriendsOnline());
                    goToActivityForResult(intent, 217);
                } else {
                    new PopWindowFactory().createPopWindow(this, PopWindowFactory.PopWindowType.OPTION6);
                }
            } else {
                // Plain case: open the add-friend screen with the current online list, expecting
                // request 217.
                Intent intent = new Intent(this, DeviceAddShareActivity.class);
                intent.putExtra("deviceSN", this.mPresenter.getDevice().getIp());
                intent.putExtra("shareUsers", this.mPresenter.getFriendsOnline());
                goToActivityForResult(intent, 217);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the share counts are always returned to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishWithResult() {
        // Returns the current friend and deposit adapter sizes as extras, under RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("CurrentShareNum", friendAdapter.getData().size());
        intent.putExtra("CurrentDepositNum", depositAdapter.getData().size());
        this.setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            // Share to a user: same launch as the title add button, answered by request 217.
            if (DMSSCommonEvent.SHARE_TO_OTHER_USER.equals(event.getCode())) {
                Intent intent = new Intent(this, DeviceAddShareActivity.class);
                intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                intent.putExtra("shareUsers", mPresenter.getFriendsOnline());
                goToActivityForResult(intent, 217);
            } else if (DMSSCommonEvent.SHARE_TO_OTHER_COMPANY.equals(event.getCode())) {
                // With isImouLC on platform 100, company sharing only shows a non-cancellable
                // UpdateTipDialog.
                if (ProviderManager.getAppProvider().isImouLC() && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                    UpdateTipDialog updateTipDialog = new UpdateTipDialog(this);
                    updateTipDialog.setCancelable(false);
                    updateTipDialog.show(getSupportFragmentManager(), "UpdateTipDialog");
                    return;
                }

                // Only one pending company deposit is allowed; a second attempt just shows the
                // limit toast.
                if (mPresenter.getFriendsPending().size() >= 1) {
                    showToastInfo(StringRes2.deposit_limit_tip, 0);
                    return;
                }
                // With camera permission already granted, the scanner opens at once. Its result is
                // request 124, and it receives the pending list in the companySharedEntities
                // extra.
                if (PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                    intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
                    intent.putExtra("type", "shareCompany");
                    startActivityForResult(intent, 124);
                } else {
                    //这只对话框的内容
                    ApplicationInfo appInfo = null;
                    try {
                        // The app name for the prompt comes from the manifest meta-data key
                        // app_name. If the package lookup fails, an empty name is formatted into
                        // the camera permission message.
                        appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    String app_name = "";
                    if (appInfo != null) {
                        app_name = appInfo.metaData.getString("app_name");
                    }
                    String appName = String.format(getString(StringRes2.camera_permission_tip), app_name);
                    new CommonAlertDialog.Builder(this)
                            .setMessage(appName)
                            .setPositiveButton(StringRes2.permission_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    //权限处理
                                    PermissionHelper2.create(DeviceShareListActivity.this)
                                            .requestPermission(Manifest.permission.CAMERA,
                                                    new PermissionCallback() {
                                                        @Override
                                                        public void onClose() {

                                                        }

                                                        @Override
                                                        public void onDeny(String permission, int position) {
                                                            showToastInfo(StringRes2.camera_permission_denied_tip, 0);
                                                            Intent intent = new Intent(DeviceShareListActivity.this, CaptureActivity.class);
                                                            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                                                            intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
                                                            intent.putExtra("type", "shareCompany");
                                                            startActivityForResult(intent, 124);
                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                        }

                                                        @Override
                                                        public void onGuarantee(String permission, int position) {
                                                            Intent intent = new Intent(DeviceShareListActivity.this, CaptureActivity.class);
                                                            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                                                            intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
                                                            intent.putExtra("type", "shareCompany");
                                                            startActivityForResult(intent, 124);
                                                        }
                                                    });
                                }
                            })
                            .show();
                }
            } else if (DMSSCommonEvent.SHARE_MODIFY_PERMISSION.equals(event.getCode())) {
                // nothing to do for this event
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CANCEL.equals(event.getCode())) {
                //取消公司分享
                Intent intentModifyDeposit = new Intent();
                intentModifyDeposit.setClass(this, DeviceDepositCancelReasonActivity.class);
                intentModifyDeposit.putExtra("shareFriendInfo", mPresenter.getSelectedFriend());
                intentModifyDeposit.putExtra("deviceSN", this.mPresenter.getDevice().getIp());
                goToActivityForResult(intentModifyDeposit, 220);
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE.equals(event.getCode())) {
                //继续保存
                mPresenter.removeFriend(mPresenter.getSelectedFriend());
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_REPEAT.equals(event.getCode())) {
                //续期
                mPresenter.shareFriend(mPresenter.getSelectedFriend(), "3");
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_DELETE.equals(event.getCode())) {
                //删除
                mPresenter.selectFriend(mPresenter.getSelectedFriend());
            }
        }
    }
}
