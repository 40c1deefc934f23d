package com.mm.android.mobilecommon.eventbus.event;

/**
 * Asks the main page to switch to a tab (code CODE_MENU_HOME: the home tab).
 */
public class ChangeHomeEvent extends BaseEvent {
    public static final String CODE_MENU_HOME = "CODE_MENU_HOME";

    public ChangeHomeEvent(String code) {
        super(code);
    }
}
