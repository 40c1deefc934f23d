/*
 * Request payload with two optional face-capture timings, each null until set, so callers may set
 * either one on its own.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class FaceSnapshotRequestDto: BaseInSessionRequestParamDTO() {
    /// 人脸采集最佳拍照时间
    var optimalTime: Int? = null

    /// 人脸识别超时时间
    var recognizeTimeout: Int? = null
}
