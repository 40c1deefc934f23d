package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/** NET_VTS_DEVICE_CUSTOM_DATA (v2) */
data class NetVtsDeviceCustomDataPartial(val szDeviceType: ByteArray = ByteArray(32), val szSipPassword: ByteArray = ByteArray(32), val szDeviceName: ByteArray = ByteArray(128))
