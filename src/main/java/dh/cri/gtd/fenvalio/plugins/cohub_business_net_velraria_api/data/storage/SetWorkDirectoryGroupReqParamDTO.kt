package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * 设置工作目录的请求参数
 */
data class SetWorkDirectoryGroupReqParamDTO(var
                                            storageList: List<Storage> = listOf()
) : BaseInSessionRequestParamDTO()
