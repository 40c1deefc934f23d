/*
 * Resolves screenshot paths from the play entity returned by the injected lookup, using that
 * entity's device and current channel.
 */
package screenshot

import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity

open class DevicePlayScreenshotProvider(private var getDevicePlayEntity: (winIndex: Int, subIndex: Int) -> DevicePlayEntity?) : ScreenshotFileProvider() {

    override fun getScreenshotFilePath(winIndex: Int, subIndex: Int): String {
        val entity = getDevicePlayEntity(winIndex, subIndex)
        // A missing entity gives an empty string, which the base class treats as no screenshot.
        return entity?.let {
            AppRouter.getPlay().getCustomScreenShotFilePath(entity.deviceEntity, entity.currentChannel)
        }.orEmpty()
    }
}
