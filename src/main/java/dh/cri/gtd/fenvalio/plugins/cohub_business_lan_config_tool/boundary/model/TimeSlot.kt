/*
 * Reports whether two time slots match in every begin and end field and in recordMask;
 * isChangedFrom applies it to each slot pair.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import app.device.model.TimeSection2

/**
 * 判断两个时间段的各字段是否全部相同
 */
fun TimeSection2.areTimeSlotsEqual(other: TimeSection2): Boolean {
    return beginHour == other.beginHour &&
            beginMin == other.beginMin &&
            beginSec == other.beginSec &&
            endHour == other.endHour &&
            endMin == other.endMin &&
            endSec == other.endSec &&
            recordMask == other.recordMask
}
