/*
 * Settings screen for a device's or an NVR channel's video stream, with a preview player above the
 * rows for resolution, stream type, frame reverse, wide dynamic range and privacy masking.
 * initView finds the widgets; initData then reads the device from the presenter, looks up the
 * channel record when a channel number was passed, hides each row the device or channel lacks the
 * ability for, wires the listeners, restores the cached wide-dynamic state and starts the loads.
 * The presenter answers through the SwitchesView callbacks, which move each row from loading to a
 * value, a switch or an error view. The wide-dynamic switch state is also kept as JSON in SPUtils
 * under the device id.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import ability.CloudSettingsPresenter;
import ability.SwitchesView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceStreamConfigPresenter;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.view.PlayerDragLayout;
import com.ralrevel.play.view.SimpleStatusPlayerView;
import com.ralrevel.play.view.VisibilityListener;
import com.ralrevel.utils.DeviceHelper;
import com.ralrevel.widget.ReboundScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import device.cache2.DeviceFunctionCache;

import resources6.DimenIds;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * The presenter is created in initPresenter as a DeviceStreamConfigPresenter and cast to T, so T
 * must be a type that presenter satisfies or the cast fails at use.
 */
public class DeviceResolutionConfigActivity<T extends CloudSettingsPresenter> extends BaseMvpFragmentActivity<T> implements SwitchesView, View.OnClickListener {

    private CommonTitle titleBar;
    private ReboundScrollView scrollView;
    private CommonItemView resolutionItem;
    private CommonItemView subStreamItem;
    private CommonItemView wideDynamicItem;
    private CommonItemView frameReverseItem;
    private PlayerDragLayout playerDragLayout;

    /**
     * Read from the intent extra "channelNum" with -1 when absent; -1 means no channel, and for an
     * NVR it hides the player and switches the ability checks to the device itself.
     */
    private int channelNum;
    private CommonItemContainer itemContainer;
    private View privacyMaskingLayout;
    private CommonItemView privacyMaskingItem;
    private CommonItemView occlusionItem;
    private SimpleStatusPlayerView playerView;
    private View wideDynamicLayout;
    /**
     * Channel record looked up in initData; it can be null, so every ability check on it tests for
     * null first.
     */
    private ChannelEntity channelEntity;
    private View dualEyeLayout;
    private Gson gson = new Gson();
    /**
     * Holds the wide-dynamic switch state; loadSavedConfig replaces it with the stored copy and
     * saveSwitchState writes it back.
     */
    private DeviceFunctionCache cache = new DeviceFunctionCache();

    @Override
    protected void initData() {
        // The presenter must read the intent before anything below, because every later step calls
        // getDevice() on it.
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.stopCloud();
        mPresenter.clearCloud();
        this.channelNum = getIntent().getIntExtra("channelNum", -1);
        // Looks the channel up by the device serial number and channelNum in the account's channel
        // table; the result is only used in the NVR branches.
        this.channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(mPresenter.getDevice().getCloudDevice().getSN(),channelNum);
        titleBar.setVisibleRight(View.GONE);
        // When online, the sub-stream row is hidden and the resolution row spins until
        // showSwitchIndex, showSwitchName or an error replaces it.
        if(mPresenter.isCloudOnline()){
            subStreamItem.setVisibility(View.GONE);
            resolutionItem.showLoading(true);
            mPresenter.showCloudLoading();
        }
        // An NVR with a channel takes its abilities from the channel record; any other device
        // takes them from the cloud device, gated on an id of at least 1000000.
        if(mPresenter.getDevice().getCloudDevice().isNVRDevice() && channelNum != -1){
            if(channelEntity != null && channelEntity.hasAbility("FrameReverse")){
                frameReverseItem.setVisibility(View.VISIBLE);
            }else{
                frameReverseItem.setVisibility(View.GONE);
            }
            // Either of the two wide-dynamic abilities is enough to show the row.
            if(channelEntity != null && (channelEntity.hasAbility("WideDynamic") || channelEntity.hasAbility("WDRV2"))){
                wideDynamicLayout.setVisibility(View.VISIBLE);
            }else{
                wideDynamicLayout.setVisibility(View.GONE);
            }
            if(channelEntity != null && channelEntity.hasAbility("PrivacyMasking")){
                privacyMaskingLayout.setVisibility(View.VISIBLE);
            }else{
                privacyMaskingLayout.setVisibility(View.GONE);
            }

        }else {
            if (mPresenter.getDevice().getId() >= 1000000 && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("FrameReverse")) {
                frameReverseItem.setVisibility(View.VISIBLE);
            } else {
                frameReverseItem.setVisibility(View.GONE);
            }
            // By operator precedence the id check guards the whole group: the row shows when the
            // id is at least 1000000 and either both MultiFlag and DWideDynamic are present, or
            // WideDynamic, or WDRV2, or isCloudEnabled() is true.
            if ((mPresenter.getDevice().getId() >= 1000000 && ((mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag")
                    && mPresenter.getDevice().getCloudDevice().hasAbility("DWideDynamic")) || mPresenter.getDevice().getCloudDevice().hasAbility("WideDynamic") || mPresenter.getDevice().getCloudDevice().hasAbility("WDRV2")|| mPresenter.isCloudEnabled()))) {
                wideDynamicLayout.setVisibility(View.VISIBLE);
            } else {
                wideDynamicLayout.setVisibility(View.GONE);
            }


            if (mPresenter.getDevice().getId() >= 1000000) {
                // A dual-eye device with per-channel privacy masking shows the row as a plain
                // arrow entry and hides the occlusion row; a single device with the ability shows
                // it as a switch instead.
                if (DeviceExtensionKt.isDualEye(mPresenter.getDevice()) && DeviceExtensionKt.multipleChannelSupport(mPresenter.getDevice(), "PrivacyMasking")) {
                    privacyMaskingLayout.setVisibility(View.VISIBLE);
                    privacyMaskingItem.showLoading(false);
                    privacyMaskingItem.showRightArrow(true);
                    occlusionItem.setVisibility(View.GONE);
                } else if (mPresenter.getDevice().getCloudDevice().hasAbility("PrivacyMasking")) {
                    privacyMaskingLayout.setVisibility(View.VISIBLE);
                    privacyMaskingItem.showSwitch(true);

                } else {
                    privacyMaskingLayout.setVisibility(View.GONE);
                }
            }else{
                privacyMaskingLayout.setVisibility(View.GONE);
            }
        }
        // The container only holds a visible entry when frame reverse is shown, so it is hidden
        // otherwise.
        if(frameReverseItem.getVisibility() != View.VISIBLE){
            itemContainer.setVisibility(View.GONE);
        }
        // Order matters: setupItemListeners sets the player visibility that refreshStatus tests,
        // and loadSavedConfig shows the cached switch before refreshStatus puts the row back into
        // loading.
        setupItemListeners();
        loadSavedConfig();
        refreshStatus();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.device_resolution_config_activity);
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceStreamConfigPresenter(this,this);
    }

    @Override
    protected void initView() {
        initTitle();
        scrollView = findViewById(ResourceIds.cloud_settings_scroll_view);
        resolutionItem = findViewById(ResourceIds.device_resolution_item_resolution);
        resolutionItem.setOnClickListener(this);
        // Tapping the error view retries the load and shows the spinner again.
        resolutionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                resolutionItem.showLoading(true);
                mPresenter.showCloudLoading();
            }
        });
        subStreamItem = findViewById(ResourceIds.device_resolution_item_sub);
        subStreamItem.setOnClickListener(this);
        wideDynamicItem = findViewById(ResourceIds.device_resolution_item_wide_dynamic);
        frameReverseItem = findViewById(ResourceIds.device_resolution_item_frame_reverse);
        // Retrying the frame-reverse row reloads it; flipping the switch sends the negation of the
        // reported state to the presenter.
        frameReverseItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                frameReverseItem.showLoading(true);
                mPresenter.loadCloud();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                mPresenter.setCloudVisible(!isOpen);
            }
        });
        playerDragLayout = findViewById(ResourceIds.ppt_modify_image_view_from_album_demo);
        // While the drag layout reports itself visible, the surrounding scroll view is told it
        // cannot move.
        playerDragLayout.setDragListener(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                scrollView.setCanMove(!isVisible);
            }
        });
        itemContainer = findViewById(ResourceIds.device_resolution_item_container);
        privacyMaskingLayout = findViewById(ResourceIds.fl_ud_partition_privacy_masking_conatiner);
        privacyMaskingItem = findViewById(ResourceIds.device_resolution_item_privacy_masking);
        occlusionItem = findViewById(ResourceIds.privacy_settings_occlusion_item);
        playerView = findViewById(ResourceIds.player_view);
        wideDynamicLayout = findViewById(ResourceIds.ll_ud_partition_wide_dynamic);
        dualEyeLayout = findViewById(ResourceIds.ll_ud_partition_privacy);

        // Rounds the preview's corners by the ul_corner_size dimension, recomputed from the view's
        // current size; setClipToOutline then clips the content to that shape.
        playerDragLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getResources().getDimensionPixelSize(DimenIds.ul_corner_size));
            }
        });
        playerDragLayout.setClipToOutline(true);
    }

    /**
     * Uses the same tests as initData for the privacy row, so its click behaviour matches how it
     * was drawn: the arrow form goes through onClick to the occlusion settings screen, the switch
     * form toggles in place and opens the occlusion row.
     */
    private void setupItemListeners() {
        if (mPresenter.getDevice().getId() >= 1000000) {
            if (DeviceExtensionKt.isDualEye(mPresenter.getDevice()) && DeviceExtensionKt.multipleChannelSupport(mPresenter.getDevice(),"PrivacyMasking")){
                privacyMaskingItem.setOnClickListener(this);
            } else if (mPresenter.getDevice().getCloudDevice().hasAbility("PrivacyMasking")) {
                privacyMaskingItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
                    @Override
                    public void onErrorClick() {
                        privacyMaskingItem.showLoading(true);
                        // A failed privacy load retries through refreshCloudList, the same call
                        // onResume uses.
                        mPresenter.refreshCloudList();
                    }

                    @Override
                    public void onSwitchClick(boolean isSwitchOpen) {
                        mPresenter.setCloudAuto(!isSwitchOpen);
                    }
                });
                occlusionItem.setOnClickListener(this::openOcclusionSettings);
            }
        }
        // When isCloudEnabled() is true the wide-dynamic row becomes an arrow that onClick routes
        // to WideDynamicSettingActivity; otherwise it is an inline switch with retry on error.
        // Both forms open the tip dialog from the title icon.
        if(mPresenter.isCloudEnabled()){
            wideDynamicItem.showRightArrow(true);
            wideDynamicItem.showLoading(false);
            wideDynamicItem.showSwitch(false);
            wideDynamicItem.setOnClickListener(this);
            wideDynamicItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
                @Override
                public void onTitleRightIconClick() {
                    DeviceDynamicTipDialogFragment.Companion.show(getSupportFragmentManager());
                }
            });
        }else{
            wideDynamicItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
                @Override
                public void onErrorClick() {
                    wideDynamicItem.showLoading(true);
                    mPresenter.showCloud();
                }

                @Override
                public void onSwitchClick(boolean isSwitchOpen) {
                    mPresenter.setCloudSwitch(!isSwitchOpen);
                }

                @Override
                public void onTitleRightIconClick() {
                    DeviceDynamicTipDialogFragment.Companion.show(getSupportFragmentManager());
                }
            });
        }
        // An NVR without a channel has nothing to preview, so the player and its drag layout are
        // hidden; otherwise the player is bound to the channel or, for ids of at least 1000000, to
        // the whole device.
        if(mPresenter.getDevice().getCloudDevice().isNVRDevice() && channelNum == -1){
            playerDragLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }else{
            playerDragLayout.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            if(mPresenter.getDevice().getCloudDevice().isNVRDevice() && channelNum != -1){
                playerView.setDeviceEntity(DeviceHelper.findChannel(mPresenter.getDevice().getCloudDevice().getSN(),String.valueOf(channelNum),true));
            }else if(mPresenter.getDevice().getId() >= 1000000 && mPresenter.getDevice().getCloudDevice() != null){
                playerView.setDeviceEntity(DeviceHelper.findDevice(mPresenter.getDevice().getCloudDevice().getSN(), true));
            }
            // Only dual-eye devices get the draggable player and the dual-eye section.
            if(DeviceExtensionKt.isDualEye(mPresenter.getDevice())){
               showDualEyeViews();
            }else{
                hideDualEyeViews();
            }
        }

    }

    /**
     * Collapses before disabling drag, so the layout is not left expanded with no way to close it.
     */
    private void hideDualEyeViews() {
        playerDragLayout.collapse();
        playerDragLayout.setDragEnabled(false);
        dualEyeLayout.setVisibility(View.GONE);
    }

    /**
     * Drag is enabled first so the expansion that follows is allowed.
     */
    private void showDualEyeViews() {
        playerDragLayout.setDragEnabled(true);
        playerDragLayout.expandAnimated(false);
        dualEyeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the loads for the rows left visible: wide dynamic when the player is shown and the
     * row is an inline switch, and frame reverse when its row is shown and the channel or device
     * has the ability.
     */
    private void refreshStatus() {
        if(playerDragLayout.getVisibility() == View.VISIBLE && !mPresenter.isCloudEnabled()){
            wideDynamicItem.showLoading(true);
            mPresenter.showCloud();
        }

        // Mirrors the NVR-with-channel branch of initData, taking the frame-reverse ability from
        // the channel record.
        if(mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().isNVRDevice()&&channelNum !=-1){
            if(frameReverseItem.getVisibility() == View.VISIBLE && channelEntity != null && channelEntity.hasAbility("FrameReverse")){
                frameReverseItem.showLoading(true);
                mPresenter.loadCloud();
            }
        }else{
            if(frameReverseItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("FrameReverse")){
                frameReverseItem.showLoading(true);
                mPresenter.loadCloud();
            }

        }

    }

    // Stores the cached switch states as JSON under the given key
    private void saveConfig(String key, DeviceFunctionCache bean) {
        SPUtils.put(key, gson.toJson(bean));
    }

    private void openHelp() {
        mPresenter.openCloudSettings(this);
    }
    //保存广域switch状态
    private void saveSwitchState(boolean checked) {
        if (cache != null) {
            cache.setWideDynamicState(checked);
            saveConfig(String.valueOf(mPresenter.getDevice().getId()), cache);
        }
    }
    //仅更新 UI 和保存状态

    private void applySwitchState(boolean checked) {
        wideDynamicItem.showSwitch(true, checked);
        saveSwitchState(checked);
    }

    private void loadSavedConfig() {
        // Only the inline-switch form of the row has a cached state to show.
        if (!mPresenter.isCloudEnabled()) {
            try {
                // Any parse failure, or no stored value, falls back to a fresh cache.
                cache = !"".equals(SPUtils.get(String.valueOf(mPresenter.getDevice().getId()), "")) ?
                        gson.fromJson(String.valueOf(SPUtils.get(String.valueOf(mPresenter.getDevice().getId()), "")), DeviceFunctionCache.class) :
                        new DeviceFunctionCache();
            }catch (Exception e){
                cache = new DeviceFunctionCache();
            }
            if (cache != null) {
                applySwitchState(cache.isWideDynamicState());
            }
        }
    }


    //设置title bar
    private void initTitle() {
        titleBar = findViewById(ResourceIds.ppt_Title);
        // Position 2 is the right item; setSwitchVisible(false) below starts it disabled and
        // unselected, and initData hides it.
        titleBar.initView(DrawableRes2.title_back_icon, StringRes2.language_cloud_storage, StringRes2.home_detail_url);
        titleBar.setVisibleBottom(View.VISIBLE);
        titleBar.setTextColorRight(DrawableRes2.title_right_text_color);
        setSwitchVisible(false);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // 0: left item, 2: right item
                switch (position) {
                    case 0:
                        finish();
                        break;
                    case 2:
                        openHelp();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The fast-double-click check comes before dismiss, so a repeated tap leaves the dialog open
     * and sends nothing; otherwise the selected index is sent and the presenter reset.
     */
    private void onResolutionPicked(SingleWheelPickerDialog pickerDialog,View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (pickerDialog == null) {
            return;
        }

        pickerDialog.dismiss();
        int currentItem = pickerDialog.getCurrentSelectedIndex();
        mPresenter.setCloudDays(currentItem);
        mPresenter.resetCloud();
    }

    private void openOcclusionSettings(View v) {
        // A missing channel maps to channel 0: channelNum -1 sends "0", channelNum 3 sends "3".
        int tempNum = channelNum;
        if (channelNum == -1)
            tempNum = 0;

        ARouter.getInstance()
                .build("/play/video/occlusion")
                .withString("video_occlusion_device_id", mPresenter.getDevice().getCloudDevice().getSN())
                .withString("video_occlusion_channel_id", String.valueOf(tempNum))
                .navigation(this);
    }

    @Override
    public void setSwitchVisible(boolean isEnable) {
        // Enables and selects the right title item, position 2, together.
        titleBar.setTitleEnabled(isEnable, 2);
        titleBar.setTitleSelected(isEnable, 2);
    }

    @Override
    public void showSwitchPair(boolean isSwitchOpen, boolean isAuto) {
        // The first flag picks between showing the frame-reverse switch with the second flag's
        // state and showing the error view.
        if (isSwitchOpen) {
            frameReverseItem.showSwitch(isSwitchOpen, isAuto);
        } else {
            frameReverseItem.showErrorView(true);
        }
    }

    @Override
    public void showSwitchPairState(boolean isSwitchOpen, boolean isAuto) {
        // With a good answer the switch shows the second flag's state, and the occlusion row and
        // divider appear only when that state is on; a failed answer shows the error view and
        // hides both.
        if (isSwitchOpen) {
            privacyMaskingItem.showSwitch(isSwitchOpen, isAuto);
            occlusionItem.setVisibility(isAuto ? View.VISIBLE : View.GONE);

            privacyMaskingItem.showDivider(isAuto);
        } else {
            privacyMaskingItem.showErrorView(true);
            privacyMaskingItem.showDivider(false);
            occlusionItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearSwitches() {

    }

    @Override
    public void setSwitchPair(boolean isSwitchOpen, boolean isAuto) {
        // The first flag picks between applying and caching the wide-dynamic state and showing the
        // error view.
        if (isSwitchOpen) {
            applySwitchState(isAuto);
        }else{
            wideDynamicItem.showErrorView(true);
        }
    }

    /**
     * Reports whether the preview player is currently shown.
     */
    public Boolean isPlayerVisible() {
        return  playerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showSwitchLoading() {
        showToastInfo(StringRes2.public_list_loading);
    }

    @Override
    public void hideSwitchLoading() {
        // Closes this screen when the presenter reports the end of loading.
        finish();
    }

    @Override
    public void showSwitchCount(int index) {
    }

    @Override
    public void showSwitchIndex(int index) {
        // -1 shows the error view; otherwise the shown name comes from getCloudStatus() indexed
        // into getCloudIds(), not from the index argument, and that id is posted on EventBus as
        // CHANGE_STREAM_RESOLUTION so other screens can follow the change.
        if (index == -1) {
            resolutionItem.showErrorView(true);
        } else {
            String cloudId = mPresenter.getCloudIds().get(mPresenter.getCloudStatus());
            String resolutionName = mPresenter.getCloudName(cloudId);
            resolutionItem.showRightContent(resolutionName);
            Bundle bundle = new Bundle();
            bundle.putString(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION_MODE, cloudId);
            EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION, bundle));
        }
    }

    @Override
    public void showSwitchName(String cloudMode) {
        // Only the exact value "main" shows the HD label; any other value, including null, shows
        // SD.
        if("main".equals(cloudMode)){
            resolutionItem.showRightContent(getString(StringRes2.device_my_stream_hd));
        }else{
            resolutionItem.showRightContent(getString(StringRes2.device_my_stream_sd));
        }
    }

    @Override
    public void showSwitchTip(String cloudMode) {
        if("main".equals(cloudMode)){
            subStreamItem.showRightContent(getString(StringRes2.device_my_stream_hd));
        }else{
            subStreamItem.showRightContent(getString(StringRes2.device_my_stream_sd));
        }
    }

    @Override
    public void showTrackFollowing() {
        // The row is disabled and shows the tracking label instead of a resolution.
        resolutionItem.setEnabled(false);
        resolutionItem.showRightContent(getString(StringRes2.smart_track_enabled));
    }

    @Override
    public void showSwitchEmpty() {
        // The row is disabled, dimmed to half opacity and shows the SD label.
        resolutionItem.setEnabled(false);
        resolutionItem.setAlpha(0.5f);
        resolutionItem.showRightContent(getString(StringRes2.device_my_stream_sd));
    }

    @Override
    public void onClick(View v) {
        // Each branch that ends in a picker assigns both the dialog and its confirm listener;
        // every other branch returns first, so the shared show step at the end never sees them
        // unassigned.
        SingleWheelPickerDialog pickerDialog;
        View.OnClickListener clickListener;
        if (v.getId() == ResourceIds.device_resolution_item_resolution) {
            //修改分辨率
            if(mPresenter.isCloudOnline()){
                ArrayList<String> items = new ArrayList<>();
                // Builds the picker labels from the ids in getCloudIds() order, with
                // getCloudStatus() as the preselected entry.
                for (String cloudIds : mPresenter.getCloudIds()) {
                    items.add(mPresenter.getCloudName(cloudIds));
                }
                // With no ids there is nothing to pick, so no dialog opens.
                if(items.size() == 0) {
                    return;
                }
                pickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.device_manager_cloud_resolution), "",
                        items,
                        mPresenter.getCloudStatus());
                clickListener = view -> onResolutionPicked(pickerDialog,view);

            }else {
                // Offline, the picker lists getCloudItems() starting at getCloudSize(); the
                // confirm listener dismisses first and only then applies the fast-double-click
                // check.
                pickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.device_manager_cloud_resolution), "",
                        mPresenter.getCloudItems(),
                        mPresenter.getCloudSize());
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pickerDialog != null) {
                            pickerDialog.dismiss();
                        }
                        if (UIUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (pickerDialog != null) {
                            int currentItem = pickerDialog.getCurrentSelectedIndex();
                            mPresenter.setCloudIndex(currentItem);
                        }
                    }
                };


            }
        } else if (v.getId() == ResourceIds.device_resolution_item_sub) {
            //修改码流类型
            pickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.my_stream), "",
                    mPresenter.getCloudItems(),
                    mPresenter.getCloudCount());
            // The stream-type picker sends the chosen index to deleteCloudItem after the same
            // dismiss-then-debounce order.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickerDialog != null) {
                        pickerDialog.dismiss();
                    }
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (pickerDialog != null) {
                        int currentItem = pickerDialog.getCurrentSelectedIndex();
                        mPresenter.deleteCloudItem(currentItem);
                    }
                }
            };
        } else if (v.getId() == ResourceIds.device_resolution_item_device_stream_setting) {
            pickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.my_stream_mode), "",
                    mPresenter.getCloudNames(),
                    mPresenter.getCloudMode());
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickerDialog != null) {
                        pickerDialog.dismiss();
                    }
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (pickerDialog != null) {
                        int currentItem = pickerDialog.getCurrentSelectedIndex();
                        mPresenter.openCloudPlayer(DeviceResolutionConfigActivity.this, currentItem);
                    }
                }
            };
        } else if (v.getId() == ResourceIds.title_text_left) {
            finish();
            return;
        } else if (v.getId() == ResourceIds.device_resolution_item_privacy_masking) {
            // Reached only when the privacy row was wired with a click listener, which happens for
            // dual-eye devices.
            ARouter.getInstance().build("/DeviceModule/activity/OcclusionSettingActivity")
                    .withSerializable("device", mPresenter.getDevice()).navigation(this);
            return;
        } else if (v.getId() == ResourceIds.device_resolution_item_wide_dynamic) {
            // Reached only when the wide-dynamic row is in its arrow form, that is when
            // isCloudEnabled() is true.
            ARouter.getInstance().build("/DeviceModule/activity/WideDynamicSettingActivity")
                    .withSerializable("device", mPresenter.getDevice()).navigation(this);
            return;
        } else {
            return;
        }

        // The listener must be set before show so the confirm button is live as soon as the dialog
        // appears.
        pickerDialog.setConfirmButtonClickListener(clickListener);
        pickerDialog.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The privacy row without a right arrow is the switch form, so its state is reloaded on
        // every return to this screen, for example after the occlusion screen closes.
        if(privacyMaskingLayout.getVisibility() == View.VISIBLE && !privacyMaskingItem.isShowRightArrow() ){
            mPresenter.refreshCloudList();
        }
    }
}
