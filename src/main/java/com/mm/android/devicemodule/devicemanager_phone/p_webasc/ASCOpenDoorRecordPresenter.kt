/*
 * Loads door-card open records for a device off the main thread and turns them into list items for
 * the view. queryCardRecords runs the fetch on the IO dispatcher inside a Main-bound scope. Back
 * on Main, it hides the progress dialog and picks one view callback: empty state, record list or
 * error tip. buildRecordItems maps each cloud record to an AccessRecord, formats its time and
 * decides which rows carry a date label. The scope lives until onDestroy cancels it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage
import com.mm.android.mobilecommon.exception.BusinessException

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.Subscription

import app.device5.AccessRecord

class ASCOpenDoorRecordPresenter(val view: BlueCardRecordView, private val context: Context) : DoorCardRecordPresenter {
    
    val repository = DoorCardRecordFetcher()
    /**
     * The Main dispatcher means the view callbacks after withContext run on the UI thread, and the
     * Job lets onDestroy cancel every launched query at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val dateFormat = SimpleDateFormat("dd/MMM/yyyy HH:mm:ss", Locale.getDefault())
    
    override fun queryCardRecords(entity: DeviceEntity, offset: Int) {
        scope.launch {
            var doorCardRecords: List<DoorAccessCardRecordMessage>? = null
            var errorCode: Int? = null
            var errortip: String? = null
            withContext(Dispatchers.IO) {
                // Only a BusinessException is caught here; in that case doorCardRecords stays null
                // and the error description is passed to showErrorTip.
                try {
                    doorCardRecords = repository.queryCardRecords(entity, null, offset)
                } catch (e: BusinessException) {
                    errorCode = e.errorCode
                    errortip = e.errorDescription;
                }
            }
            view.hideProgressDialog()
            if (doorCardRecords != null) {
                if (doorCardRecords!!.isEmpty()) {
                    view.showEmptyState()
                } else {
                    var cloudRecords = doorCardRecords as List<DoorAccessCardRecordMessage>
                    val records = buildRecordItems(cloudRecords)
                    view.showCardList(records)
                }
            } else {
                view.showErrorTip(errortip)
            }
        }
    }
    
    override fun dispatchIntentData(dataIntent: Intent?) {
    }
    
    override fun dispatchBundleData(bundle: Bundle?) {
    }
    
    
    override fun addRxSubscription(subscription: Subscription?) {
    
    }
    
    private fun buildRecordItems(cloudRecords: List<DoorAccessCardRecordMessage>): ArrayList<AccessRecord> {
        val list = ArrayList<AccessRecord>()
        for (i in cloudRecords.indices) {
            val record = AccessRecord(0)
            val cloudRecord = cloudRecords[i];
            // createTime is multiplied by 1000, treating it as seconds, because
            // SimpleDateFormat.format expects milliseconds.
            val millis = cloudRecord.createTime * 1000
            var shortTime = dateFormat.format(millis);
            // Reparses the full string to drop the year, leaving "dd/MMM HH:mm:ss", so the split
            // below yields a date part and a time part.
            shortTime = formatTime(shortTime)
            record.recordTime = shortTime
            if (shortTime != null) {
                val split = shortTime.split(" ").toTypedArray()
                val nowTime =
                        SimpleDateFormat("dd/MMM", Locale.getDefault()).format(Date())
                if (split.size == 2) {
                    record.timeOfDay = split[1];
                    record.date = split[0]
                    // The first row gets a date label only when its day differs from today's
                    // "dd/MMM". Later rows also need a day different from the row before. list[i -
                    // 1] is that previous record because each iteration adds exactly one item.
                    // Example: rows from today, yesterday and yesterday get labels false, true and
                    // false.
                    if (i == 0) {
                        record.showDate = nowTime != split[0]
                    } else {
                        record.showDate =
                                nowTime != split[0] && split[0] != list[i - 1].date
                    }
                }
            }
            // A status of 1 marks the open as successful; any other value counts as failed.
            record.isSuccess = cloudRecord.status == 1
            record.cardName = cloudRecord.cardName
            record.userId = cloudRecord.userId
            record.method = cloudRecord.method
            record.errorCode = cloudRecord.errorCode
            list.add(record)
        }
        return list
    }
    
    private fun formatTime(srcTime: String): String {
        var sourceFormat = SimpleDateFormat(
                "dd/MMM/yyyy HH:mm:ss",
                Locale.getDefault()
        )
        try {
            val de = sourceFormat.parse(srcTime)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = de!!.time
            val simpleDateFormat =
                    SimpleDateFormat("dd/MMM HH:mm:ss", Locale.getDefault())
            return simpleDateFormat.format(calendar.time)
        } catch (e: Exception) {
        }
        // When parsing fails, the empty string is returned, so the split yields one element and
        // the date fields stay unset.
        return ""
    }
    
    override fun onDestroy() {
        scope.cancel()
    }
    
    override fun onResume() {
    }
    
    
}
