// Stand-in for the device SDK class com.android.dhsdk.play.TaskInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: the play task that a window's begin callbacks carry, with the window it plays in.
package com.android.dhsdk.play;

public class TaskInfo {
    public int winIndex;
}
