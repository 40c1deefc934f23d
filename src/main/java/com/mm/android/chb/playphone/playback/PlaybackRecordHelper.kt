/*
 * Builds the record-type filter list that playback offers for a device and channel, and formats
 * and combines dates for playback. getRecordTypes always starts with the "all" entry and returns
 * early when isRecordUnavailable rejects the device. Otherwise it picks types from whether the
 * device is a cloud device (id at least 1000000) and from ability strings on its cloud device or
 * channel. createRecordType turns each numeric type into a label, code and icon. formatMonth
 * reuses one lazily built formatter, while formatTime builds a new one per call.
 */
package com.mm.android.chb.playphone.playback

import android.content.Context
import com.mm.android.chb.playmodule.base.PBRecordType
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.DoorDevice
import com.mm.android.mobilecommon.utils.TimeUtils
import com.galtedex.core.utils.lazyNone
import resources.DrawableIds
import resources.StringRes2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object PlaybackRecordHelper {
    /**
     * Built on first formatMonth call and reused after that, with the locale that is the default
     * at that moment.
     */
    private val monthFormat = lazyNone { newMonthFormat() }
    private val timeFormat = lazyNone { newTimeFormat() }

    private fun newMonthFormat() = SimpleDateFormat("yyyy/MM", Locale.getDefault())

    private fun newTimeFormat() = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    @JvmStatic
    fun Date.formatMonthDay(): String = TimeUtils.Date2String(this, "MM-dd")

    /**
     * Types 7 and 8 give the same label, code and icon as 5 and 4, so the returned code is 5 or 4,
     * not 7 or 8. Any other value, including -1 and 6, gives the "all" entry with code -1.
     */
    @JvmStatic
    fun createRecordType(context: Context, type: Int): PBRecordType {
        return when (type) {
            0      -> PBRecordType(
                    context.getString(StringRes2.record_type_manual), 0,
                    DrawableIds.ic_record_type_manual)
            1      -> PBRecordType(
                    context.getString(StringRes2.record_type_stream), 1,
                    DrawableIds.ic_record_type_stream)
            2      -> PBRecordType(
                    context.getString(StringRes2.record_type_alarm), 2,
                    DrawableIds.ic_record_type_alarm)
            3      -> PBRecordType(
                    context.getString(StringRes2.record_type_timing), 3,
                    DrawableIds.ic_record_type_timing)
            4      -> PBRecordType(
                    context.getString(StringRes2.record_type_smdv), 4,
                    DrawableIds.ic_record_type_smdv)
            5      -> PBRecordType(
                    context.getString(StringRes2.record_type_smdh), 5,
                    DrawableIds.ic_record_type_smdh)
            7      -> PBRecordType(
                    context.getString(StringRes2.record_type_smdh), 5,
                    DrawableIds.ic_record_type_smdh)
            8      -> PBRecordType(
                    context.getString(StringRes2.record_type_smdv), 4,
                    DrawableIds.ic_record_type_smdv)
            9      -> PBRecordType(
                    context.getString(StringRes2.record_type_smda), 9,
                    DrawableIds.ic_record_type_smda)
            10     -> PBRecordType(
                    context.getString(StringRes2.record_type_ab_alarm_sound), 10,
                    DrawableIds.ic_record_type_ab_alarm_sound)
            11     -> PBRecordType(
                    context.getString(StringRes2.record_type_call), 11,
                    DrawableIds.ic_record_type_call)
            12     -> PBRecordType(
                    context.getString(StringRes2.record_type_audio_mutation), 12,
                    DrawableIds.ic_record_type_audio_mutation)
            else   -> PBRecordType(
                    context.getString(StringRes2.record_type_all), -1,
                    DrawableIds.ic_record_type_all)
        }
    }

    /**
     * Example: a non-cloud device with id 500 that is not rejected gives isSupportNewRecord false
     * and isSupportDSSRecord true, so the list is all, 1, 2, 3, 4, 5, 9. A cloud device with
     * RECORDFILTER gets all, 1, 2 plus whatever its abilities add in the block below. Without
     * RECORDFILTER or DHPenetrate it gets only all.
     */
    fun getRecordTypes(
        context: Context, device: Device?, channel: Channel?, isEvent: Boolean?,
    ): List<PBRecordType> {
        val recordTypes = mutableListOf<PBRecordType>()
        recordTypes.add(createRecordType(context, -1))
        //不支持录像查看
        if (isRecordUnavailable(device)) {
            return recordTypes
        }
        val isCloudDevice = isCloudDevice(device)
        val isSupportNewRecord =
            isCloudDevice && hasChannelAbility("RECORDFILTER", device, channel)
        val isSupportDLocalRecord =
            isSupportNewRecord || !isCloudDevice || hasPenetrateAbility(device)
        // The S-local, IVS, card and SMD flags copy the D-local or DSS flags, so those types are
        // added or skipped as a group.
        val isSupportSLocalRecord = isSupportDLocalRecord
        val isSupportDSSRecord =
            !isCloudDevice || !isSupportNewRecord && hasPenetrateAbility(device)
        val isSupportIvsRecord = isSupportDSSRecord
        val isSupportCardRecord = isSupportDSSRecord
        val isSupportSMDRecord = isSupportDSSRecord
        // The manual entry needs isEvent to be exactly false; null skips it just like true.
        if (isEvent == false) {
            recordTypes.add(createRecordType(context, 0))
        }
        if (isSupportDLocalRecord) {
            recordTypes.add(createRecordType(context, 1))
        }
        if (isSupportSLocalRecord) {
            recordTypes.add(createRecordType(context, 2))
        }
        if (isSupportDSSRecord) {
            recordTypes.add(createRecordType(context, 3))
        }
        if (isSupportIvsRecord) {
            recordTypes.add(createRecordType(context, 4))
        }
        if (isSupportCardRecord) {
            recordTypes.add(createRecordType(context, 5))
        }
        if (isSupportSMDRecord) {
            recordTypes.add(createRecordType(context, 9))
        }
        // isSupportNewRecord already implies a cloud device. Because DSS types are off here, type
        // 9 and the code-5 and code-4 entries for 7 and 8 are not added twice.
        if (isCloudDevice && isSupportNewRecord) {
            val isSupportExSound = hasChannelAbility("AbAlarmSound", device, channel)
            //兼容语音对讲
            val isSupportTalk = hasChannelAbility("CallAbility", device, channel)
            //兼容音频异动
            val isSupportAudioMutation = hasChannelAbility("AudioMutation", device, channel)
            if (hasChannelAbility("SMDH", device, channel)) {
                recordTypes.add(createRecordType(context, 7))
            }
            if (hasChannelAbility("SMDV", device, channel)) {
                recordTypes.add(createRecordType(context, 8))
            }
            if (hasChannelAbility("SMDA", device, channel)) {
                recordTypes.add(createRecordType(context, 9))
            }
            if (isSupportExSound) {
                recordTypes.add(
                    createRecordType(
                        context,
                        10
                    )
                )
            }
            if (isSupportTalk) {
                recordTypes.add(createRecordType(context, 11))
            }
            if (isSupportAudioMutation) {
                recordTypes.add(
                    createRecordType(
                        context, 12
                    )
                )
            }
        }
        return recordTypes
    }

    /**
     * A null device is rejected. A device without a cloudDevice is rejected only if it is a
     * DoorDevice.
     */
    private fun isRecordUnavailable(device: Device?): Boolean {
        if (device == null) return true
        val cloudDevice = device.cloudDevice ?: return device is DoorDevice
        val type = cloudDevice.deviceType
        // This id check runs before the type check, so a device below the cloud id threshold is
        // accepted whatever its deviceType.
        if (device.id < 1000000) return false
        // A cloud device is rejected only when its deviceType is one of the listed values.
        if (type != 8 && type != 9 && type != 16 && type != 19
            && type != 12 && type != 13 && type != 14
        ) {
            return false
        }
        return true
    }

    private fun isCloudDevice(device: Device?): Boolean {
        return device != null && device.id >= 1000000
    }

    /**
     * Only a cloud device can report an ability. The device-level entry is checked first, then the
     * channel's channelEntity, and a match on either one is enough.
     */
    private fun hasChannelAbility(ability: String, device: Device?, channel: Channel?): Boolean {
        if (device == null) return false
        if (isCloudDevice(device)) {
            val cloudDevice = device.cloudDevice
            if (cloudDevice != null && cloudDevice.hasAbility(ability)) {
                return true
            }
            if (channel != null) {
                val cloudChannel = channel.channelEntity
                if (cloudChannel != null && cloudChannel.hasAbility(ability)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only the device-level cloud entry is checked, not the channel.
     */
    private fun hasPenetrateAbility(device: Device?): Boolean {
        if (device == null) return false
        return (isCloudDevice(device)
                && device.cloudDevice != null
                && device.cloudDevice.hasAbility("DHPenetrate"))
    }

    /**
     * Null or unparsable input such as "ab" or "" gives 0, and "07" gives 7.
     */
    private fun parseIntOrZero(string: String?): Int {
        if (string == null) return 0
        try {
            return string.toInt()
        } catch (ignore: NumberFormatException) {
        }
        return 0
    }

    @JvmStatic
    fun Date.formatMonth(): String = monthFormat.value.format(this)

    /**
     * Takes the day from the receiver's millis and the hour, minute and second from date.
     * Milliseconds stay from the receiver. Example: a receiver at 08:15:30.250 and a date at
     * 21:05:09 give the receiver's day at 21:05:09.250.
     */
    fun Long.combineDateAndTime(date: Date): Date {

        // Calendar.getInstance uses the default time zone, so both the day and the time-of-day
        // fields are read in that zone.
        return Calendar.getInstance().also { impostorCalendar ->
            impostorCalendar.timeInMillis = this
            Calendar.getInstance().also { timeCalendar ->
                timeCalendar.time = date

                impostorCalendar.set(
                    Calendar.HOUR_OF_DAY,
                    timeCalendar.get(Calendar.HOUR_OF_DAY)
                )
                impostorCalendar.set(
                    Calendar.MINUTE,
                    timeCalendar.get(Calendar.MINUTE)
                )
                impostorCalendar.set(
                    Calendar.SECOND,
                    timeCalendar.get(Calendar.SECOND)
                )
            }
        }.time
    }

    /**
     * Builds a fresh formatter on each call instead of using timeFormat.
     */
    @JvmStatic
    fun Date.formatTime(): String = newTimeFormat().format(this)

    /**
     * Returns the Calendar, not a Date. list needs at least three entries or indexing throws, and
     * bad entries become 0, so ["9","x","5"] gives 09:00:05. Milliseconds are kept from date.
     */
    fun setTimeFromValues(list: Array<String>, date: Date) = Calendar.getInstance().also {
        it.time = date
        it[Calendar.HOUR_OF_DAY] = parseIntOrZero(list[0])
        it[Calendar.MINUTE] = parseIntOrZero(list[1])
        it[Calendar.SECOND] = parseIntOrZero(list[2])
    }
}
