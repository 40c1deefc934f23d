/*
 * Holds one channel's boundary detection settings: the enable flag, detection points, crossing
 * direction, detect types, nested time sections, sensitivity, and the record, audio and
 * alarm-light linkage models. deepCopy() gives a separate copy that can later be checked against
 * the original with isChangedFrom(origin) to tell whether anything was edited. equals and hashCode
 * compare every field, including the title, the alarm-light support flag and the supported object
 * names, which isChangedFrom skips. Getters return the stored objects themselves, so edits made
 * through them, or through setAlarmMaxStayDuration and setAlarmMinStayDuration, change this
 * instance in place.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.graphics.Point
import app.device.model.TimeSection2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum

/**
 * The defaults describe a disabled rule with no points, direction A2B, HIGH sensitivity, and
 * linkage models built from false plus zero or empty arguments. channelTitle and
 * isSupportAlarmLight are private and have no setter, so they keep their constructor values.
 */
class BoundaryConfig(
    private var channelTitle: String = "",
    internal var enabled: Boolean = false,
    internal var detectionPoints: ArrayList<Point> = arrayListOf(),
    internal var direction: TripwireDirectionEnum = TripwireDirectionEnum.A2B,
    internal var detectType: MutableList<String> = arrayListOf(),
    internal var timeSection: List<List<TimeSection2>> = arrayListOf(),
    internal var sensitivity: SensitivityEnum = SensitivityEnum.HIGH,
    internal var recordLinkage: VideoLinkModel = VideoLinkModel(false, 0),
    internal var audioLinkage: AudioLinkModel = AudioLinkModel(false, "", 0, arrayListOf()),
    internal var alarmLight: AlarmLightModel = AlarmLightModel(false, "", 0, "", 0),
    private var isSupportAlarmLight: Boolean = false,
    internal var supportObjectNames: List<String> = emptyList(),
    internal var channel: Int = 0,
) {

    /**
     * Points, detect types, time sections and the three linkage models get new objects. Every
     * other field is passed to the new instance as it is.
     */
    fun deepCopy(): BoundaryConfig {
        // Each Point is rebuilt from its x and y, so moving a point in the copy leaves this
        // config's points untouched.
        val pointsCopy = arrayListOf<Point>().apply {
            detectionPoints.forEach {
                add(Point(it.x, it.y))
            }
        }
        val detectTypeCopy = arrayListOf<String>().apply {
            detectType.forEach { add(it) }
        }
        // Rebuilds the nested list with the same shape: one new inner list per outer entry, in
        // order, with each slot copied field by field. Empty lists stay empty; for example,
        // [[a,b],[]] becomes two new lists, the first holding copies of a and b and the second
        // holding nothing.
        val timeSectionCopy: List<MutableList<TimeSection2>> = arrayListOf<MutableList<TimeSection2>>().apply {
            for (i in timeSection.indices) {
                add(arrayListOf<TimeSection2>())
                for (j in timeSection[i].indices) {
                    get(i).add(
                        TimeSection2(
                            timeSection[i][j].beginHour,
                            timeSection[i][j].beginMin,
                            timeSection[i][j].beginSec,
                            timeSection[i][j].endHour,
                            timeSection[i][j].endMin,
                            timeSection[i][j].endSec,
                            timeSection[i][j].recordMask
                        )
                    )
                }
            }
        }

        // Arguments follow the constructor's order. supportObjectNames is passed as the same list
        // reference, so both instances share it.
        val newBoundaryConfig = BoundaryConfig(
            this.channelTitle,
            this.enabled,
            pointsCopy,
            this.direction,
            detectTypeCopy,
            timeSectionCopy,
            this.sensitivity,
            this.recordLinkage.deepCopy(),
            this.audioLinkage.deepCopy(),
            this.alarmLight.deepCopy(),
            this.isSupportAlarmLight,
            this.supportObjectNames,
            this.channel
        )
        return newBoundaryConfig
    }

    /**
     * Compares all thirteen constructor fields. Lists compare element by element in order, and
     * Point equality is by x and y.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundaryConfig) return false
        if (channelTitle != other.channelTitle) return false
        if (enabled != other.enabled) return false
        if (detectionPoints != other.detectionPoints) return false
        if (direction != other.direction) return false
        if (detectType != other.detectType) return false
        if (timeSection != other.timeSection) return false
        if (sensitivity != other.sensitivity) return false
        if (recordLinkage != other.recordLinkage) return false
        if (audioLinkage != other.audioLinkage) return false
        if (alarmLight != other.alarmLight) return false
        if (isSupportAlarmLight != other.isSupportAlarmLight) return false
        if (supportObjectNames != other.supportObjectNames) return false
        if (channel != other.channel) return false
        return true
    }

    /**
     * Mixes the same fields as equals, in the same order, with a multiplier of 31, so equal
     * configs hash equally; booleans contribute 1 or 0. Because the fields are mutable, changing a
     * config that is stored as a hash set entry or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = channelTitle.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + detectionPoints.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + detectType.hashCode()
        result = 31 * result + timeSection.hashCode()
        result = 31 * result + sensitivity.hashCode()
        result = 31 * result + recordLinkage.hashCode()
        result = 31 * result + audioLinkage.hashCode()
        result = 31 * result + alarmLight.hashCode()
        result = 31 * result + (if (isSupportAlarmLight) 1 else 0)
        result = 31 * result + supportObjectNames.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoundaryConfigDO(channelTitle=$channelTitle, enabled=$enabled," +
                " detectionPoints=$detectionPoints, direction=$direction, " +
                "detectType=$detectType, timeSection=$timeSection, " +
                "sensitivity=$sensitivity, recordLinkage=$recordLinkage, " +
                "audioLinkage=$audioLinkage, alarmLight=$alarmLight, " +
                "isSupportAlarmLight=$isSupportAlarmLight, " +
                "supportObjectNames=$supportObjectNames, channel=$channel)"
    }

    /**
     * This getter and the ones after it return the stored objects, not copies; changing a returned
     * list or model changes this config.
     */
    fun getAlarmLight(): AlarmLightModel {
        return alarmLight
    }


    fun getAudioLinkage(): AudioLinkModel {
        return audioLinkage
    }

    fun getChannel(): Int {
        return channel
    }

    /**
     * The stored mutable list is returned typed as a read-only List, but it is still the same
     * object.
     */
    fun getDetectType(): List<String> {
        return detectType
    }

    fun getDetectionPoints(): ArrayList<Point> {
        return detectionPoints
    }

    fun getDirection(): TripwireDirectionEnum {
        return direction
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getRecordLinkage(): VideoLinkModel {
        return recordLinkage
    }

    fun getSensitivity(): SensitivityEnum {
        return sensitivity
    }

    fun getSupportObjectNames(): List<String> {
        return supportObjectNames
    }

    fun getTimeSection(): List<List<TimeSection2>> {
        return timeSection
    }

    /**
     * Returns true at the first field that differs from origin, and false only when none do.
     * Unlike equals, it ignores channelTitle, isSupportAlarmLight and supportObjectNames, and it
     * leaves the three linkage comparisons to each model's isChanged.
     */
    fun isChangedFrom(origin: BoundaryConfig): Boolean {


        // 基本属性
        if (this.enabled != origin.enabled) return true
        if (this.direction != origin.direction) return true
        if (this.sensitivity != origin.sensitivity) return true
        if (this.channel != origin.channel) return true

        // 检测点比较
        if (this.detectionPoints.size != origin.detectionPoints.size) return true
        // Points compare by position in order, so the same points reordered count as a change:
        // [(0,0),(5,5)] against [(5,5),(0,0)] returns true at index 0.
        for (i in this.detectionPoints.indices) {
            if (i >= origin.detectionPoints.size) return true
            if (this.detectionPoints[i].x != origin.detectionPoints[i].x ||
                this.detectionPoints[i].y != origin.detectionPoints[i].y
            ) {
                return true
            }
        }

        // 检测类型比较
        if (this.detectType != origin.detectType) return true

        // 时间段比较
        if (this.timeSection.size != origin.timeSection.size) return true
        // Each outer entry is compared as a list of slots: the sizes must match, then each pair of
        // slots must agree in every begin and end field and in recordMask.
        for (i in this.timeSection.indices) {
            if (i >= origin.timeSection.size) return true
            val thisPeriod = this.timeSection[i]
            val originPeriod = origin.timeSection[i]
            if (thisPeriod.size != originPeriod.size) return true
            for (j in thisPeriod.indices) {
                if (j >= originPeriod.size) return true
                if (!thisPeriod[j].areTimeSlotsEqual(originPeriod[j])) return true
            }
        }

        // 录像联动比较
        if (this.recordLinkage.isChanged(origin.recordLinkage)) return true

        // 音频联动比较
        if (this.audioLinkage.isChanged(origin.audioLinkage)) return true

        // 报警灯比较
        if (this.alarmLight.isChanged(origin.alarmLight)) return true

        return false
    }

    fun isSupportAlarmLight(): Boolean {
        return isSupportAlarmLight
    }

    fun setChannel(channel: Int) {
        this.channel = channel
    }


    fun setDirection(direction: TripwireDirectionEnum) {
        this.direction = direction
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Writes into the alarmLight object held now, so any caller holding it from getAlarmLight sees
     * the new duration; the value is not range-checked here.
     */
    fun setAlarmMaxStayDuration(maxStayDuration: Int) {
        alarmLight.alarmLightMaxStayDuration = maxStayDuration
    }

    fun setAlarmMinStayDuration(minStayDuration: Int) {
        alarmLight.alarmLightMinStayDuration = minStayDuration
    }

    fun setSensitivity(sensitivity: SensitivityEnum) {
        this.sensitivity = sensitivity
    }

    /**
     * Stores the given list itself without copying it, so later changes to that list show up in
     * this config.
     */
    fun setTimeSection(timeSection: List<List<TimeSection2>>) {
        this.timeSection = timeSection
    }

    companion object {

        /**
         * The detect-type names stay private and are read through the four getters below.
         */
        private val VALUE_DETECT_TYPE_UNKNOWN = "Unknown"
        private val VALUE_DETECT_TYPE_HUMAN = "Human"
        private val VALUE_DETECT_TYPE_VEHICLE = "Vehicle"
        private val VALUE_DETECT_TYPE_ANIMAL = "Animal"


        fun getDetectTypeAnimal(): String {
            return VALUE_DETECT_TYPE_ANIMAL
        }

        fun getDetectTypeHuman(): String {
            return VALUE_DETECT_TYPE_HUMAN
        }

        fun getDetectTypeUnknown(): String {
            return VALUE_DETECT_TYPE_UNKNOWN
        }

        fun getDetectTypeVehicle(): String {
            return VALUE_DETECT_TYPE_VEHICLE
        }
    }
}
