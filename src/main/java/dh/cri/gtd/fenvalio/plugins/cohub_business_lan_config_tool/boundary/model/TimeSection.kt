package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import app.alarm.model.TimeSectionModel

/**
 * This function extension is used to determine whether the TimeSectionModel is the same as the passed TimeSectionModel.
 */
fun TimeSectionModel.isSameTimeSlot(other: TimeSectionModel): Boolean {
    // All seven fields must match, so equal begin and end times with a different recordMask count
    // as different slots.
    return this.beginHour == other.beginHour
            && this.beginMin == other.beginMin
            && this.beginSec == other.beginSec
            && this.endHour == other.endHour
            && this.endMin == other.endMin
            && this.endSec == other.endSec
            && this.recordMask == other.recordMask
}
