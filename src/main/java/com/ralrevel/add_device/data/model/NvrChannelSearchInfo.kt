/*
 * Holds one device or NVR channel found by a LAN search, for a multi-type list adapter and for
 * Parcelable hand-off. The search results are merged in with updateSearchInfoWithNetSdk, and
 * remote channel init results with updateSearchInfoWithRemote. The status field and
 * bindProgressStatus are tested against the companion codes by the small predicate helpers. The
 * set of selected channels is kept as index strings in channelSelectList and changed only through
 * the synchronized select methods. equals, hashCode and toString are written by hand over the
 * constructor properties.
 */
package com.ralrevel.add_device.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitStatusBean
import com.ralrevel.add_device.sdk.nearby.lan.NetDeviceModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * All state is in mutable constructor properties so that Parcelize writes them. The one body
 * property, netDeviceModel, is left out.
 */
@Keep
@Parcelize
data class NvrChannelSearchInfo(
    var deviceIcon: String? = "",
    var ip: String? = "",
    var key: String? = null,
    var sn: String? = null,
    var sid: String? = null,
    var oldIp: String? = null,
    var deviceType: String? = null,
    var detailType: String? = null,
    var deviceMac: String? = null,
    var name: String? = null,
    var devSubType: String? = null,
    var isWifiConnect: Boolean = false,
    var needInt: Boolean? = null,
    var port: Int = 0,
    var httpPort: Int = 0,
    var videoInputChannels: Int = 0,
    var bDhcpEn: Boolean = false,
    var szGateway: String? = null,
    var szSubmask: String? = null,
    var netCardName: List<String>? = null,
    var status: Int = 0,
    var isRepetition: Boolean = false,
    var bindProgressStatus: Int = BIND_NONE,
    var channelID: Int = -1,
    var channelID2: Int = -1,
    var error: String = "",
    var isFixed: Boolean = false,
    var channelSelectList: ArrayList<String>? = null,
    var isSelected: Boolean = false,

    override val itemType : Int = 0
) : MultiItemEntity, Parcelable {

    /**
     * The search status codes (0 to 5) are matched against status, and the bind codes against
     * bindProgressStatus. The two string codes are error values kept beside them.
     */
    companion object {
        //DHCP
        const val DHCP_ERROR = 4

        //IP or 需要初始化
        const val LINKABLE = 0

        //IP冲突
        const val IP_CRASH = 1

        //需要初始化的状态
        const val UNITIAL = 2

        //IP 异常
        const val IP_ABNORMAL = 3

        /**
         * Status code tested by fixedSuccess; it has no other use in this class.
         */
        const val FIXED_SUCCESS = 5

        //需要初始化时出现初始化失败,密码不符合手机设置
        const val NORMAL_NVR_INIT_CHANNEL_PWD_INVALID = "285278252"

        //wifi nvr初始化时密码不符合标准
        const val WIFI_NVR_INIT_CHANNEL_PWD_INVALID = "20"


        /*-------------------绑定状态---------------------*/

        //绑定的无状态设备
        const val BIND_NONE = -1

        //绑定成功  result=0
        const val BIND_SUCCESS = 0

        //绑定异常  result=1
        const val BIND_ERROR = 1

        //绑定中
        const val BIND_LOADING = 3

        //初始化失败 result=4
        const val BIND_INIT_ERROR = 4
    }

    /**
     * Declared in the body, so it is not written to the parcel and is null on the copy that comes
     * out of it. equals, hashCode and toString also leave it out.
     */
    @IgnoredOnParcel
    var netDeviceModel: NetDeviceModel? = null

    /**
     * Copies each field of a newer search hit that differs from this one and returns true if any
     * value changed, so callers can skip a redraw when nothing moved. name, key, oldIp,
     * deviceIcon, the bind state, the selection and error are never touched here.
     */
    fun updateSearchInfoWithNetSdk(newInfo: NvrChannelSearchInfo):Boolean {
        var needUpdate : Boolean = false
        if (ip != newInfo.ip) {
            ip = newInfo.ip
            needUpdate = true
        }
        if (sn != newInfo.sn) {
            sn = newInfo.sn
            needUpdate = true
        }

        if (sid != newInfo.sid) {
            sid = newInfo.sid
            needUpdate = true
        }

        if (needInt != newInfo.needInt) {
            needInt = newInfo.needInt
            needUpdate = true
        }

        if (szGateway != newInfo.szGateway) {
            szGateway = newInfo.szGateway
            needUpdate = true
        }

        if (szSubmask != newInfo.szSubmask) {
            szSubmask = newInfo.szSubmask
            needUpdate = true
        }

        if (port != newInfo.port) {
            port = newInfo.port
            needUpdate = true
        }

        if (videoInputChannels != newInfo.videoInputChannels) {
            videoInputChannels = newInfo.videoInputChannels
            needUpdate = true
        }

        if (httpPort != newInfo.httpPort) {
            httpPort = newInfo.httpPort
            needUpdate = true
        }

        if (deviceMac != newInfo.deviceMac) {
            deviceMac = newInfo.deviceMac
            needUpdate = true
        }

        if (isWifiConnect != newInfo.isWifiConnect) {
            isWifiConnect = newInfo.isWifiConnect
            needUpdate = true
        }

        if (status != newInfo.status) {
            status = newInfo.status
            needUpdate = true
        }

        val localDetailType = detailType
        // detailType is filled only while the local value is null or empty, so a type once known
        // is not overwritten. For example, local "" and new "X" gives "X", but local "X" and new
        // "Y" stays "X".
        if (detailType != newInfo.detailType && (localDetailType.isNullOrEmpty())) {
            detailType = newInfo.detailType
            needUpdate = true
        }

        // deviceType follows the same fill-only-when-empty rule as detailType.
        if (deviceType != newInfo.deviceType && (deviceType.isNullOrEmpty())) {
            deviceType = newInfo.deviceType
            needUpdate = true
        }
        return needUpdate
    }

    /**
     * 根据远端初始化状态更新needInt和error，init为"3"时不需要初始化
     */
    fun updateSearchInfoWithRemote(newInfo: SmbChannelInitStatusBean.ListBean) {
        // Any init value other than "3", null included, marks the channel as needing init. A null
        // error becomes "" to keep the non-null field.
        val mNeedInt = newInfo.init != "3"
        this.needInt = mNeedInt
        this.error = newInfo.error ?: ""
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Synchronized
    fun hasSelectedByIndex(index : Int):Boolean {
        // Indexes are kept as decimal strings, so index 2 matches the entry "2". A null or empty
        // list gives false.
        return channelSelectList?.isEmpty()==false&&channelSelectList!!.contains(index.toString())
    }
    /**
     * 根据通道Index，设置对应通道为选中状态
     * index 通道index
     */
    @Synchronized
    fun addSelectedChannel(index:Int) {
        // The list is created lazily on the first add. No check for duplicates is made, so adding
        // 2 twice stores "2" twice.
        if (channelSelectList == null) {
            channelSelectList = ArrayList()
        }
        channelSelectList!!.add(index.toString())
    }

    /**
     * 根据通道Index，取消对应通道为选中状态
     * index 通道index
     */
    @Synchronized
    fun removeSelectedChannel(index:Int):Boolean {
        // A null list is replaced with an empty one, and then remove returns false.
        // ArrayList.remove takes out only the first matching string.
        if (channelSelectList == null) {
            channelSelectList = ArrayList()
        }
        return channelSelectList!!.remove(index.toString())
    }

    /**
     * 恢复未选中状态
     */
    @Synchronized
    fun recoverSelectedChannel() {
        // Empties the list but keeps it; a null list stays null.
        channelSelectList?.clear()
    }

    /**
     * Counts every stored entry, duplicates included, and gives 0 when the list is null or empty.
     */
    val selectedCount: Int get() = if (channelSelectList?.isNotEmpty() == true) channelSelectList!!.size else 0

    /**
     * A device counts as multi-channel only with two or more video inputs, so 0 and 1 both give
     * false.
     */
    val isMulti: Boolean get() = videoInputChannels > 1

    fun ipCrash(): Boolean = status == IP_CRASH

    fun ipAbnormal(): Boolean = status == IP_ABNORMAL

    fun dhcpError(): Boolean = status == DHCP_ERROR

    /**
     * True only when needInt is exactly false, so a null needInt (init state not yet known) gives
     * false even when the status is IP_CRASH or IP_ABNORMAL.
     */
    fun ipCrashOrAbnormal(): Boolean  = (needInt == false && (ipCrash() || ipAbnormal()))

    fun fixedSuccess(): Boolean = status == FIXED_SUCCESS


    /*-------------------绑定状态---------------------*/

    /**
     * 绑定结束
     */
    val isBindFinish: Boolean get() = bindProgressStatus == BIND_ERROR || bindProgressStatus == BIND_SUCCESS || bindProgressStatus == BIND_INIT_ERROR

    /**
     * 绑定成功
     */
    val isBindSuccess: Boolean get() = bindProgressStatus == BIND_SUCCESS

    /**
     * 绑定失败
     */
    val isBindFail: Boolean get() = bindProgressStatus == BIND_ERROR || bindProgressStatus == BIND_INIT_ERROR

    /**
     * 绑定中
     */
    val isBindLoading: Boolean get() = bindProgressStatus == BIND_LOADING

    /**
     * Matches deviceType, ignoring case, against a fixed list of type names. "ipc" matches, and a
     * null deviceType matches nothing and gives false.
     */
    val isSearchFilterDevice: Boolean get() {
        return "IPC".equals(deviceType, true) ||
                "IPDome".equals(deviceType, true) ||
                "SD".equals(deviceType, true) ||
                "PTZ".equals(deviceType, true) ||
                "ITC".equals(deviceType, true) ||
                "TPC".equals(deviceType, true) ||
                "VTO".equals(deviceType, true) ||
                "VTH".equals(deviceType, true) ||
                "ASI".equals(deviceType, true) ||
                "BSC".equals(deviceType, true) ||
                "BSC_FASI".equals(deviceType, true) ||
                "DB".equals(deviceType, true)
    }
    /**
     * The selection list is printed under the label channelSelectStatus.
     */
    override fun toString(): String =
        "NvrChannelSearchInfo(" +
                "deviceIcon=$deviceIcon, " +
                "ip=$ip, " +
                " key=$key, " +
                "sn=$sn, " +
                "oldIp=$oldIp, " +
                "deviceType=$deviceType, " +
                "detailType=$detailType, " +
                "deviceMac=$deviceMac, " +
                "name=$name, " +
                "devSubType=$devSubType, " +
                "isWifiConnect=$isWifiConnect, " +
                "needInt=$needInt, " +
                "port=$port, " +
                "httpPort=$httpPort, " +
                "videoInputChannels=$videoInputChannels, " +
                "szGateway=$szGateway, " +
                "szSubmask=$szSubmask, " +
                "status=$status, " +
                "isRepetition=$isRepetition, " +
                "bindProgressStatus=$bindProgressStatus, " +
                "channelID=$channelID, " +
                "error='$error', " +
                "isFixed=$isFixed, " +
                "channelSelectStatus=$channelSelectList" +
                ")"

    /**
     * Compares every constructor property one at a time, itemType included, so it gives the same
     * result as the generated data-class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check rejects null and other types before any field is read.
        if (other !is NvrChannelSearchInfo) return false

        if (deviceIcon != other.deviceIcon) return false
        if (ip != other.ip) return false
        if (key != other.key) return false
        if (sn != other.sn) return false
        if (sid != other.sid) return false
        if (oldIp != other.oldIp) return false
        if (deviceType != other.deviceType) return false
        if (detailType != other.detailType) return false
        if (deviceMac != other.deviceMac) return false
        if (name != other.name) return false
        if (devSubType != other.devSubType) return false
        if (isWifiConnect != other.isWifiConnect) return false
        if (needInt != other.needInt) return false
        if (port != other.port) return false
        if (httpPort != other.httpPort) return false
        if (videoInputChannels != other.videoInputChannels) return false
        if (bDhcpEn != other.bDhcpEn) return false
        if (szGateway != other.szGateway) return false
        if (szSubmask != other.szSubmask) return false
        if (netCardName != other.netCardName) return false
        if (status != other.status) return false
        if (isRepetition != other.isRepetition) return false
        if (bindProgressStatus != other.bindProgressStatus) return false
        if (channelID != other.channelID) return false
        if (channelID2 != other.channelID2) return false
        if (error != other.error) return false
        if (isFixed != other.isFixed) return false
        if (channelSelectList != other.channelSelectList) return false
        if (isSelected != other.isSelected) return false
        if (itemType != other.itemType) return false

        return true
    }

    /**
     * Uses the same properties as equals, with null as 0 and a factor of 31 per step, so objects
     * that are equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = deviceIcon?.hashCode() ?: 0
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (sn?.hashCode() ?: 0)
        result = 31 * result + (sid?.hashCode() ?: 0)
        result = 31 * result + (oldIp?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (detailType?.hashCode() ?: 0)
        result = 31 * result + (deviceMac?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (devSubType?.hashCode() ?: 0)
        result = 31 * result + isWifiConnect.hashCode()
        result = 31 * result + (needInt?.hashCode() ?: 0)
        result = 31 * result + port.hashCode()
        result = 31 * result + httpPort.hashCode()
        result = 31 * result + videoInputChannels.hashCode()
        result = 31 * result + bDhcpEn.hashCode()
        result = 31 * result + (szGateway?.hashCode() ?: 0)
        result = 31 * result + (szSubmask?.hashCode() ?: 0)
        result = 31 * result + (netCardName?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + isRepetition.hashCode()
        result = 31 * result + bindProgressStatus.hashCode()
        result = 31 * result + channelID.hashCode()
        result = 31 * result + channelID2.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + isFixed.hashCode()
        result = 31 * result + (channelSelectList?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + itemType.hashCode()
        return result
    }

}
