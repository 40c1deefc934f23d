/*
 * Holds UI state for the share permission screen as LiveData: the last clicked row, the checked
 * state, the permission and channel lists, the selected, opened and edited channels, dialog
 * visibility and a result flag. Click data, lists and dialog visibility sit behind read-only
 * LiveData views. checkedState, the channel holders and resultFlag are public and mutable.
 * checkedState is written by the updateDeviceTheShareInfo extension after its cloud call finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData

class SharePermissionViewModel: ViewModel() {

    private val _clickData = MutableLiveData<ItemClickData>()
    val clickDataLive: LiveData<ItemClickData> = _clickData
    val checkedState: MutableLiveData<Boolean> = MutableLiveData()
    private val _permissionDataList: MutableLiveData<List<SharePermissionData>> = MutableLiveData()
    val permissionListLive: LiveData<List<SharePermissionData>> = _permissionDataList
    private val _channelPermissionList: MutableLiveData<List<ItemShareChannelPermissionData>> = MutableLiveData()
    val channelPermissionListLive: LiveData<List<ItemShareChannelPermissionData>> = _channelPermissionList
    val selectedChannel: MutableLiveData<ItemShareChannelPermissionData> = MutableLiveData()
    val selectedChannelLive: LiveData<ItemShareChannelPermissionData> = selectedChannel

    /**
     * 打开分享权限编辑对话框
     */
    private val _dialogVisible = MutableLiveData<Boolean>()
    val dialogVisibleLive: LiveData<Boolean> = _dialogVisible
    /**
     * Uses setValue, so it must be called on the main thread; it only ever sets true.
     */
    fun showDialog() {
        _dialogVisible.value = true
    }

    val openChannel: MutableLiveData<ItemShareChannelPermissionData> = MutableLiveData()

    /**
     * 编辑分享权限
     */
    val editChannel: MutableLiveData<ItemShareChannelPermissionData> = MutableLiveData()
    val resultFlag: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Also uses setValue, so callers must be on the main thread.
     */
    fun setClickData(data: ItemClickData) {
        this._clickData.value = data
    }

}
