/*
 * Chooses the download builder, or the window camera type, from the camera's runtime class. It
 * covers the HTTP, RTSP and direct playback cameras.
 */
package playback.download

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.WindowInfo
import param.DownloadParam

/**
 * desc ：工厂类
 */
object PlaybackDownloadFactory {
    /**
     * Any other Camera subtype throws IllegalArgumentException. For example, an RTSPPBCamera
     * yields an RtspDownloadParam, while a plain Camera fails.
     */
    fun create(camera: Camera, parserInfo: ParserInfo): DownloadParam {
        return when (camera) {
            is HttpPBCamera -> HttpDownloadBuilder().buildParam(camera, parserInfo)
            is RTSPPBCamera -> RtspDownloadBuilder().buildParam(camera, parserInfo)
            is DirectPBCamera -> DirectDownloadBuilder().buildParam(camera, parserInfo)
            else -> throw IllegalArgumentException("$camera not supported!")
        }
    }

    /**
     * Keeps the same three cases as create, so every camera that can build a download also maps to
     * a window type.
     */
    fun getCameraType(camera: Camera): WindowInfo.CameraType {
        return when (camera) {
            is HttpPBCamera -> WindowInfo.CameraType.http
            is RTSPPBCamera -> WindowInfo.CameraType.rtsp
            is DirectPBCamera -> WindowInfo.CameraType.direct
            else -> throw IllegalArgumentException("$camera not supported!")
        }
    }
}
