// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DirectRTCamera extends Camera {
    public boolean isPlayback() { return false; }
}
