package com.mm.android.mobilecommon.eventbus.event;

/**
 * Asks the open page (a share or intercom page) to close itself.
 */
public class FinishCurrentPageEvent extends BaseEvent {
    public FinishCurrentPageEvent(String code) {
        super(code);
    }
}
