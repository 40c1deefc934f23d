// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera (outside code, not served): a local file as play source; a plain description that plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera {
    private final FileCameraParam fileCameraParam;

    public FileCamera(FileCameraParam param) { fileCameraParam = param; }
    public FileCameraParam getFileCameraParam() { return fileCameraParam; }
    public boolean isPlayback() { return true; }
}
