/*
 * Turns a siren-alarm talk event from Flutter into a launch of PirTalkActivity, passing along the
 * parsed talk-back info.
 */
package com.zalletia.event.ext

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.entity.TalkBackInfo
import com.mm.android.care.common.flutter_plugin.SirenAlarmTalkEvent
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.care.common.view.PirTalkActivity

import org.json.JSONException

fun SirenAlarmTalkEvent.onReceive(){
    val jsonStr = this.param["talkBackInfo"] as String
    val talkBackInfo: TalkBackInfo = try {
        // A null parse result ends the handler without opening any screen.
        Gson().fromJson(jsonStr, TalkBackInfo::class.java) ?: return
    } catch (e: JSONException) {
        e.printStackTrace()
        TalkBackInfo()
    }
    val b = Bundle()
    b.putSerializable("talkback_info", talkBackInfo)
    val intent =
        Intent(
            FlutterBoost.getCurrentActivity(),
            PirTalkActivity::class.java
        )
    // The info sits inside a nested Bundle, so the receiver reads BUNDLE_KEY first, then
    // "talkback_info".
    intent.putExtra(AppConstant.BUNDLE_KEY, b)
    FlutterBoost.getCurrentActivity().startActivity(intent)
}
