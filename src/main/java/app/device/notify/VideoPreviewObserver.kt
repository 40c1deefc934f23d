/*
 * Abstract observer that pushes each preview frame's buffer to the preview stream channel.
 * Subclasses still have to supply getObserverId.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.PreviewStreamEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video.VideoPreviewDO

abstract class VideoPreviewObserver : Observer2<VideoPreviewDO> {

    override fun update(data: VideoPreviewDO) {
        // Frames without a buffer are skipped, so only frames that have data reach the channel.
        if (data.dataBuffer == null) {
            return
        }
        PreviewStreamEventChannel.send(data.dataBuffer!!)
    }
}
