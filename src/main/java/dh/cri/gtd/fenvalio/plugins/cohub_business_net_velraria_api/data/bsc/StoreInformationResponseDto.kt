/*
 * Response payload with the same ten nullable counts as the request, paired as current and maximum
 * for users, passwords, cards, faces and fingerprints.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * A null field means that count has not been set, so readers must handle null for each field of a
 * pair separately.
 */
class StoreInformationResponseDto : BaseResponseDataDTO() {
    /// 当前用户数
    var userNumber: Int? = null

    /// 最大有效用户数
    var userMaxNumber: Int? = null

    /// 当前密码数
    var passwordNumber: Int? = null

    /// 最大有效密码数
    var passwordMaxNumber: Int? = null

    /// 当前卡数
    var cardNumber: Int? = null

    /// 最大有效卡数
    var cardMaxNumber: Int? = null

    /// 当前人脸数
    var faceNumber: Int? = null

    /// 最大有效人脸数
    var faceMaxNumber: Int? = null

    /// 当前指纹数
    var fingerprintNumber: Int? = null

    /// 最大有效指纹数
    var fingerprintMaxNumber: Int? = null

}
