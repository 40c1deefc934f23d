/*
 * Turns a wired headset plug broadcast into a HEADSET_STATE_CHANGE event for the play module,
 * carrying whether a headset is plugged in.
 */
package com.mm.android.chb.playphone.preview.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.utils.LogUtil
import app.event3.ActionEvent

class WiredHeadsetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing "state" extra defaults to 0 and so reads as unplugged.
        val state = intent.getIntExtra("state", 0) != 0 // 1 耳机插入, 0 耳机拔出
        val haveMic = intent.getIntExtra("microphone", 0) != 0 // 1 有mic, 0 无mic
        val name = intent.getStringExtra("name")
        LogUtil.d("V1.99.700", "state = $state , name = $name , mic = $haveMic")
        val bundle = Bundle()
        // Uses the same key name as the Bluetooth receiver. The mic flag and the name are only
        // logged.
        bundle.putBoolean("is_bluetooth_headset_connect", state)
        PlayHelper.postEventWithBundle(ActionEvent.HEADSET_STATE_CHANGE, bundle)
    }
}
