/*
 * Converts between the IP speaker APIs' params and models and the SDK structures, always by way of
 * each structure's generated partial. Reads run the partial mapper's fromSdk and build the model
 * from the partial's fields; writes build a partial from the param and pass it to the partial
 * mapper's toSdk. TypeConverters turns strings into fixed byte buffers and id lists into fixed int
 * arrays, sized by the two constants. Every public conversion except the AddNortaLixParam one runs
 * inside convert, which reports failures as DataConversionError. The object keeps no state.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import com.company.NetSDK.NET_CFG_NORTALIX_INFO
import com.company.NetSDK.NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY
import com.company.NetSDK.NET_IN_GET_IOT_DEVICE_INFO
import com.company.NetSDK.NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_IN_REMOVE_DEVICE
import com.company.NetSDK.NET_IN_SET_DEVICE_INFO
import com.company.NetSDK.NET_OUT_GET_IOT_DEVICE_INFO
import com.company.NetSDK.NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO
import com.company.NetSDK.NET_OUT_NORTALIX_GET_CAPS
import device.model.BoundChannelModel
import device.model.NortaLixBindChannelInfoModel
import device.model.NortaLixInfoModel
import device.model.NortaLixItemModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.addipspeaker.fromModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetBindChannelsInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetCfgNortalixInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetDeviceSummaryPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInGetIotDeviceInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInNortalixGetBindChannelsInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInNortalixSetBindChannelsInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInRemoveDevicePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInSetDeviceInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetNortalixInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetSetDeviceUrlInfoExPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetCfgNortalixInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInAsyncAddDeviceBySummaryPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInGetIotDeviceInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInNortalixGetBindChannelsInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInNortalixSetBindChannelsInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInRemoveDevicePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInSetDeviceInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetOutGetIotDeviceInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetOutNortalixGetBindChannelsInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetOutNortalixGetCapsPartialMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import nortalix.AddNortaLixParam
import nortalix.GetNortaLixBindChannelInfoParam
import nortalix.GetNortaLixDetailParam
import nortalix.RemoveNortaLixParam
import nortalix.SetNortaLixBindChannelInfoParam
import nortalix.SetNortaLixDetailParam
import nortalix.model.DeviceSummaryModel
import nortalix.model.IoTDeviceInfoModel
import nortalix.model.NortaLixCapsModel
import nortalix.model.NortaLixDetailModel

/**
 * The IP speaker (NortaLix) APIs' conversions between their params and models and the SDK's
 * structures, through the structures' partials.
 */
object NortaLixMapper {
    /**
     * Byte length of every fixed string buffer written here: device ids, and also the name, user
     * name, password and address.
     */
    private const val ID_SIZE = 128
    /**
     * Length of each fixed int array for speaker and channel ids, and the number of binding
     * entries sent in the set-bind structure.
     */
    private const val MAX_IDS = 128

    /**
     * The model keeps only the partial's nNortaLixMaxNum.
     */
    fun toModel(caps: NET_OUT_NORTALIX_GET_CAPS) = convert("NET_OUT_NORTALIX_GET_CAPS") {
        NortaLixCapsModel(NetOutNortalixGetCapsPartialMapper.fromSdk(caps).nNortaLixMaxNum)
    }

    /**
     * The model's count comes from nRetNortaLixNum, but its list maps every element of
     * pstuNortaLixInfo, so an array of 8 with a returned count of 2 still yields 8 items.
     */
    fun toModel(info: NET_CFG_NORTALIX_INFO) = convert("NET_CFG_NORTALIX_INFO") {
        val partial = NetCfgNortalixInfoPartialMapper.fromSdk(info)
        NortaLixInfoModel(
            nortaLixNum = partial.nRetNortaLixNum,
            nortaLixInfoList = partial.pstuNortaLixInfo.map {
                NortaLixItemModel(enable = it.bEnable, deviceID = TypeConverters.byteArrayToString(it.szDeviceID))
            }
        )
    }

    /**
     * Sizes the SDK array exactly to the model's list: 3 items give nMaxNortaLixNum 3, a 3-element
     * array and 3 as toSdk's second argument, while an empty list gives 0 and an empty array.
     * nRetNortaLixNum is copied from nortaLixNum without being checked against the list.
     */
    fun toSdk(model: NortaLixInfoModel): NET_CFG_NORTALIX_INFO = convert("NortaLixInfoModel") {
        val items = model.nortaLixInfoList.map {
            NetNortalixInfoPartial(bEnable = it.enable, szDeviceID = TypeConverters.stringToByteArray(it.deviceID, ID_SIZE))
        }
        NetCfgNortalixInfoPartialMapper.toSdk(
            NetCfgNortalixInfoPartial(nMaxNortaLixNum = items.size, nRetNortaLixNum = model.nortaLixNum, pstuNortaLixInfo = items.toTypedArray()),
            items.size
        )
    }

    /**
     * The id count is the param's own nortaLixIDNum, not the list's length, and the ids go into an
     * int array of MAX_IDS slots.
     */
    fun toSdk(param: GetNortaLixBindChannelInfoParam): NET_IN_NORTALIX_GET_BIND_CHANNELS_INFO = convert("GetNortaLixBindChannelInfoParam") {
        NetInNortalixGetBindChannelsInfoPartialMapper.toSdk(
            NetInNortalixGetBindChannelsInfoPartial(
                nNortaLixIDNum = param.nortaLixIDNum,
                nNortaLixIDs = TypeConverters.intListToIntArraySized(param.nortaLixIDList, MAX_IDS)
            )
        )
    }

    /**
     * Every stuInfo element becomes a BoundChannelModel that holds its whole nBindChannels array,
     * not only its first nBindChannelNum entries; boundChannelNum is the device's nInfoNum.
     */
    fun toModel(out: NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO) = convert("NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO") {
        val partial = NetOutNortalixGetBindChannelsInfoPartialMapper.fromSdk(out)
        NortaLixBindChannelInfoModel(
            boundChannelNum = partial.nInfoNum,
            boundChannel = partial.stuInfo.map { BoundChannelModel(it.nBindChannelNum, it.nBindChannels.toList()) }
        )
    }

    /**
     * stuInfo always has MAX_IDS entries: index i takes config.boundChannel[i] when it exists and
     * a default partial otherwise. So 2 bindings fill entries 0 and 1 and leave 2 to 127 at
     * defaults, bindings past index 127 are not sent, and nInfoNum is boundInfoNum exactly as
     * given.
     */
    fun toSdk(param: SetNortaLixBindChannelInfoParam): NET_IN_NORTALIX_SET_BIND_CHANNELS_INFO = convert("SetNortaLixBindChannelInfoParam") {
        NetInNortalixSetBindChannelsInfoPartialMapper.toSdk(
            NetInNortalixSetBindChannelsInfoPartial(
                nNortaLixIDNum = param.nortaLixIDNum,
                nNortaLixIDs = TypeConverters.intListToIntArraySized(param.nortaLixIDList, MAX_IDS),
                nInfoNum = param.boundInfoNum,
                stuInfo = Array(MAX_IDS) { i ->
                    param.config.boundChannel.getOrNull(i)?.let {
                        // Each binding's channel ids go into an int array of MAX_IDS slots, with
                        // the count taken from videoChannelNum.
                        NetBindChannelsInfoPartial(it.videoChannelNum, TypeConverters.intListToIntArraySized(it.videoChannelIDList, MAX_IDS))
                    } ?: NetBindChannelsInfoPartial()
                }
            )
        )
    }

    /**
     * Unlike the other conversions, this one does not run through convert, so a failure keeps its
     * original exception type instead of becoming a DataConversionError.
     */
    fun toSdk(param: AddNortaLixParam): NET_IN_ASYNC_ADD_DEVICE_BY_SUMMARY =
        NetInAsyncAddDeviceBySummaryPartialMapper.toSdk(NetInAsyncAddDeviceBySummaryPartialMapper.fromModel(param))

    /**
     * Starts from a default partial so that its szDeviceIDs row count sets how many ids the 2D
     * buffer holds, each ID_SIZE bytes long; copy keeps the partial's other defaults, and nCount
     * comes from the param.
     */
    fun toSdk(param: RemoveNortaLixParam): NET_IN_REMOVE_DEVICE = convert("RemoveNortaLixParam") {
        val ids = NetInRemoveDevicePartial()
        NetInRemoveDevicePartialMapper.toSdk(
            ids.copy(
                nCount = param.count,
                szDeviceIDs = TypeConverters.stringListToByteArray2DSized(param.deviceIDList, ids.szDeviceIDs.size, ID_SIZE)
            )
        )
    }

    /**
     * Same shape as the remove conversion: the default partial's row count, ID_SIZE bytes per id,
     * and nCount from the param.
     */
    fun toSdk(param: GetNortaLixDetailParam): NET_IN_GET_IOT_DEVICE_INFO = convert("GetNortaLixDetailParam") {
        val ids = NetInGetIotDeviceInfoPartial()
        NetInGetIotDeviceInfoPartialMapper.toSdk(
            ids.copy(
                nCount = param.count,
                szDeviceIDs = TypeConverters.stringListToByteArray2DSized(param.deviceIDs, ids.szDeviceIDs.size, ID_SIZE)
            )
        )
    }

    /**
     * Maps every pstuDeviceInfo element, turning byte fields into strings and passing the nested
     * summary through the private toModel; deviceInfoCnt is the device's nRetCount, so the list
     * size and the count may differ.
     */
    fun toModel(out: NET_OUT_GET_IOT_DEVICE_INFO) = convert("NET_OUT_GET_IOT_DEVICE_INFO") {
        val partial = NetOutGetIotDeviceInfoPartialMapper.fromSdk(out)
        NortaLixDetailModel(
            deviceInfo = partial.pstuDeviceInfo.map {
                IoTDeviceInfoModel(
                    deviceID = TypeConverters.byteArrayToString(it.szDeviceID),
                    deviceType = TypeConverters.byteArrayToString(it.szDeviceType),
                    deviceClass = TypeConverters.byteArrayToString(it.szDeviceClass),
                    deviceName = TypeConverters.byteArrayToString(it.szDeviceName),
                    errorCode = it.nErrorCode,
                    onlineStatus = it.nOnline,
                    deviceSN = TypeConverters.byteArrayToString(it.szSerialNo),
                    url = TypeConverters.byteArrayToString(it.szUrl),
                    targetID = it.nTargetID,
                    deviceSummary = toModel(it.stuDeviceSummary)
                )
            },
            deviceInfoCnt = partial.nRetCount
        )
    }

    /**
     * Has no convert of its own; it runs only inside the IoT device info conversion, so its
     * failures are reported under that source name.
     */
    private fun toModel(summary: NetDeviceSummaryPartial) = DeviceSummaryModel(
        address = TypeConverters.byteArrayToString(summary.szAddress),
        name = TypeConverters.byteArrayToString(summary.szDeviceName),
        port = summary.nPort,
        presetDeviceType = TypeConverters.byteArrayToString(summary.szPresetDeviceType),
        userName = TypeConverters.byteArrayToString(summary.szUserName),
        password = TypeConverters.byteArrayToString(summary.szPassword),
        protocolType = summary.emProtocolType
    )

    /**
     * bUrlInfoEx is always true, so the URL info block with port, protocol, account and address is
     * always part of the request; every string goes into a buffer of ID_SIZE bytes.
     */
    fun toSdk(param: SetNortaLixDetailParam): NET_IN_SET_DEVICE_INFO = convert("SetNortaLixDetailParam") {
        val detail = param.detail
        NetInSetDeviceInfoPartialMapper.toSdk(
            NetInSetDeviceInfoPartial(
                szDeviceID = TypeConverters.stringToByteArray(param.deviceID, ID_SIZE),
                bUrlInfoEx = true,
                stuUrlInfoEx = NetSetDeviceUrlInfoExPartial(
                    nPort = detail.port,
                    emProtocolType = detail.protocolType,
                    szUserName = TypeConverters.stringToByteArray(detail.userName, ID_SIZE),
                    szPassword = TypeConverters.stringToByteArray(detail.password, ID_SIZE),
                    szAddress = TypeConverters.stringToByteArray(detail.address, ID_SIZE)
                ),
                szDeviceName = TypeConverters.stringToByteArray(param.deviceName, ID_SIZE)
            )
        )
    }

    /**
     * Runs a conversion and reports any failure as DataConversionError, tagged with the given
     * source name and the stage "convert".
     */
    private inline fun <T> convert(source: String, block: () -> T): T = try {
        block()
    } catch (e: FrameworkError.DataConversionError) {
        // A DataConversionError raised inside the block is passed on unchanged, so it is not
        // wrapped a second time and keeps its own source.
        throw e
    } catch (e: Exception) {
        // Only Exception subclasses are wrapped; an Error thrown by the block is not caught here.
        throw FrameworkError.DataConversionError(cause = e, stage = "convert", sourceType = source)
    }
}
