/*
 * Shows one shared device as a row with its icon, name and a status line, and passes taps on the
 * row to a listener set from outside. newInstance packs the device, its share info and a flag into
 * arguments, and initData reads them back to fill the views. When the flag is on, the status line
 * shows a shared-user count over a limit; when it is off, it shows the serial number.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.mm.android.devicemodule.databinding.FragmentShareDeviceDetailLayoutBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.loadDeviceIcon
import java.util.Locale
import resources.R as StringR

class DeviceDetailFragment: BaseShareFragment<FragmentShareDeviceDetailLayoutBinding>() {
    companion object {
        /**
         * onClick defaults to true, which shows the status image and the share-count text instead
         * of the serial number.
         */
        fun newInstance(entity: DeviceEntity, deviceShareInfo: DeviceShareInfo?, onClick: Boolean = true): DeviceDetailFragment {
            return DeviceDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("entity", entity)
                    putSerializable("DeviceShareInfo", deviceShareInfo)
                    putBoolean("is_item_click", onClick)
                }
            }
        }
    }
    private lateinit var mDeviceEntity: DeviceEntity
    private var shareInfo: DeviceShareInfo? = null
    private var onClickListener: (() -> Unit)? = null
    private val mBinding: FragmentShareDeviceDetailLayoutBinding by ViewBindingDelegate(FragmentShareDeviceDetailLayoutBinding::inflate)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareDeviceDetailLayoutBinding {
        return mBinding
    }

    override fun initData() {
        // The argument is cast without a null check, so a fragment built without newInstance fails
        // here.
        mDeviceEntity = requireArguments().getParcelable<Parcelable>("entity") as DeviceEntity
        shareInfo = requireArguments().getSerializable("DeviceShareInfo") as DeviceShareInfo?
        val isClick = requireArguments().getBoolean("is_item_click", true)
        mBinding.statusImage.isVisible = isClick

        mDeviceEntity.let {
            if (!TextUtils.isEmpty(it.iconUrl)) {
                // The icon is loaded from the URL at the avatar view's measured size; the trailing
                // block sets the icon given by getDeviceIcon for this entity.
                requireContext().loadDeviceIcon(mBinding.avatarImage, it.iconUrl, mBinding.avatarImage.measuredWidth, mBinding.avatarImage.measuredHeight) {
                    mBinding.avatarImage.setImageResource(getDeviceIcon(mDeviceEntity))
                }
            } else {
                mBinding.avatarImage.setImageResource(getDeviceIcon(it))
            }
            mBinding.nameText.text = it.deviceName
            //语言从右到左 设置
            val locale: Locale = Locale.getDefault()
            // Only right-to-left locales change the name's gravity; other locales keep the
            // layout's gravity.
            val isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                mBinding.nameText.gravity = Gravity.END
            }
            var statusText = it.sn
            if (isClick) {
                // A missing shareCount counts as 0; a value that is not a number throws
                // NumberFormatException.
                val shareCount = (shareInfo?.shareCount ?: "0").toInt()
                val shareNum = shareInfo?.allowShareCount ?: "16"
                // A count of 0 falls back to the size of the device's sendShare list, so
                // shareCount "0" with 2 entries gives 2, while "3" gives 3.
                val sharedNum = if (shareCount == 0) it.deviceStatus?.sendShare?.size ?: 0 else shareCount
                statusText = "${getString(StringR.string.devicemanager_has_share_user)} ($sharedNum/${
                    if (shareNum == 0) 16 else shareNum
                })"
            }
            setUserNum(statusText)
        }
    }

    override fun initView() {
        // The listener is read at click time, so it can be set before or after the view exists; if
        // none is set, a tap does nothing.
        mBinding.detailLayout.setOnClickListener {
            onClickListener?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    fun setUserNum(userNum: String) {
        // Posting defers the write to the view's message queue, so the text is applied after work
        // already queued there.
        mBinding.timeText.post {
            mBinding.timeText.text = userNum
        }
    }

}
