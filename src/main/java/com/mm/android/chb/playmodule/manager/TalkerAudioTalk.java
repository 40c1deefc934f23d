/*
 * Adapts a BaseTalker to the SDK's AudioBaseTalk: toJsonString serialises the whole talker with
 * the shared Gsoner instance, so the talker's fields form the JSON.
 */
package com.mm.android.chb.playmodule.manager;

import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.mm.android.chb.playmodule.talker.BaseTalker;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;

class TalkerAudioTalk extends AudioBaseTalk {

    final BaseTalker talker;
    final DMSSPlayManager playManager;

    TalkerAudioTalk(DMSSPlayManager playManager, BaseTalker talker) {
        this.playManager = playManager;
        this.talker = talker;
    }

    @Override
    public String toJsonString() {
        return Gsoner.getInstance().toJson(talker);
    }
}
