/*
 * Add and append calls are overloaded by position, window index or index list; each
 * camera-changing call but removeAllCamera returns an int.
 */
package com.android.dhsdk.play.data;

import com.android.dhsdk.play.camera.inner.Camera;
import java.util.List;

/** The play windows' camera list as the window manager changes it: add, move, swap, remove, observe. */
public interface ICameraDataListener {
    int addBrotherCamera(int winIndex, Camera camera);
    int addBrotherCameras(List<Camera> brotherCameras);
    int addCamera(int pos, int winIndex, Camera camera);
    int addCameras(List<Camera> cameras);
    int appendCameras(List<Camera> cameras);
    List<Camera> getAllCameras();
    Camera getCamera(int winIndex);
    int moveCamera(int fromWinIndex, int toWinIndex);
    int onlyUpdateCameraInfo(int winIndex, Camera camera);
    void registerCameraDataObserver(CameraDataObserver cameraDataObserver);
    void removeAllCamera();
    int removeCamera(int winIndex);
    int swapCamera(int fromWinIndex, int toWinIndex);
    void unregisterCameraDataObserver(CameraDataObserver cameraDataObserver);
    int addCamera(int winIndex, Camera camera);
    int addCameras(List<Camera> cameras, List<Integer> indexes);
    int appendCameras(List<Camera> cameras, List<Integer> indexes);
    void removeAllCamera(List<CameraInfo> infoList);
    int addCamera(Camera camera);
}
