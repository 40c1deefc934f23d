// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class CommunityCloudRTCamera extends CloudBaseRTCamera {
    public CommunityCloudRTCamera(CloudBaseRTCameraParam param) { super(param); }
}
