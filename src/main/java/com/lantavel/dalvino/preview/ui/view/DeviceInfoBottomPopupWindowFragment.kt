/*
 * Bottom sheet that shows the device's name, serial number, model and trimmed software version,
 * read from PlayStateHolder when its view is created. onCreateView inflates the layout, then
 * onViewCreated binds the views and the close icon and calls displayDeviceInfo, which fills the
 * texts once; later changes in PlayStateHolder do not appear until the view is recreated.
 */
package com.lantavel.dalvino.preview.ui.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lantavel.dalvino.preview.play.PlayStateHolder
import previewres.ChannelSearchable
import previewres.OnWeekSelectListener
import previewres.StringRes2

/**
 * 设备信息底部弹窗Fragment
 * 显示设备名称、序列号、设备型号、软件版本等信息
 */
class DeviceInfoBottomPopupWindowFragment : BottomSheetDialogFragment() {
    
    private lateinit var ivDeviceIcon: ImageView
    private lateinit var deviceNameTextView: TextView
    private lateinit var serialNumberTextView: TextView
    private lateinit var deviceModelTextView: TextView
    private lateinit var softwareVersionTextView: TextView
    private lateinit var closeButton: ImageView
    
    companion object {
        fun newInstance(): DeviceInfoBottomPopupWindowFragment {
            return DeviceInfoBottomPopupWindowFragment()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(StringRes2.fragment_device_info_bottom_popup, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化控件
        ivDeviceIcon = view.findViewById(OnWeekSelectListener.iv_device_icon)
        deviceNameTextView = view.findViewById(OnWeekSelectListener.tv_device_name)
        serialNumberTextView = view.findViewById(OnWeekSelectListener.tv_serial_number)
        deviceModelTextView = view.findViewById(OnWeekSelectListener.tv_device_model)
        softwareVersionTextView = view.findViewById(OnWeekSelectListener.tv_software_version)
        closeButton = view.findViewById(OnWeekSelectListener.iv_close)
        
        // 关闭按钮点击事件
        closeButton.setOnClickListener {
            dismiss()
        }
        
        // 显示设备信息
        displayDeviceInfo()
    }
    
    /**
     * 显示设备信息
     */
    private fun displayDeviceInfo() {
        // 获取设备信息
        val deviceSn = PlayStateHolder.deviceModel
        // As assigned here, the serial number line shows PlayStateHolder.deviceModel and the model
        // line shows deviceId.
        val deviceId = PlayStateHolder.deviceId
        val deviceName = PlayStateHolder.deviceName
        
        Log.d("LegacyParams", "deviceName:$deviceName,deviceType:$deviceId,deviceSn:$deviceSn")
        
        // 设置设备名称
        deviceNameTextView.text = deviceName
        
        // 设置设备序列号
        val snText = "${getString(ChannelSearchable.serial_number)}：$deviceSn"
        // Each line joins its label and value with a full-width colon.
        serialNumberTextView.text = snText
        
        // 设置设备型号
        val typeText = "${getString(ChannelSearchable.device_model)}：$deviceId"
        deviceModelTextView.text = typeText
        
        // 处理软件版本：保留到第一个"R"为止，为空时显示空字符串
        val version = PlayStateHolder.deviceVersion
        // indexOf with ignoreCase=false matches only an uppercase R; a null version gives -1.
        val index = version?.indexOf("R", 0, false) ?: -1
        // Keeps text up to and including the first R: "V2.1R3B5" gives index 4 and substring(0, 5)
        // = "V2.1R"; with no R the whole version is kept, and null becomes an empty string.
        val softwareVersion = (if (index >= 0) {
            version?.substring(0, index + 1)
        } else {
            version
        }) ?: ""
        
        // 设置软件版本
        val versionText = "${getString(ChannelSearchable.software_version)}：$softwareVersion"
        softwareVersionTextView.text = versionText
    }
}
