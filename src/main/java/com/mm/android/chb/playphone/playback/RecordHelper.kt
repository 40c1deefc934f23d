/*
 * Builds the list of playback record-type filters that a device and channel may offer, and formats
 * and combines dates and times for playback. getRecordTypes uses the private device checks (cloud,
 * local-only, penetrate, channel ability) to decide which type codes apply, then turns each code
 * into a PBRecordType through createRecordType. The date helpers stand apart from that path:
 * formatYearMonth reuses one held formatter, while formatTime builds a new one on each call.
 */
package com.mm.android.chb.playphone.playback

import android.content.Context
import com.mm.android.chb.playmodule.base.PBRecordType
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.DoorDevice
import com.mm.android.mobilecommon.utils.TimeUtils
import com.galtedex.core.utils.lazyNone
import app.ids.DrawableRes2
import ids.StringRes2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object RecordHelper {

    private val dateFormat = lazyNone { SimpleDateFormat("yyyy/MM", Locale.getDefault()) }

    private val startDateFormat = lazyNone { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }

    @JvmStatic
    fun createRecordType(context: Context, type: Int): PBRecordType {
        return when (type) {
            9 -> PBRecordType(context.getString(StringRes2.recordType9), 9, DrawableRes2.recordTypeIcon9)
            5 -> PBRecordType(context.getString(StringRes2.recordType5), 5, DrawableRes2.recordTypeIcon5)
            3 -> PBRecordType(context.getString(StringRes2.recordType3), 3, DrawableRes2.recordTypeIcon3)
            2 -> PBRecordType(context.getString(StringRes2.recordType2), 2, DrawableRes2.recordTypeIcon2)
            1 -> PBRecordType(context.getString(StringRes2.recordType1), 1, DrawableRes2.recordTypeIcon1)
            0 -> PBRecordType(context.getString(StringRes2.recordType0), 0, DrawableRes2.recordTypeIcon0)
            4 -> PBRecordType(context.getString(StringRes2.recordType4), 4, DrawableRes2.recordTypeIcon4)
            7 -> PBRecordType(context.getString(StringRes2.recordType5), 5, DrawableRes2.recordTypeIcon5)
            8 -> PBRecordType(context.getString(StringRes2.recordType4), 4, DrawableRes2.recordTypeIcon4)
            10 -> PBRecordType(context.getString(StringRes2.recordType10), 10, DrawableRes2.recordTypeIcon10)
            11 -> PBRecordType(context.getString(StringRes2.recordType11), 11, DrawableRes2.recordTypeIcon11)
            12 -> PBRecordType(context.getString(StringRes2.recordType12), 12, DrawableRes2.recordTypeIcon12)
            else -> PBRecordType(context.getString(StringRes2.recordTypeDefault), -1, DrawableRes2.recordTypeIconDefault)
        }
    }

    // 小时+分钟+秒钟的时间格式

    private fun createTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }


    /**
     * channelEntity.ability 有此类型的标志，才显示对应类型的录像
     */
    private fun hasChannelAbility(ability: String, device: Device?, channel: Channel?): Boolean {
        if (device == null) return false

        if (device.isCloudDevice()) {
            device.cloudDevice?.let {
                if (it.hasAbility(ability)) return true
            }

            val channelEntity = channel?.channelEntity ?: return false
            if (channelEntity.hasAbility(ability)) return true

        }

        return false
    }

    /**
     * 是否支持设备穿透
     */
    private fun Device?.isPenetrateSupported(): Boolean {
        if (this == null) return false
        // A null cloudDevice counts as having no penetrate support.
        return isCloudDevice() && this.cloudDevice?.hasAbility("DHPenetrate") ?: false
    }

    /**
     * 是否为本地设备，只有本地录像，默认本地设备不支持这些录像格式
     */
    private fun Device?.isLocalOnlyDevice(): Boolean {
        // A null device counts as local-only. With no cloudDevice type, only a DoorDevice counts.
        // Otherwise only a cloud-range id whose deviceType is in the list counts. Example: id
        // 1000005 with deviceType 9 gives true, so getRecordTypes returns only the default entry.
        if (this == null) return true

        val deviceType = this.cloudDevice?.deviceType
        if (null == deviceType) {
            return if (this is DoorDevice) true else false
        }

        if (this.id >= 1000000) {
            return when (deviceType) {
                8, 9, 12, 13, 14, 16, 19 -> true
                else -> false
            }
        }

        return false
    }

    private fun Device?.isCloudDevice(): Boolean {
        // Cloud status rests only on the id: 1000000 and above is cloud, while lower ids and null
        // are not.
        this?.let {
            return it.id >= 1000000
        }
        return false
    }

    @JvmStatic
    fun Date.formatMonthDay(): String {
        return TimeUtils.Date2String(this, "MM-dd")
    }

    @JvmStatic
    fun Date.formatTime(): String {
        // A new HH:mm:ss formatter in the default locale is built on every call.
        return createTimeFormat().format(this)
    }

    fun getRecordTypes(context: Context, device: Device?, channel: Channel?, isEvent: Boolean?): MutableList<PBRecordType> {
        // The default entry (-1) is always first, and the other types follow in a fixed order.
        // Example: a cloud device without RECORDFILTER or DHPenetrate, with isEvent false, gives
        // [-1, 0]. A non-local device with an id below 1000000 gives -1, 0, 1, 2, 3, 4, 5 and 9.
        val recordTypes = mutableListOf<PBRecordType>()

        recordTypes.add(RecordHelper.createRecordType(context, -1))

        // 此类设备只提供默认录像类型
        if (device.isLocalOnlyDevice()) {
            return recordTypes
        }

        var showAlarmRecord = true
        var showDMSSRecordRegular1 = true
        var showDMSSRecordRegular2 = true
        var showDMSSRecordManual = true
        var showDMSSRecordDetect = true
        var showDMSSRecordAll = true

        if (device.isCloudDevice() && hasChannelAbility("RECORDFILTER", device, channel)) {
            // 支持 RECORDFILTER 时，只保留类型 1、2，其余类型按能力添加
            showDMSSRecordRegular2 = false
            showDMSSRecordManual = false
            showDMSSRecordDetect = false
            showDMSSRecordAll = false
        } else {
            // 云设备不支持穿透时，去除类型 1、2、3、4、5、9
            if (device.isCloudDevice() && !device.isPenetrateSupported()) {
                showAlarmRecord = false
                showDMSSRecordRegular1 = false
                showDMSSRecordRegular2 = false
                showDMSSRecordManual = false
                showDMSSRecordDetect = false
                showDMSSRecordAll = false
            }
        }

        // isEvent is nullable, and only false adds type 0. Both null and true skip it.
        if (isEvent == false) {
            recordTypes.add(RecordHelper.createRecordType(context, 0))
        }

        if (showAlarmRecord) {
            recordTypes.add(RecordHelper.createRecordType(context, 1))
        }
        if (showDMSSRecordRegular1) {
            recordTypes.add(RecordHelper.createRecordType(context, 2))
        }
        if (showDMSSRecordRegular2) {
            recordTypes.add(RecordHelper.createRecordType(context, 3))
        }
        if (showDMSSRecordManual) {
            recordTypes.add(RecordHelper.createRecordType(context, 4))
        }
        if (showDMSSRecordDetect) {
            recordTypes.add(RecordHelper.createRecordType(context, 5))
        }
        if (showDMSSRecordAll) {
            recordTypes.add(RecordHelper.createRecordType(context, 9))
        }
        // The same test as above, repeated so that the ability-based codes 7 to 12 are appended
        // only in the RECORDFILTER case, after the fixed types.
        if (device.isCloudDevice() && hasChannelAbility("RECORDFILTER", device, channel)) {

            if (hasChannelAbility("SMDH", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 7))
            }
            if (hasChannelAbility("SMDV", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 8))
            }
            if (hasChannelAbility("SMDA", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 9))
            }
            if (hasChannelAbility("AbAlarmSound", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 10))
            }
            if (hasChannelAbility("CallAbility", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 11))
            }
            if (hasChannelAbility("AudioMutation", device, channel)) {
                recordTypes.add(RecordHelper.createRecordType(context, 12))
            }
        }

        return recordTypes
    }

    private fun String?.parseIntOrZero(): Int {
        // Null input and any text that toInt rejects both give 0. For example, "12" gives 12,
        // while "1a" and " 5" give 0, since toInt does not trim.
        return this?.let {
            try {
                it.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } ?: 0
    }

    fun withTimeOfDay(values: Array<String>, date: Date): Calendar {
        // values needs at least three entries (hour, minute, second), or the indexed read throws.
        // The day and the milliseconds come from date. Calendar is lenient by default, so "25" as
        // the hour rolls into the next day. Example: ["08","3x","15"] gives 08:00:15.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, values[0].parseIntOrZero())
        cal.set(Calendar.MINUTE, values[1].parseIntOrZero())
        cal.set(Calendar.SECOND, values[2].parseIntOrZero())
        return cal
    }

    fun Long.combineTime(date: Date): Date {
        // Keeps the day and the milliseconds of the receiver's epoch millis and takes the hour,
        // minute and second from date, both in the default time zone. Example: 23:59:59.500
        // combined with 08:15:30 gives 08:15:30.500 on the receiver's day.
        val dayCal = Calendar.getInstance()
        dayCal.timeInMillis = this

        val hourCal = Calendar.getInstance()
        hourCal.time = date

        dayCal.set(Calendar.HOUR_OF_DAY, hourCal.get(Calendar.HOUR_OF_DAY))
        dayCal.set(Calendar.MINUTE, hourCal.get(Calendar.MINUTE))
        dayCal.set(Calendar.SECOND, hourCal.get(Calendar.SECOND))

        return dayCal.time
    }

    private fun getDateFormat(): SimpleDateFormat {
        return dateFormat.value
    }

    @JvmStatic
    fun Date.formatYearMonth(): String {
        // Reads the formatter held in dateFormat, so every call shares one "yyyy/MM" instance in
        // the default locale.
        return getDateFormat().format(this)
    }
}
