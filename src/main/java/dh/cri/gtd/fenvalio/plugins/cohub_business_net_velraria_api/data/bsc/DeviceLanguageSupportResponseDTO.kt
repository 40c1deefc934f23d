package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * device support language response dto
 */
class DeviceLanguageSupportResponseDTO : BaseResponseDataDTO() {

    /**
     * 设备支持的语言列表
     */
    var languageList: MutableList<String> = mutableListOf()

    /**
     * 设备支持本地语言列表
     */
    var localeLanguageList: MutableList<String> = mutableListOf()
}
