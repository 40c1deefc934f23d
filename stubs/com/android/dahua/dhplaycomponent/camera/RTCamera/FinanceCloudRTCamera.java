// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class FinanceCloudRTCamera extends CloudBaseRTCamera {
    public FinanceCloudRTCamera(CloudBaseRTCameraParam param) { super(param); }
}
