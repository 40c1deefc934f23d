// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction {
    Left_up, Right_up, Left_down, Right_down, Left, Right, Up, Down, Unkown_Value;
}
