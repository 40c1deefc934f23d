/*
 * Gives one place to run device operations on switches and access controllers. Every function
 * passes its arguments unchanged to the matching TslDeviceService call and returns that call's
 * result as is. The two exceptions are setPortInfo and setPoePortCfg, which first turn a null list
 * into an empty one. Callers get a handle from login, pass it to each later call, and finish with
 * logout. The nested NetDeviceRpc object works the same way, so both levels take the same handle.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module

import app.netsdk.TslDeviceService
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddIFVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPoePortCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortVlanCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteIFVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyIFIPInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortInfoCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortPoeCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRouteInfoForDelete
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfoForAdd
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVlanDescriptionInfo

/**
 * TTLV (TSL) 设备接口：交换机、AC 等网络设备的会话与业务调用，由 [TslDeviceService] 执行。
 * 每个调用返回设备应答的 JSON（失败时 success 为 false）。
 */
object TtlvApiModule {

    /** 登录（注册设备），成功返回登录句柄，失败返回 null */
    fun login(username: String, password: String, ip: String, port: Int, segment: String): String? =
        TslDeviceService.registerDevice(username, password, ip, port, segment)

    /**
     * Takes the handle that login returned; call it once all other calls for that handle are done.
     */
    fun logout(loginHandle: String) = TslDeviceService.logoutAndRemove(loginHandle)

    /**
     * Takes no handle, so it can still be called right after login has returned null and there is
     * no handle to pass.
     */
    fun getLastError(): String = TslDeviceService.getLastError()

    fun setDeviceAlias(loginHandle: String, alias: String) = TslDeviceService.setDeviceAlias(loginHandle, alias)

    fun getDeviceBasicProps(loginHandle: String) = TslDeviceService.getDeviceInfo(loginHandle)

    fun resetDevice(loginHandle: String, type: Int) = TslDeviceService.resetDevice(loginHandle, type)

    fun rebootPort(loginHandle: String, portID: Int) = TslDeviceService.resetPort(loginHandle, portID)

    /**
     * Unlike the other calls, the handle here is nullable and is passed through as given, null
     * included.
     */
    fun startUpgrade(loginHandle: String?, filePath: String) = TslDeviceService.startUpgrade(loginHandle, filePath)

    /**
     * Uses the same handle that was given to startUpgrade, so the status can be checked against
     * that upgrade.
     */
    fun getUpgradeStatus(loginHandle: String) = TslDeviceService.getUpgraderState(loginHandle)

    fun getWanNumber(loginHandle: String) = TslDeviceService.getWanNumber(loginHandle)

    fun getWanInfos(loginHandle: String) = TslDeviceService.getWanConfig(loginHandle)

    fun getWanTypeCaps(loginHandle: String) = TslDeviceService.getSupportWanTypeList(loginHandle)

    /**
     * Sends the whole list in one call; an empty list is forwarded as is, with no check in this
     * layer.
     */
    fun setWanInfos(loginHandle: String, wanList: List<ACWanInfoDTO>) =
        TslDeviceService.setMultiWanConfig(loginHandle, wanList)

    /**
     * length and offset are forwarded untouched; nothing here checks their range, so zero or
     * negative values reach the service as given.
     */
    fun getOppositeDeviceInfoList(loginHandle: String, length: Int, offset: Int) =
        TslDeviceService.getDevNeighborInfo(loginHandle, length, offset)

    /**
     * Paged like getOppositeDeviceInfoList, with the same unchecked length and offset.
     */
    fun getDeviceVlanInfo(loginHandle: String, length: Int, offset: Int) =
        TslDeviceService.getVlanInfo(loginHandle, length, offset)

    fun getIfVlanCaps(loginHandle: String) = TslDeviceService.getIFVlanCaps(loginHandle)

    fun addIfVlan(loginHandle: String, ifInfoList: List<TSAddIFVlanInfo>) =
        TslDeviceService.addIFVlan(loginHandle, ifInfoList)

    fun setVlanDescription(loginHandle: String, vlanDescriptionInfoList: List<TSVlanDescriptionInfo>) =
        TslDeviceService.setVlanDescription(loginHandle, vlanDescriptionInfoList)

    fun getStaticRouteCaps(loginHandle: String) = TslDeviceService.getStaticRouteCaps(loginHandle)

    fun getStaticRouteInfo(loginHandle: String, length: Int, offset: Int) =
        TslDeviceService.getStaticRouteInfo(loginHandle, length, offset)

    /**
     * Takes a single route object, while deleteStaticRouteInfo in NetDeviceRpc takes a list.
     */
    fun addStaticRouteInfo(loginHandle: String, staticRouteInfo: TSStaticRouteInfoForAdd) =
        TslDeviceService.addStaticRoute(loginHandle, staticRouteInfo)

    fun getAggrCaps(loginHandle: String) = TslDeviceService.getAggrCaps(loginHandle)

    /**
     * params is nullable and passed through as given, so a null value reaches the service
     * unchanged.
     */
    fun getAggregationGroupInfo(loginHandle: String, params: JsonObject?) =
        TslDeviceService.getAggregationGroupInfo(loginHandle, params)

    fun getLoadBalanceMode(loginHandle: String) = TslDeviceService.getLoadBalanceMode(loginHandle)

    /** 按 RPC 名称划分的网络设备接口 */
    object NetDeviceRpc {
        // Functions in this nested object take the same login handle as the outer ones and
        // likewise only forward to TslDeviceService.
        fun getDeviceCaps(loginHandle: String) = TslDeviceService.getDeviceCaps(loginHandle)

        fun getVersionInfo(loginHandle: String) = TslDeviceService.getSystemInfo(loginHandle)

        fun getDevicePoeProps(loginHandle: String) = TslDeviceService.getPowerInfo(loginHandle)

        fun rebootDevice(loginHandle: String, delay: Int) = TslDeviceService.rebootDevice(loginHandle, delay)

        // ip, username, old password and new password go through in this exact order; all are
        // plain strings, so swapped arguments would not be caught at compile time.
        fun modifyPassword(loginHandle: String, ip: String, username: String, oldPassword: String, newPassword: String) =
            TslDeviceService.modifyUserPassword(loginHandle, ip, username, oldPassword, newPassword)

        fun getPortCaps(loginHandle: String) = TslDeviceService.getPortCaps(loginHandle)

        fun getPortPanel(loginHandle: String) = TslDeviceService.getPortFaceBoardLayer(loginHandle)

        // Paged by length and offset, forwarded unchecked like the outer paged calls.
        fun getPortList(loginHandle: String, length: Int, offset: Int) =
            TslDeviceService.getPortInfo(loginHandle, length, offset)

        // orEmpty turns a null list into an empty one, so the service always receives a non-null
        // list; an empty list still leads to a service call.
        fun setPortInfo(loginHandle: String, portInfoCfgList: List<TSPortInfoCfg>?) =
            TslDeviceService.setPortInfo(loginHandle, portInfoCfgList.orEmpty())

        // Unlike setPortInfo, this batch variant takes a non-null list and does no null handling.
        fun batchSetPortCfg(loginHandle: String, cfgParams: List<TSBatchSetPortCfgParam>) =
            TslDeviceService.setPortCfgBatch(loginHandle, cfgParams)

        fun getPoeCaps(loginHandle: String) = TslDeviceService.getDevPoECaps(loginHandle)

        fun getPoePortCfg(loginHandle: String, length: Int, offset: Int) =
            TslDeviceService.getPoEPortCfg(loginHandle, length, offset)

        // As in setPortInfo, a null list becomes empty before the call.
        fun setPoePortCfg(loginHandle: String, portPoeCfgList: List<TSPortPoeCfg>?) =
            TslDeviceService.setPoePortCfg(loginHandle, portPoeCfgList.orEmpty())

        // Non-null list, passed straight through like batchSetPortCfg.
        fun batchSetPoePortCfg(loginHandle: String, cfgParams: List<TSBatchSetPoePortCfgParam>) =
            TslDeviceService.setPoePortCfgBatch(loginHandle, cfgParams)

        fun getVlanCaps(loginHandle: String) = TslDeviceService.getVlanCaps(loginHandle)

        fun getPortVlanList(loginHandle: String, length: Int, offset: Int) =
            TslDeviceService.getPortVlanInfo(loginHandle, length, offset)

        // Non-null list, passed straight through like the other batch setters.
        fun batchSetPortVlanCfg(loginHandle: String, cfgParams: List<TSBatchSetPortVlanCfgParam>) =
            TslDeviceService.setPortVlanCfgBatch(loginHandle, cfgParams)

        fun addVlanGroup(loginHandle: String, vlanDescription: String, vlanGroup: String) =
            TslDeviceService.addVlanGroup(loginHandle, vlanDescription, vlanGroup)

        // operation is an integer code passed through unchanged; this layer gives it no meaning
        // and does no check on it.
        fun deleteVlanGroup(loginHandle: String, operation: Int, vlanGroup: String) =
            TslDeviceService.deleteVlanGroup(loginHandle, operation, vlanGroup)

        fun getVlanInterfaceInfo(loginHandle: String, length: Int, offset: Int) =
            TslDeviceService.getIFVlan(loginHandle, length, offset)

        fun modifyIfIp(loginHandle: String, ifInfoList: List<TSModifyIFIPInfo>) =
            TslDeviceService.modifyIFIP(loginHandle, ifInfoList)

        fun deleteIfVlan(loginHandle: String, ifInfoList: List<TSDeleteIFVlanInfo>) =
            TslDeviceService.deleteIFVlan(loginHandle, ifInfoList)

        fun modifyStaticRouteInfo(loginHandle: String, staticRouteInfo: TSStaticRouteInfo) =
            TslDeviceService.modifyStaticRoute(loginHandle, staticRouteInfo)

        // Takes a list, so several routes can be sent in one call.
        fun deleteStaticRouteInfo(loginHandle: String, routeInfo: List<TSRouteInfoForDelete>) =
            TslDeviceService.deleteStaticRoutes(loginHandle, routeInfo)

        // The aggregation group calls take a raw Gson JsonObject rather than typed data. The field
        // layout is therefore not checked at compile time and must match what the service reads.
        fun createAggrGroup(loginHandle: String, jsonData: JsonObject) = TslDeviceService.createAggrGroup(loginHandle, jsonData)

        fun modifyAggrGroup(loginHandle: String, jsonData: JsonObject) = TslDeviceService.modifyAggrGroup(loginHandle, jsonData)

        fun deleteAggrGroup(loginHandle: String, jsonData: JsonObject) = TslDeviceService.deleteAggrGroup(loginHandle, jsonData)

        // Pairs with the outer getLoadBalanceMode; unlike getAggregationGroupInfo, params here is
        // non-null.
        fun setLoadBalanceMode(loginHandle: String, params: JsonObject) = TslDeviceService.setLoadBalanceMode(loginHandle, params)
    }
}
