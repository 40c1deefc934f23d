/*
 * Base for preview observers: it forwards each non-null data buffer over
 * PreviewStreamEventChannel, silently skips null buffers, and leaves subclasses to supply only the
 * id.
 */
package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.PreviewStreamEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video.VideoPreviewDO

open abstract class VideoPreviewObserver : Observer2<VideoPreviewDO> {

    override fun update(data: VideoPreviewDO) {
        if (data.dataBuffer == null) {
            return
        }
        PreviewStreamEventChannel.send(data.dataBuffer!!)
    }

}
