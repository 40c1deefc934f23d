// Stand-in for the device SDK class com.android.dhsdk.play.common.TalkStatus (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: the state of a window's talk that the talk listener is told.
package com.android.dhsdk.play.common;

public enum TalkStatus {
    OPENING, TALKING, STOPED, TALK_ERROR;
}
