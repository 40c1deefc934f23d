/*
 * Lists the recording modes, each tied to a fixed string code in mode.
 */
package com.ralrevel.device_set.ui.activity.storage

enum class RecordMode(val mode: String) {
    NO_TYPE_MODE("NoType"),//未知模式
     ALL_DAY_MODE("AllDay"),//全天录制
    SMART_STORAGE_MODE("SuperLow"),//智能存储
    ALARM_EVENT_MODE("Event")
}
