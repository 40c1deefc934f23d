/*
 * Parses the talkBackInfo JSON from Flutter into a TalkBackInfo with Gson and starts
 * PirTalkActivity. The object travels as a Serializable under talkback_info, inside a Bundle
 * stored under AppConstant.BUNDLE_KEY. A null parse result ends the handler without opening
 * anything.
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

fun onReceive(event: SirenAlarmTalkEvent) {
    val talkBackInfoStr = event.param["talkBackInfo"] as String
    var talkBackInfo: TalkBackInfo? = null
    try {
        talkBackInfo = Gson().fromJson(talkBackInfoStr, TalkBackInfo::class.java)
        talkBackInfo ?: return
    } catch (e: JSONException) {
        e.printStackTrace()
        talkBackInfo = TalkBackInfo()
    }
    val bundle = Bundle()
    bundle.putSerializable("talkback_info", talkBackInfo)
    val intent = Intent(
            FlutterBoost.getCurrentActivity(),
            PirTalkActivity::class.java
    )
    intent.putExtra(AppConstant.BUNDLE_KEY, bundle)
    // Starts the screen from the activity that is current at this moment.
    FlutterBoost.getCurrentActivity().startActivity(intent)
}
