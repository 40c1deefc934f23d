/*
 * Fills the add-device database with three records, two of them for the same serial, and reads
 * them back.
 */
package com.ralrevel.add_device.data.db

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The history of added devices: one row a device, newest first. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddDeviceRecordDaoTest {

    /**
     * Both deviceId and sn take the serial.
     */
    private fun record(sn: String, model: String, time: Long) = AddDeviceRecord().apply {
        deviceId = sn
        this.sn = sn
        deviceType = model
        this.time = time
        isV2 = true
    }

    @Test
    fun recordsAreKeptOneADeviceNewestFirst() = runBlocking {
        val dao = AddDeviceDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getRecordDao()
        dao.insertRecord(record("SN1", "IPC-A", 100))
        dao.insertRecord(record("SN2", "NVR-B", 300))
        dao.insertRecord(record("SN1", "IPC-C", 200))
        val records = dao.getAllRecords()
        // SN1 was stored twice but comes back once, and after SN2, because 300 is later than 200.
        assertEquals(listOf("SN2", "SN1"), records.map { it.sn })
        // The kept SN1 row is the later insert: model IPC-C and time 200 replace IPC-A and 100.
        assertEquals("IPC-C", records[1].deviceType)
        assertEquals(200L, records[1].time)
        assertTrue(records[1].isV2)
    }
}
