/*
 * Wraps a BaseTalker and a PlayViewManager as an AudioBaseTalk parameter. Its string form is the
 * JSON of the wrapped talker.
 */
package com.mm.android.playmodule.manager;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.playmodule.talker.BaseTalker;

class DMSSPlayManagerTalk extends AudioBaseTalk {
    final PlayViewManager playViewManager;
    final BaseTalker talker;

    DMSSPlayManagerTalk(PlayViewManager playViewManager, BaseTalker talker) {
        this.playViewManager = playViewManager;
        this.talker = talker;
    }

    @Override
    public String toJsonString() {
        // The output comes from the talker's fields, not from this object's fields.
        return Gsoner.getInstance().toJson(this.talker);
    }
}
