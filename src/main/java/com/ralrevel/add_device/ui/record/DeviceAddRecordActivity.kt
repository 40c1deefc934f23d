/*
 * Shows previously added device records and lets the user continue adding a device from one.
 * initObserver collects the view model's record lists and switches between the empty view and the
 * list. initView builds the adapter, connects the record switch to DeviceTypeStorage and then
 * requests the load. A tap runs checkDevicePre, which shows the device as bound, sends it to
 * verification, or starts the add flow.
 */
package com.ralrevel.add_device.ui.record

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.base.business.BusinessException
import com.jaltenia.sdk.widget.huaswitch.HuaSwitch
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.SmbAddDeviceStringRes
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.db.DeviceRecordRepository
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.databinding.SmbAddDeviceRecordActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.adapter.DeviceAddRecordAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.launchOnMainSafe
import com.galtedex.core.utils.launchWithLoading
import adddevice.DeviceTypeStorage
import ext.setVisible

class DeviceAddRecordActivity : BaseVMActivity<SmbAddDeviceRecordActivityBinding, DeviceAddRecordViewViewModel>(SmbAddDeviceRecordActivityBinding::inflate) {

    private val viewModel by viewModels<DeviceAddRecordViewViewModel>()

    /**
     * Assigned in initView before the load is requested, so the collector can use it when records
     * arrive; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DeviceAddRecordAdapter

    override fun createViewModel() = viewModel

    override fun initObserver() {
        super.initObserver()
        launchOnMainSafe {
            viewModel.records.collect {
                if (it.isEmpty()) {
                    actViewBinding.emptyView.setVisible(true)
                    actViewBinding.rvRecord.setVisible(false)
                } else {
                    // The adapter gets an empty list and then the loaded one, so its contents are
                    // replaced on every emission.
                    adapter.submitList(emptyList())
                    adapter.submitList(it)
                    actViewBinding.emptyView.setVisible(false)
                    actViewBinding.rvRecord.setVisible(true)
                }
            }
        }
    }

    override fun getTitleRes() = SmbAddDeviceStringRes.smb_add_device_record_title

    override fun initView() {
        // A click converts the tapped record to a DeviceModel through DeviceRecordRepository
        // before the pre-check.
        adapter = DeviceAddRecordAdapter(itemClickListener = {
            val model = DeviceRecordRepository.toDeviceModel(it)
            checkDevicePre(model, isV2 = it.isV2)
        })
        actViewBinding.toggle.setSwitchOpen(DeviceTypeStorage.isRecodeSwitchOn)
        actViewBinding.toggle.setTrigger(SwitchListener()) // 设置触发器
        // records is a SharedFlow without replay, so a list emitted before the collector
        // subscribes is lost; posting defers the load to a later main-thread message, after setup.
        actViewBinding.container.post {
            viewModel.loadAllRecords()
        }

        actViewBinding.rvRecord.setAdapter(adapter)
        actViewBinding.rvRecord.setLayoutManager(LinearLayoutManager(this))
    }

    class SwitchListener : HuaSwitch.SwitchTrigger<Boolean> {
        override suspend fun requestSwitch(value: Boolean, isAnimator: Boolean): Boolean {
            // Stores the inverted value and always reports the request as successful
            DeviceTypeStorage.setRecodeSwitchOn(!value)
            return true
        }

        override fun confirm(result: Boolean): Boolean {
            // 返回权威的结果
            return result == true
        }
    }


    /**
     * Decides how to continue adding a recorded device after the pre-check query. Exceptions from
     * the first lambda reach the second, which toasts BusinessException messages and logs every
     * exception.
     */
    private fun checkDevicePre(deviceModel: DeviceModel, isV2: Boolean) {
        launchWithLoading({
            // If this throws, none of the branches below run.
            DeviceAddBizRepository.queryDevicePreByModel(deviceModel)
            // 使用预校验接口来校验设备是否存在
            if (deviceModel.isBind()) {
                //判断指定当前设备是否已经被添加
                val deviceEntity = DeviceEntity(deviceModel.deviceSerial)
                deviceEntity.bindStatus = 1
                AddDeviceContext.instance.showBoundDevice(this, deviceEntity, deviceModel.addType)
            } else {
                // For example, getSafeStatus "exist" gives activated true, supportFlag "1" gives
                // supportFlagOn true, and species that are null or empty give moreSpecies false.
                val activated = "exist" == deviceModel.getSafeStatus
                val isSupportLink = deviceModel.isSupportQuality
                val supportFlagOn = "1" == deviceModel.supportFlag
                val moreSpecies = deviceModel.species?.isNotEmpty() == true
                val isSupportP2p = deviceModel.oldP2p

                // Argument order differs from declaration order: isSupportLink comes before
                // activated, and moreSpecies before supportFlagOn.
                val flag = AddDeviceContext.getDeviceAddBridge().isDeviceAddable(deviceModel.deviceCatalog, deviceModel.deviceModelCode, isSupportLink, activated, moreSpecies, supportFlagOn, isSupportP2p)
                // Result code 4 is set before the branch, so both paths carry it.
                AddResultTrace.obtain().resultCode = 4
                if (flag) {
                    AddDeviceFlowProvider.getAddStateController()
                        .verifyDevice(this, deviceModel)
                } else {
                    // The trace is started and filled only when oldP2p is false; every field is
                    // set before reportAddBefore is called.
                    if (!isSupportP2p) {
                        AddResultTrace.obtain().start()
                        AddResultTrace.obtain().addVersion = 1
                        AddResultTrace.obtain().sn = deviceModel.deviceSerial
                        AddResultTrace.obtain().model = deviceModel.deviceModelCode
                        AddResultTrace.obtain().catalog = deviceModel.deviceCatalog
                        AddDeviceReporter.reportAddBefore()
                    }
                    AddDeviceContext.instance.startAddDevice(
                        this,
                        DeviceAddRecord(
                            deviceModel.deviceSerial,
                            deviceModel.deviceModelCode,
                            deviceModel.deviceName,
                            deviceModel.deviceCatalog,
                            deviceModel.productType
                        )
                    )
                }
            }
        }, { e ->
            if (e is BusinessException) {
                // A null error message still produces a toast, with empty text.
                ToastUtils.showToast(
                    this,
                    e.errorMessage ?: ""
                )
            }
            AppLogger.logException(this.getClassSimpleName(), "checkDevicePre", e)
        }, { })
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeviceAddRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
