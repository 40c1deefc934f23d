/*
 * Loads stored device-add records and exposes them to the record screen as a read-only SharedFlow
 * of lists.
 */
package com.ralrevel.add_device.ui.record

import com.ralrevel.add_device.data.db.AddDeviceRecord
import com.ralrevel.add_device.data.db.DeviceRecordRepository
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DeviceAddRecordViewViewModel : BaseAddViewModel() {
    // 创建可变的共享流
    private val _records = MutableSharedFlow<List<AddDeviceRecord>>()

    // 提供只读的共享流
    val records: SharedFlow<List<AddDeviceRecord>> = _records

    /**
     * Emits the full list from the IO coroutine; with no replay, only collectors that have already
     * subscribed receive it.
     */
    fun loadAllRecords(){
        safeLaunchOnIo {
            val allRecords = DeviceRecordRepository.loadAllRecords()
            _records.emit(allRecords)
        }
    }
}
