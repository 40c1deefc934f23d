/*
 * DataInfo subtype that holds a list of TimeSlice rules, empty at first.
 */
package com.mm.android.mobilecommon.entity

class TimeSectionWithoutChannelIdInfo : DataInfo(){
    var rules: List<TimeSlice> = ArrayList()
}
