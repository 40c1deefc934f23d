// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DirectPBCamera extends Camera {
    public boolean isPlayback() { return true; }
}
