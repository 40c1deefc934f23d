/*
 * Carries an event id and an optional String-to-Object map, held by reference and null unless
 * given, through the default EventBus, posted plainly or as the retained sticky event of its
 * class.
 */
package com.mm.android.care.common.dmss.devicemanager;

import com.mm.android.care.common.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class TopologyEvent  extends BaseEvent {
    private Map<String,Object> arg;
    public TopologyEvent(String eventId) {
        super(eventId);
    }

    public TopologyEvent(String eventId, Map<String,Object> arg) {
        super(eventId);
        this.arg = arg;
    }

    public Map<String,Object> getArg() {
        return arg;
    }


    public void setArg(Map<String,Object> arg) {
        this.arg = arg;
    }

    @Override
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    @Override
    public void notifyEvent(boolean isSticky) {
        // notifyEvent(false) posts the event without keeping it sticky.
        if (isSticky) {
            EventBus.getDefault().postSticky(this);
        } else {
            // Posts directly instead of calling notifyEvent(), so overriding notifyEvent() in a
            // subclass leaves this path unchanged.
            EventBus.getDefault().post(this);
        }
    }
}
