/*
 * Singleton observable for video preview frames, built on the shared locked registry.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video.VideoPreviewDO

object VideoPreviewObservable : Observable2<VideoPreviewDO>()
