/*
 * Collects analytics events. Each upload method wraps its arguments (start and end timestamps, a
 * duration or a type) in a JSONObject and passes the serialized string, with a fixed event id, to
 * uploadEventReport. uploadEventReport reads the current area through AreaUtil, using the
 * application stored by init. So init must run before any upload call; otherwise reading the
 * lateinit field throws UninitializedPropertyAccessException. init also initializes CountryHelper
 * with the same application.
 */
package com.mm.android.mobilecommon.utils

import android.app.Application
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

object DHHelper {

    /**
     * Set only in init; it is the context that AreaUtil reads the area from.
     */
    private lateinit var mApplication: Application

    /**
     * 实时视频流总时长
     */
    val LIVE_STREAMING_TOTAL_TIME = "live_streaming_total_time"

    /**
     * 回放视频流总时长
     */
    val PLAYBACK_STREAMING_TOTAL_TIME = "playback_streaming_total_time"

    /**
     * 播放失败
     */
    val STREAMING_FAILED = "streaming_failed"

    /**
     * 设备列表加载
     */
    val DEVICE_LIST_LOADING = "device_list_loading"

    /**
     * 收藏加载时间
     */
    val FAVORITES_LOADING = "favorites_loading"

    /**
     * 告警列表加载时间
     */
    val ALARM_LIST_LOADING = "alarm_list_loading"

    /**
     * 邮箱列表加载
     */
    val MAILBOX_LOADING = "mailbox_loading"

    /**
     * 登录类型
     */
    val SIGN_IN_TYPE = "sign_in"

    /**
     * 消息过滤
     */
    val ALARM_FILTER = "alarm_filter"

    /**
     * 预览点击
     */
    val PREVIEW_CLICK = "home_menu_preview_button"

    /**
     * 回放点击
     */
    val PLAY_BACK_CLICK = "home_menu_video_button";

    val SPLASH_ACTIVITY_PATH = "com.mm.android.base.devicemain.SplashActivity"

    val MCCS_APP_KEY = "YOUR_MCCS_APP_KEY"

    val MCCS_SERVER_URL = "https://mccs.example/"

    @JvmStatic
    fun init(application: Application) {
        mApplication = application
        CountryHelper.init(application)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadAlarmFilter(type: String) {
        Log.d("ftc", "uploadAlarmFilter= $type")
        val hashMap = JSONObject()
        // Raw filter names are normalized before upload, e.g. "MOTION_PERSON" is sent as
        // {"type":"human"}.
        hashMap.put("type", getRealALarmType(type))
        uploadEventReport(ALARM_FILTER, hashMap.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadAlarmListTime(startTime: Long, endTime: Long) {
        val hashMap = JSONObject()
        // The two timestamps are sent unchanged; no duration is computed here.
        hashMap.put("start_time", startTime)
        hashMap.put("end_time", endTime)
        uploadEventReport(ALARM_LIST_LOADING, hashMap.toString())
    }

    @JvmStatic
    fun uploadDeviceListTime(startTime: Long, endTime: Long) {
        val hashMap = JSONObject()
        hashMap.put("start_time", startTime)
        hashMap.put("end_time", endTime)
        uploadEventReport(DEVICE_LIST_LOADING, hashMap.toString())
    }

    /**
     * Every upload method funnels through here; extraMap is the serialized JSON payload.
     */
    @JvmStatic
    fun uploadEventReport(eventId: String, extraMap: String) {
        if ("sg" == AreaUtil.getArea(mApplication)) {
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadFavoritesTime(startTime: Long, endTime: Long) {
        val hashMap = JSONObject()
        hashMap.put("start_time", startTime)
        hashMap.put("end_time", endTime)
        uploadEventReport(FAVORITES_LOADING, hashMap.toString())
    }

    @JvmStatic
    fun uploadLiveStreamTime(time: Long) {
        val hashMap = JSONObject()
        hashMap.put("time", time)
        uploadEventReport(LIVE_STREAMING_TOTAL_TIME, hashMap.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadMailboxTime(startTime: Long, endTime: Long) {
        val hashMap = JSONObject()
        hashMap.put("start_time", startTime)
        hashMap.put("end_time", endTime)
        uploadEventReport(MAILBOX_LOADING, hashMap.toString())
    }

    @JvmStatic
    fun uploadPlaybackClick() {
        Log.d("ftc", "uploadPlaybackClick")
        // Click events carry no payload, so an empty string is passed instead of JSON.
        uploadEventReport(PLAY_BACK_CLICK, "")
    }

    @JvmStatic
    fun uploadPlaybackStreamTime(time: Long) {
        val hashMap = JSONObject()
        hashMap.put("time", time)
        uploadEventReport(PLAYBACK_STREAMING_TOTAL_TIME, hashMap.toString())
    }

    @JvmStatic
    fun uploadPreviewClick() {
        Log.d("ftc", "uploadPreviewClick")
        uploadEventReport(PREVIEW_CLICK, "")
    }

    @JvmStatic
    fun uploadSignInType(type: String) {
        val hashMap = JSONObject()
        hashMap.put("type", type)
        uploadEventReport(SIGN_IN_TYPE, hashMap.toString())
    }

    @JvmStatic
    fun uploadStreamFailed(reason: String) {
        val hashMap = JSONObject()
        // The failure reason is stored under the key "type", not "reason".
        hashMap.put("type", reason)
        uploadEventReport(STREAMING_FAILED, hashMap.toString())
    }

    /**
     * Maps a filter name to its report label; both alarm kinds collapse to "alarm", so "ARC_ALARM"
     * and "IPC_ALARM" cannot be told apart after upload.
     */
    private fun getRealALarmType(type: String): String {
        // The returns inside when leave the whole function, not just the run block.
        run {
            when (type) {
                "ALL" -> return "all"
                "ARC_ALARM", "IPC_ALARM" -> return "alarm"
                "SMART" -> return "AI"
                "MOTION" -> return "motion"
                "MOTION_VEHICLE" -> return "vehicle"
                "MOTION_PERSON" -> return "human"
            }
            // Matching is case-sensitive, so any unlisted name, such as "motion" in lowercase,
            // falls back to "all".
            return "all"
        }
    }
}
