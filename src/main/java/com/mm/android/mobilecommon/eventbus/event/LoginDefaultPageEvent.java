package com.mm.android.mobilecommon.eventbus.event;

/** Tells that the page to open after login (the start default view setting) may be due now. */
public class LoginDefaultPageEvent {
}
