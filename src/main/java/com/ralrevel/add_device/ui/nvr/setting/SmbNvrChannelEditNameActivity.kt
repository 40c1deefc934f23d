/*
 * Lets the user rename one or two channels of an NVR device and reports to the caller whether the
 * save succeeded. The suspend launch function packs the SN, device name, channels as JSON and
 * their display numbers into the Intent, then waits for the result through the helper. initData
 * unpacks these extras, and initView checks them, fills the inputs and wires the save button. A
 * valid save passes the trimmed names to the ViewModel, and any event it then emits sets RESULT_OK
 * and closes the page, which launch turns into true.
 */
package com.ralrevel.add_device.ui.nvr.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelEditNameActivityBinding
import com.ralrevel.add_device.ext.getDeviceDisplayName
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.NameLengthFilter2
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.common.StringIds
import com.galtedex.core.utils.clickWithTrigger

/**
 * @Description: NVR 通道名称编辑页，支持单通道与双通道命名
 */
class SmbNvrChannelEditNameActivity : BaseVMActivity<SmbAddDeviceNvrChannelEditNameActivityBinding, SmbNvrChannelEditNameViewModel>(
    SmbAddDeviceNvrChannelEditNameActivityBinding::inflate
) {

    /** 当前 NVR 设备 SN */
    private lateinit var sn: String
    /** 当前设备名称 */
    private lateinit var deviceName: String
    /** 通道编辑名称 ViewModel */
    private val viewModel by viewModels<SmbNvrChannelEditNameViewModel>()
    /** 当前待编辑的通道集合，单通道传 1 个，双通道传 2 个 */
    private val channels = ArrayList<LinkedChanelEntity>()
    /** 当前通道展示序号，从 0 开始，展示时加 1 */
    private val channelDisplayNumbers = ArrayList<Int>()

    /**
     * Returns the same instance held by the viewModels delegate, so the base class and this page
     * observe one ViewModel.
     */
    override fun createViewModel(): SmbNvrChannelEditNameViewModel = viewModel

    override fun getBarColor(): Int {
        return ColorRes2.barColor
    }

    override fun getTitleRes(): Int? {
        return StringRes2.editChannelNameTitle
    }

    /**
     * An absent extra becomes an empty string here instead of null, so the lateinit fields are
     * always set.
     */
    override fun initData() {
        //从启动参数中读取设备 SN、设备名称与通道数据
        sn = intent.getStringExtra(EXTRA_SN).orEmpty()
        deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME).orEmpty()
        val channelsJson = intent.getStringExtra(EXTRA_CHANNELS_JSON).orEmpty()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LinkedChanelEntity items rather than plain maps.
        val targetType = object : TypeToken<ArrayList<LinkedChanelEntity>>() {}.type
        // Gson returns null for an empty JSON string, which is why the next check guards against
        // null as well as an empty list.
        val parsed = Gson().fromJson<ArrayList<LinkedChanelEntity>>(channelsJson, targetType)
        // Clearing first means a repeated call replaces the lists instead of appending duplicates.
        channels.clear()
        if (!parsed.isNullOrEmpty()) {
            channels.addAll(parsed)
        }
        channelDisplayNumbers.clear()
        // A missing number list leaves this empty, which fails the size check in initView and
        // closes the page.
        intent.getIntegerArrayListExtra(EXTRA_CHANNEL_NOS)?.let { channelDisplayNumbers.addAll(it) }
    }

    override fun initObserver() {
        super.initObserver()
        // Every emitted event is treated as a successful save, and launch reads RESULT_OK as true.
        viewModel.events.fCollect {
            //通道名称保存成功后回传 RESULT_OK 并关闭页面
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        val nameHint = getString(StringIds.nameInputHint)
        val inputFilters = arrayOf<InputFilter>(NameLengthFilter2())
        actViewBinding.firstNameInput.inputEditText.filters = inputFilters
        actViewBinding.firstNameInput.inputEditText.hint = nameHint
        actViewBinding.secondNameInput.inputEditText.filters = inputFilters
        actViewBinding.secondNameInput.inputEditText.hint = nameHint
        // Needs one or two channels with exactly one display number each. For example, two
        // channels with one number would otherwise throw at channelDisplayNumbers[1] in
        // bindDualChannel. Finishing without setResult leaves the default cancelled result, so
        // launch returns false.
        if (channels.size !in 1..2 || channelDisplayNumbers.size != channels.size) {
            finish()
            return
        }

        when (channels.size) {
            1 -> bindSingleChannel(channels.first())
            2 -> bindDualChannel(channels[0], channels[1])
            else -> {
                finish()
                return
            }
        }

        actViewBinding.saveButton.clickWithTrigger {
            // Trimming makes a name of only spaces count as empty, and the saved name has no
            // surrounding whitespace.
            val firstName = actViewBinding.firstNameInput.text.trim().toString()
            //名称为空时提示并中止提交
            if (firstName.isEmpty()) {
                toast(StringIds.nameEmptyTip)
                return@clickWithTrigger
            }
            // The names keep the same order as channels, so the ViewModel can pair names[i] with
            // entities[i].
            val nikeNames = mutableListOf(firstName)
            // For a single channel the hidden second input is ignored, even if it holds text.
            if (channels.size == 2) {
                val secondName = actViewBinding.secondNameInput.text.trim().toString()
                if (secondName.isEmpty()) {
                    toast(StringIds.nameEmptyTip)
                    return@clickWithTrigger
                }
                nikeNames.add(secondName)
            }
            //交由 ViewModel 保存通道名称
            viewModel.saveChannelDisplayNames(
                sn = sn,
                deviceName = deviceName,
                entities = channels,
                names = nikeNames
            )
        }
    }

    /**
     * 单通道：隐藏第二个通道的编辑区，回显当前通道名称
     */
    private fun bindSingleChannel(channel: LinkedChanelEntity) {
        // Hiding the second group keeps its input out of view, which matches the save handler
        // reading only the first name.
        actViewBinding.secondChannelGroup.visibility = android.view.View.GONE
        actViewBinding.firstNameInput.inputEditText.setText(channel.getDeviceDisplayName())
        // The stored number is zero-based, so a stored 0 is shown as channel 1.
        actViewBinding.firstChannelLabel.text =
            getString(StringRes2.channelNumberFormat, channelDisplayNumbers[0] + 1)
    }

    /**
     * 双通道：显示第二个通道的编辑区，分别回显两个通道的名称
     */
    private fun bindDualChannel(
        firstChannel: LinkedChanelEntity,
        secondChannel: LinkedChanelEntity
    ) {
        // The second group must be made visible again, because the layout may hide it.
        actViewBinding.secondChannelGroup.visibility = android.view.View.VISIBLE
        actViewBinding.firstChannelLabel.text =
            getString(StringRes2.channelNumberFormat, channelDisplayNumbers[0] + 1)
        actViewBinding.secondChannelLabel.text =
            getString(StringRes2.channelNumberFormat, channelDisplayNumbers[1] + 1)
        actViewBinding.firstNameInput.inputEditText.setText(firstChannel.getDeviceDisplayName())
        actViewBinding.secondNameInput.inputEditText.setText(secondChannel.getDeviceDisplayName())
    }


    companion object {

        /** 设备 SN */
        private const val EXTRA_SN = "extra_sn"

        /** 设备名称 */
        private const val EXTRA_DEVICE_NAME = "extra_device_name"

        /** 当前待编辑通道集合（JSON），单通道传 1 个，双通道传 2 个 */
        private const val EXTRA_CHANNELS_JSON = "extra_channels_json"

        /** 通道展示序号数组，与通道集合一一对应 */
        private const val EXTRA_CHANNEL_NOS = "extra_channel_nos"
        /**
         * 启动通道名称编辑页，返回是否保存成功
         * @param context               页面跳转上下文
         * @param sn                    设备 SN
         * @param deviceName            设备名称
         * @param channels              需要编辑的通道集合，可为单通道或双通道
         * @param channelDisplayNumbers 通道展示序号，与通道集合一一对应
         * @param activityResultHelper  用于启动页面并等待结果
         */
        suspend fun launch(
            context: Context,
            sn: String,
            deviceName: String?,
            channels: List<LinkedChanelEntity>,
            channelDisplayNumbers: List<Int>,
            activityResultHelper: CoroutineActivityResultHelper
        ): Boolean {
            // Suspends until the started page returns. Only RESULT_OK gives true, so a back press
            // or an invalid-input close gives false.
            val intent = Intent(context, SmbNvrChannelEditNameActivity::class.java)
            intent.putExtra(EXTRA_SN, sn)
            intent.putExtra(EXTRA_DEVICE_NAME, deviceName)
            // The channels go as JSON because the page parses this extra with Gson back into an
            // ArrayList of LinkedChanelEntity.
            intent.putExtra(EXTRA_CHANNELS_JSON, Gson().toJson(ArrayList(channels)))
            // The list is copied into an ArrayList because putIntegerArrayListExtra accepts only
            // that type, and its order must match channels.
            intent.putIntegerArrayListExtra(EXTRA_CHANNEL_NOS, ArrayList(channelDisplayNumbers))
            val result = activityResultHelper.startActivityForResult(intent)
            return result.resultCode == Activity.RESULT_OK
        }
    }

}
