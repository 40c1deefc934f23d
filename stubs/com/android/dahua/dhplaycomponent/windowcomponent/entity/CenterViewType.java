// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.CenterViewType (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum CenterViewType {
    REFRESH, OPEN, HELP, ALL;
}
