/*
 * Converts add-device data to stored records and back through a DAO taken lazily from the shared
 * database. addOldRecord builds a row from a flat DeviceAddRecord and marks it isV2 false, while
 * addRecord builds one from a DeviceModel and marks it true. Both key the row by serial number, so
 * adding the same device again replaces its row. Reads come back newest first, either raw or
 * mapped to DeviceModel.
 */
package com.ralrevel.add_device.data.db

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import java.util.Collections
import java.util.Date

object DeviceRecordRepository {

    /**
     * This is resolved on first use, so AddDeviceContext.instance must already hold its app before
     * any repository call.
     */
    private val dao: AddDeviceRecordDao by lazy {
        val app = AddDeviceContext.instance.app
        AddDeviceDatabaseProvider.getDatabase(app).getRecordDao()
    }

    /**
     * The single deviceModel string fills all three model fields, null optionals become empty
     * strings, and sid keeps its default.
     */
    private fun buildRecord(
        sn: String,
        deviceModel: String,
        scCode: String?,
        catalog: String?,
        deviceImage: String?,
    ): AddDeviceRecord {
        return AddDeviceRecord().apply {
            deviceId = sn
            this.sn = sn
            deviceType = deviceModel
            deviceCodeModel = deviceModel
            deviceModelName = deviceModel
            this.catalog = catalog ?: ""
            this.scCode = scCode ?: ""
            deviceIc = deviceImage ?: ""
            // Epoch milliseconds give getAllRecords its newest-first order.
            time = Date().time
            isV2 = false
        }
    }


    /**
     * Backup fields and isV2 are not carried over to the DeviceModel.
     */
    fun toDeviceModel(record: AddDeviceRecord): DeviceModel {
        val model = DeviceModel()
        model.deviceSerial = record.sn
        model.deviceType = record.deviceType
        model.deviceModelCode = record.deviceCodeModel
        model.deviceName = record.deviceModelName
        model.deviceIc = record.deviceIc
        model.deviceSecret = record.scCode
        model.deviceSecret = record.scCode
        model.sid = record.sid
        model.deviceCatalog = record.catalog
        return model
    }

    /**
     * deviceModelCode, deviceSecret and deviceCatalog are copied as they are, while deviceType,
     * deviceModelName, sid and deviceIc fall back to empty strings.
     */
    private fun DeviceModel.toRecord(): AddDeviceRecord {
        val recordId = this.deviceSerial

        val record = AddDeviceRecord()
        record.deviceId = recordId
        record.sn = this.deviceSerial
        record.deviceType = this.deviceType ?: ""
        record.deviceCodeModel = this.deviceModelCode
        record.deviceModelName = this.deviceModelName ?: ""
        record.sid = this.sid ?: ""
        record.scCode = this.deviceSecret
        record.catalog = this.deviceCatalog
        record.deviceIc = this.deviceIc ?: ""
        record.time = Date().time
        record.isV2 = true
        return record
    }



    /**
     * Any failure is logged and swallowed, so the caller cannot tell whether the row was saved.
     */
    suspend fun addOldRecord(deviceAddRecord: DeviceAddRecord) {
        try {
            val record = buildRecord(
                deviceAddRecord.sn,
                deviceAddRecord.deviceModel,
                deviceAddRecord.scCode,
                deviceAddRecord.catalog,
                deviceAddRecord.deviceImage,
            )
            dao.insertRecord(record)
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "addRecord e", e)
        }
    }

    suspend fun addRecord(deviceModel: DeviceModel) {
        try {
            val entity = deviceModel.toRecord()

            dao.insertRecord(entity)
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "addRecord e", e)
        }
    }

    /**
     * A query failure propagates to the caller here, unlike in loadAllRecords.
     */
    suspend fun loadAllDeviceModel(): List<DeviceModel> {
        return dao.getAllRecords().map { toDeviceModel(it) }
    }

    suspend fun loadAllRecords(): List<AddDeviceRecord> {
        return try {
            dao.getAllRecords()
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "loadAllRecords e", e)
            // An error returns the same empty list as having no records.
            Collections.emptyList()
        }
    }
}
