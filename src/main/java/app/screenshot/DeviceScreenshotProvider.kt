/*
 * Finds the screenshot file path for a window cell. It looks up the cell's play entity through the
 * supplied function, then asks the play API for the custom screenshot path of that device and
 * channel.
 */
package app.screenshot

import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity

open class DeviceScreenshotProvider(
    private var getDevicePlayEntity: (winIndex: Int, subIndex: Int) -> DevicePlayEntity?
) :
    ScreenshotProvider() {

    override fun getScreenshotFilePath(winIndex: Int, subIndex: Int): String {
        val deviceEntity = getDevicePlayEntity.invoke(winIndex, subIndex)
        // Stays empty when no entity is found or the API returns null, and the base class then
        // returns no bitmap.
        var filePath = ""
        deviceEntity?.let {
            filePath = RouterProviders.factory.playApi()
                .getCustomScreenShotFilePath(it.deviceEntity, it.currentChannel) ?: ""
        }
        return filePath
    }
}
