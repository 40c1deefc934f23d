/*
 * 读取找回密码的联系方式：handleRequest 把登录句柄转为 Long，连同 emMode 交给 NetSdkApiModule，再把返回的联系方式字节转为字符串，并回带
 * emMode。请求类型沿用 SetContactRequestParamDTO。
 */
package device.api2

import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact.GetContactResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact.SetContactRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 读取找回密码的联系方式（emMode 选手机或邮箱），SetContactApi 写入的同一配置
 */
internal object GetContactApi :
    BaseNetDeviceApi<SetContactRequestParamDTO, GetContactResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_CONTACT_CFG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetContactRequestParamDTO): BaseResponseDTO<GetContactResponseDataDTO> {
        // loginHandle 在这里转成 Long，是 NetSdkApiModule 的调用所需的类型。
        val result = NetSdkApiModule.getResetPasswdContact(requestParam.loginHandle.toLong(), requestParam.emMode)
        // szContact 是字节字段，由 trimBytesToString 转为字符串；SDK 无数据时 data 为 null，响应中也不带数据对象。
        val data = result.data?.let { GetContactResponseDataDTO(it.szContact.trimBytesToString(), it.emMode) }
        return BaseResponseDTO(result.success, data, result.errorCode)
    }
}
