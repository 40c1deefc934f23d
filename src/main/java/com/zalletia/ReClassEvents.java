package com.zalletia;

import org.greenrobot.eventbus.EventBus;

import busevent.PageTransitionAnim;

public class ReClassEvents {
    public void gotoEvent(String  target ){
        // Posts a new PageTransitionAnim to subscribers of the default EventBus.
        EventBus.getDefault().post(new PageTransitionAnim());
    }
}
