/*
 * Shows a successful share: the device name and icon, an optional count of shared channels, and
 * how many permissions were granted. It also embeds a read-only permission list. Every input is
 * read in initData from the arguments written by newInstance, so the keys in both places must
 * match.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_result

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.mm.android.devicemodule.databinding.FragmentShareDeviceSuccessLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.BaseShareFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.extensions.loadDeviceIcon
import com.galtedex.core.utils.GsonUtils
import app.ext.dimenToPixels
import util.DensityUtils
import resources6.DimenIds
import resources6.ResourceIds
import resources6.StringRes

class ShareDeviceSuccessFragment : BaseShareFragment<FragmentShareDeviceSuccessLayoutBinding>(){

    private val mBinding: FragmentShareDeviceSuccessLayoutBinding by ViewBindingDelegate(FragmentShareDeviceSuccessLayoutBinding::inflate)

    private lateinit var mDeviceEntity: DeviceEntity

    private var permissionItems: List<SharePermissionData> = mutableListOf()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentShareDeviceSuccessLayoutBinding {
        return mBinding
    }

    override fun initData() {
        // The result is a nullable Boolean, so the check below uses == true and treats missing
        // arguments as false.
        val isFromChannelShare = arguments?.getBoolean("FromChannelShare", false)
        // The non-null cast throws if the arguments lack an "entity" parcelable.
        mDeviceEntity = arguments?.getParcelable<DeviceEntity>("entity") as DeviceEntity
        val deviceName = mDeviceEntity.name
        getDeviceIcon(mDeviceEntity)
        permissionItems = GsonUtils.fromJsonList(arguments?.getString("PermissionList"), SharePermissionData::class.java)
        if (isFromChannelShare == true) {
            // Example: with 3 successful channels the title reads as the shared-channels label
            // followed by ": 3".
            val successNumber = arguments?.getInt("Share_Channel_Success_Number", 0)
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.titleText.text = "${getString(StringRes.shareSuccessChannels)}: $successNumber"
        }
        // NVR 设备调整图标的边距
        if (mDeviceEntity.deviceType == DeviceType.NVR) {
            // requireView throws if the view has not been created yet, so initData must run after
            // view creation. The ConstraintSet is cloned from the layout, and only the icon's end
            // and bottom margins are changed before it is applied back.
            val container = requireView().findViewById<ConstraintLayout>(ResourceIds.contentLayout)
            val set = ConstraintSet()
            set.clone(container)
            val height = resources.getDimensionPixelSize(DimenIds.iconMarginBottom)
            set.setMargin(mBinding.shareIcon.id, ConstraintSet.END, 0)
            set.setMargin(mBinding.shareIcon.id, ConstraintSet.BOTTOM, height)
            set.applyTo(container)
        }
        mBinding.subtitleText.text = deviceName
        // An empty or null iconUrl uses the local device icon directly. Otherwise the icon is
        // loaded from the URL, and the trailing block, which sets the local icon, is handed to the
        // loader.
        if (TextUtils.isEmpty(mDeviceEntity.iconUrl)) {
            mBinding.successIcon.setImageResource(getDeviceIcon(mDeviceEntity))
        } else {
            requireContext().loadDeviceIcon(mBinding.successIcon, mDeviceEntity.iconUrl, DimenIds.iconSize.dimenToPixels(), DimenIds.iconSize.dimenToPixels()) {
                mBinding.successIcon.setImageResource(getDeviceIcon(mDeviceEntity))
            }
        }
        // Example: 5 items, of which 4 are visible and 2 are checked, produce "(2/4)" after the
        // permissions label.
        mBinding.detailText.text = "${getString(StringRes.sharePermissions)} (${permissionItems.count { it.isCheck }}/${permissionItems.count { it.isVisibility }})"
        // The parsed list is serialized back to JSON for the child. It gets a 12dp top-only inset
        // and the flags needDriver = false and isEdit = false.
        childFragmentManager.beginTransaction().add(ResourceIds.contentContainer, SharePermissionFragment.newInstance(GsonUtils.toJson(permissionItems), requireContext().run { DensityUtils.dp2px(this, 12f).toInt().run { Rect(0, this, 0, 0) } }, needDriver = false, isEdit = false)).commit()
    }

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * channelNum is only displayed when isFromChannel is true.
         */
        fun newInstance(isFromChannel: Boolean, deviceEntity: DeviceEntity, permissions: String, channelNum: Int): ShareDeviceSuccessFragment {
            return ShareDeviceSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString("PermissionList", permissions)
                    putParcelable("entity", deviceEntity)
                    putBoolean("FromChannelShare", isFromChannel)
                    putInt("Share_Channel_Success_Number", channelNum)
                }
            }
        }
    }
}
