// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.AudioTalker (outside code, not served): a running
// two-way audio talk with a device; a plain stand-in: it talks to nothing.
package com.android.dhsdk.play.audiotalk;

public class AudioTalker {
}
