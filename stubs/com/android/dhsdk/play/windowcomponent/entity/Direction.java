// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.entity.Direction (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.entity;

public enum Direction {
    Left, Right, Up, Down;
}
