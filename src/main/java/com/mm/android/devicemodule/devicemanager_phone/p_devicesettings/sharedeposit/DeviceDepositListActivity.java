/*
 * Shows the pending deposit entries of one device in a pull-to-refresh list and opens child
 * screens to add, re-time, edit or cancel them. A ShareManagePresenter reads the launching intent
 * and owns the pending, all and online entry lists; this activity changes those lists in place
 * when child screens return, then redraws through the adapter and updateEmptyState. Adding starts
 * at the title's right button, goes through a camera-permission prompt into CaptureActivity
 * (request 124), then into DeviceDepositActivity (request 218), whose result appends an entry. Row
 * actions arrive as DMSSCommonEvent codes in onMessageEvent and either call presenter methods or
 * open further screens, and leaving posts an exit event and returns the adapter's entry count.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.Manifest;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareManagePresenter;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ShareCompanyAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.ScrollListView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import permission.PermissionHelper2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/DeviceDepositListActivity")
public class DeviceDepositListActivity<T extends ShareFriendPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ShareFriendView, OnRefreshListener {
    private ScrollListView listView;
    private ShareCompanyAdapter adapter;
    /**
     * Selection index last returned by DepositTimeActivity; showShareEmpty passes it back in so
     * that screen can start from the previous choice.
     */
    private int lastSelectIndex = 0;
    private SmartRefreshLayout refreshLayout;
    private View bottomBar;
    private View emptyView;
    private View contentView;
    /**
     * Title-bar add button; updateEmptyState keeps it visible only when the list is empty or every
     * entry has deposit status "1".
     */
    ImageView depositButton;
    /**
     * Stays -1 until DepositTimeActivity returns a time; after that it holds the returned value,
     * or 30 when the result carries no "time" extra.
     */
    private int depositTime = -1;

    /**
     * Reads contentView, which initView assigns, so initView must have run first.
     * dispatchIntentData has to come before any getDevice call, since the device is taken from the
     * launching intent.
     */
    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The cast to ShareManagePresenter holds because initPresenter always creates one,
        // whatever T is declared as.
        adapter = new ShareCompanyAdapter(DeviceDepositListActivity.this, ResourceIds2.devmgr_item_company, (ShareManagePresenter) mPresenter);
        LogHelper.d("blue", "ability = " + mPresenter.getDevice().getCloudDevice().getAbility(), null);
        // The content area is shown only when the platform id is 101, the cloud device reports the
        // "DHPenetrate" ability and getIsShared is not 1; in every other case it is hidden.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate") && (mPresenter.getDevice().getCloudDevice().getIsShared() != 1)) {
                contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        mPresenter.setShareEnabled(true);
    }

    @Override
    protected void initLayout() {
        super.setContentView(ResourceIds2.devmgr_activity_device_deposit_list);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; the adapter and initData cast mPresenter back to
        // ShareManagePresenter, so T must stay compatible with that class.
        mPresenter = (T) new ShareManagePresenter<>(this, DeviceDepositListActivity.this, DeviceDepositListActivity.this);
    }

    @Override
    protected void initView() {
        TextView title = findViewById(ResourceIds.title_center);
        title.setText(StringRes2.devmgr_common_deposit);
        ImageView backButton = findViewById(ResourceIds.title_left_image);
        backButton.setImageResource(DrawableRes2.devmgr_icon_back);
        backButton.setOnClickListener(this);

        depositButton = findViewById(ResourceIds.title_right_image);
        // Clears any background drawable so only the new-item icon shows on the right title
        // button.
        depositButton.setBackgroundResource(0);
        depositButton.setImageResource(DrawableRes2.devmgr_icon_new_white);
        depositButton.setVisibility(View.VISIBLE);
        depositButton.setOnClickListener(this);


        contentView = findViewById(ResourceIds.deposit_content_layout);
        listView = (ScrollListView) findViewById(ResourceIds.deposit_list);
        refreshLayout = findViewById(ResourceIds.deposit_refresh_layout);
        // Pull-down is the only gesture kept: load-more is switched off, and a pull calls
        // onRefresh, which puts the adapter into edit mode rather than reloading data.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        bottomBar = findViewById(ResourceIds.deposit_bottom_layout);
        emptyView = findViewById(ResourceIds.deposit_empty_layout);
    }

    /**
     * Left empty; this screen shows only the pending list, which arrives through
     * showPendingFriends.
     */
    @Override
    public void showShareFriends(List<ShareFriendInfo> shareFriends) {
    }

    @Override
    public void showPendingFriends(List<ShareFriendInfo> pendingFriends) {
        // Re-setting the adapter on each call rebinds the list view to the new data, and
        // updateEmptyState then toggles the content, bottom bar, empty view and add button.
        adapter.setData(pendingFriends);
        listView.setAdapter(adapter);

        updateEmptyState(pendingFriends);
    }


    /**
     * Opens DepositTimeActivity with the last selected index and time; its result returns under
     * request 223, which calls updateFriend with the chosen time.
     */
    @Override
    public void showShareEmpty() {
        Intent intent = new Intent(DeviceDepositListActivity.this, DepositTimeActivity.class);
        intent.putExtra("lastSelect", lastSelectIndex);
        intent.putExtra("time", depositTime);
        goToActivityForResult(intent, 223);
    }

    @Override
    public void showShareLoading() {
        // Posted through runOnUiThread so the view changes happen on the main thread even when the
        // presenter calls from another thread. It undoes onRefresh: stops the refresh animation
        // and takes the adapter out of edit mode.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                adapter.setEditable(false);
            }
        });
    }

    @Override
    public void setShareFriendsEnabled(boolean enabled) {

    }

    /**
     * Only the listed request/result pairs are handled and any other pair returns at once. The
     * 124, 220 and 223 branches return on their own, so only 218 and 219 reach the shared redraw
     * at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 218 with result 20000 means DeviceDepositActivity created a deposit; a new entry with
        // deposit status "0" and share type "1" is appended to both the pending and the all list.
        if (218 == requestCode && 20000 == resultCode) {
            String userId = data.getStringExtra("deposit_userId");
            String companyId = data.getStringExtra("deposit_companyId");
            String companyName = data.getStringExtra("deposit_companyName");

            ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
            shareFriendInfo.setUserId(userId);
            shareFriendInfo.setCompanyId(companyId);
            shareFriendInfo.setCompanyName(companyName);
            shareFriendInfo.setDepositStatus("0");
            shareFriendInfo.setShareType("1");

            // The pending list is handed to the adapter again only when it was empty before this
            // add; in both cases notifyDataSetChanged below redraws the rows.
            if (mPresenter.getFriendsPending().size() == 0) {
                mPresenter.getFriendsPending().add(shareFriendInfo);
                mPresenter.getFriendsAll().add(shareFriendInfo);
                adapter.setData(mPresenter.getFriendsPending());
            } else {
                mPresenter.getFriendsPending().add(shareFriendInfo);
                mPresenter.getFriendsAll().add(shareFriendInfo);
            }

        } else if (219 == requestCode && 20000 == resultCode) {
            String userId = data.getStringExtra("deposit_userId");
            String companyId = data.getStringExtra("deposit_companyId");
            String companyName = data.getStringExtra("deposit_companyName");
            for (ShareFriendInfo shareFriendInfo : mPresenter.getFriendsPending()) {
                if (shareFriendInfo.getCompanyId().equals(companyId)) {
                    shareFriendInfo.setDepositStatus("0");
                }
            }
            for (ShareFriendInfo shareFriendInfo : mPresenter.getFriendsAll()) {
                if ("1".equals(shareFriendInfo.getShareType()) && shareFriendInfo.getCompanyId().equals(companyId)) {
                    shareFriendInfo.setDepositStatus("0");
                }
            }

        } else if (requestCode == REQUEST_CODE_SHARE_COMPANY && resultCode == RESULT_OK) {
            String companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyName, null);

            Intent intent = new Intent(DeviceDepositListActivity.this, DeviceDepositActivity.class);
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            intent.putExtra("companyId", companyId);
            intent.putExtra("companyName", companyName);
            intent.putExtra("operateType", "1");
            goToActivityForResult(intent, 218);
            return;
        } else if (requestCode == 220 && resultCode == RESULT_OK) {
            ShareFriendInfo cancelShareInfo = (ShareFriendInfo) data.getSerializableExtra("cancelShare");
            for (int i = 0; i < mPresenter.getFriendsAll().size(); i++) {
                if ("1".equals(mPresenter.getFriendsAll().get(i).getShareType()) && mPresenter.getFriendsAll().get(i).getCompanyId().equals(cancelShareInfo.getCompanyId())) {
                    mPresenter.getFriendsAll().remove(i);
                    break;
                }
            }
            for (int i = 0; i < mPresenter.getFriendsPending().size(); i++) {
                if (mPresenter.getFriendsPending().get(i).getCompanyId().equals(cancelShareInfo.getCompanyId())) {
                    mPresenter.getFriendsPending().remove(i);
                    break;
                }
            }
            // Rebinds the adapter and refreshes the empty state, since entries were removed rather
            // than only changed.
            showPendingFriends(mPresenter.getFriendsPending());
            return;
        } else if (requestCode == 223 && resultCode == RESULT_OK) {
            // Falls back to 30 and index 0 when the result lacks these extras; the presenter then
            // applies the time to the currently selected entry.
            depositTime = data.getIntExtra("time", 30);
            lastSelectIndex = data.getIntExtra("lastSelect", 0);
            mPresenter.updateFriend(depositTime, mPresenter.getSelectedFriend());
            return;
        } else {
            return;
        }

        adapter.notifyDataSetChanged();
        updateEmptyState(mPresenter.getFriendsPending());
    }

    /**
     * The only request code with a name; 217 to 223 are written as literals in this class.
     */
    private static final int REQUEST_CODE_SHARE_COMPANY = 124;

    /**
     * Checks run in order and each one can stop the flow: the update-tip dialog for ImouLC on
     * platform 100, then the in-progress check, then the camera permission prompt. Every path that
     * gets past them opens CaptureActivity with the pending list and type "shareCompany".
     */
    private void requestCameraAndCapture() {
        if (ProviderManager.getAppProvider().isImouLC() && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            UpdateTipDialog dialog = new UpdateTipDialog(this);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(),"UpdateTipDialog");
            return;
        }
        // Blocks adding while any pending entry has a status other than "1"; for example statuses
        // "1" and "0" give hasUndeposited true, so a toast is shown and nothing opens.
        if (mPresenter.getFriendsPending().size() >= 1 && hasUndeposited(mPresenter.getFriendsPending())) {
            showToastInfo(StringRes2.devmgr_share_applying_tip, 0);
            return;
        }
        if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
            // The app name comes from the manifest meta-data key "app_name" and stays empty if the
            // package lookup fails; it is then put into the camera-permission message.
            String appName = "";
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                appName = appInfo.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String permissionTip = String.format(getString(StringRes2.common_permission_camera), appName);
            new CommonAlertDialog.Builder(DeviceDepositListActivity.this).setMessage(permissionTip).setPositiveButton(StringRes2.common_permission_ok, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                    PermissionHelper2.create(DeviceDepositListActivity.this).requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }

                        // A denial shows a toast but still opens the scanner exactly as
                        // onGuarantee does.
                        @Override
                        public void onDeny(String s, int i) {
                            showToastInfo(StringRes2.common_permission_cancel, 0);
                            Intent intent = new Intent(DeviceDepositListActivity.this, CaptureActivity.class);
                            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                            intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
                            intent.putExtra("type", "shareCompany");
                            startActivityForResult(intent, REQUEST_CODE_SHARE_COMPANY);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onGuarantee(String s, int i) {
                            Intent intent = new Intent(DeviceDepositListActivity.this, CaptureActivity.class);
                            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                            intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
                            intent.putExtra("type", "shareCompany");
                            startActivityForResult(intent, REQUEST_CODE_SHARE_COMPANY);
                        }
                    });
                }
            }).show();
        } else {
            Intent intent = new Intent(DeviceDepositListActivity.this, CaptureActivity.class);
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            intent.putExtra("companySharedEntities", mPresenter.getFriendsPending());
            intent.putExtra("type", "shareCompany");
            startActivityForResult(intent, REQUEST_CODE_SHARE_COMPANY);
        }
    }

    /**
     * The back icon and the right add icon are the only views registered on this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left_image) {
            exitPage();
        } else if (v.getId() == ResourceIds.title_right_image) {
            // Adding is allowed only when isDCloudSelectCountry is true, the device has the
            // "DHPenetrate" ability and is not shared; the ImouLC/platform-100 combination returns
            // before requestCameraAndCapture.
            if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && mPresenter.getDevice().getCloudDevice().hasAbility("DHPenetrate") && (mPresenter.getDevice().getCloudDevice().getIsShared() != 1)) {
                if (ProviderManager.getAppProvider().isImouLC() && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                    return;
                }
                requestCameraAndCapture();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through exitPage so the exit event and result are always sent;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A pull does not reload data: it makes rows editable and turns sharing off until
     * showShareLoading or an APPLY_FINISH event turns things back.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogHelper.d("blue", "smart onRefresh", null);
        adapter.setEditable(true);
        mPresenter.setShareEnabled(false);
    }

    /**
     * Each DMSSCommonEvent code either opens a screen whose result comes back under its request
     * code or calls the presenter with the currently selected entry.
     */
    @Override
    public void onMessageEvent(BaseEvent msg) {
        super.onMessageEvent(msg);
        if (msg instanceof DMSSCommonEvent) {
            Intent intent;
            int requestCode;
            if (DMSSCommonEvent.SHARE_TO_OTHER_USER.equals(msg.getCode())) {
                intent = new Intent(DeviceDepositListActivity.this, DeviceAddShareActivity.class);
                intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                intent.putExtra("shareUsers", mPresenter.getFriendsOnline());
                requestCode = 217;
                goToActivityForResult(intent, requestCode);
            } else if (DMSSCommonEvent.SHARE_MODIFY_PERMISSION.equals(msg.getCode())) {
                // Opens the edit screen with operateType "4"; the single entry is attached as
                // "companyInfo" only when exactly one pending entry exists.
                intent = new Intent(DeviceDepositListActivity.this, DeviceDepositActivity.class);
                intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                intent.putExtra("shareUsers", mPresenter.getFriendsOnline());
                intent.putExtra("operateType", "4");
                if (mPresenter.getFriendsPending() != null && mPresenter.getFriendsPending().size() == 1) {
                    intent.putExtra("companyInfo", (Serializable) mPresenter.getFriendsPending().get(0));
                }
                requestCode = 221;
                goToActivityForResult(intent, requestCode);
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CANCEL.equals(msg.getCode())) {
                // The cancel-reason screen returns the cancelled entry as "cancelShare" under
                // request 220, where it is removed from both lists.
                intent = new Intent();
                intent.setClass(DeviceDepositListActivity.this, DeviceDepositCancelReasonActivity.class);
                intent.putExtra("shareFriendInfo", mPresenter.getSelectedFriend());
                intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
                requestCode = 220;
                goToActivityForResult(intent, requestCode);
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE.equals(msg.getCode())) {
                mPresenter.removeFriend(mPresenter.getSelectedFriend());
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_REPEAT.equals(msg.getCode())) {
                // Resends the selected entry to the presenter with operation type "3".
                mPresenter.shareFriend(mPresenter.getSelectedFriend(), "3");
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_DELETE.equals(msg.getCode())) {
                mPresenter.selectFriend(mPresenter.getSelectedFriend());
            } else if (DMSSCommonEvent.SHARE_DEPOSIT_APPLY_FINISH.equals(msg.getCode())) {
                mPresenter.setShareEnabled(true);
            }
        }
    }

    /**
     * True as soon as any entry's deposit status is not "1" (case-insensitive); an empty list
     * gives false.
     */
    private boolean hasUndeposited(ArrayList<ShareFriendInfo> list) {
        for (ShareFriendInfo shareFriendInfo : list) {
            if (!shareFriendInfo.getDepositStatus().equalsIgnoreCase("1"))
                return true;
        }
        return false;
    }
    /**
     * The complement of hasUndeposited: false on the first entry whose status is not "1", and true
     * for an empty list.
     */
    private boolean allDeposited(List<ShareFriendInfo> list) {
        for (ShareFriendInfo shareFriendInfo : list) {
            if (!shareFriendInfo.getDepositStatus().equalsIgnoreCase("1"))
                return false;
        }
        return true;
    }

    /**
     * Null and empty are treated the same. With entries, the add button follows allDeposited:
     * statuses "1","1" show it, while "1","0" hide it, matching the block in
     * requestCameraAndCapture.
     */
    private void updateEmptyState(List<ShareFriendInfo> pendingFriends) {
        if (pendingFriends == null || pendingFriends.size() == 0) {
            contentView.setVisibility(View.GONE);
            depositButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            depositButton.setVisibility(allDeposited(pendingFriends) ? View.VISIBLE : View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts EXIT_DEPOSIT_LIST_PAGE, then finishes with RESULT_CANCELED and the adapter's row count
     * as "CurrentDepositNum"; for example two rows return 2.
     */
    protected void exitPage() {
        new DMSSCommonEvent(DMSSCommonEvent.EXIT_DEPOSIT_LIST_PAGE).notifyEvent();
        Intent intent = new Intent();
        intent.putExtra("CurrentDepositNum", adapter.getData().size());
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
