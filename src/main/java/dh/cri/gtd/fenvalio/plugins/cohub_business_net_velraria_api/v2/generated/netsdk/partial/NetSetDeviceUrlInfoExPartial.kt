package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/** NET_SET_DEVICE_URL_INFO_EX (v2) */
data class NetSetDeviceUrlInfoExPartial(val nPort: Int = 0, val emProtocolType: Int = 0, val szUserName: ByteArray = ByteArray(128), val szPassword: ByteArray = ByteArray(128), val szAddress: ByteArray = ByteArray(128))
