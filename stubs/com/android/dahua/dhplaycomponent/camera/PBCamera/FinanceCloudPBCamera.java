// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera (outside code, not served): one kind of play source for the player; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class FinanceCloudPBCamera extends CloudBasePBCamera {
}
