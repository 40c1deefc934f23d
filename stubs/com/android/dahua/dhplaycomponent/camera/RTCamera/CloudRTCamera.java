// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class CloudRTCamera extends CloudBaseRTCamera {
    public CloudRTCamera(CloudBaseRTCameraParam param) { super(param); }
}
