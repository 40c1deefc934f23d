/*
 * Wraps one device record from a LAN search and turns its fixed-size byte fields and flag byte
 * into trimmed strings, numbers and booleans. Both the constructor and updateDeviceNetInfoEx pass
 * the record to parseDeviceInfo, so every parsed property follows the latest record except sn,
 * which is read once at construction. All setters are private, so parsing is the only thing that
 * changes the values.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import android.text.TextUtils
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.ralrevel.add_device.AddDeviceContext

class NetDeviceModel(deviceNetInfoEx: DEVICE_NET_INFO_EX2) {
    var deviceNetInfoEx: DEVICE_NET_INFO_EX2
        private set

    val sn: String
    var szDetailType: String? = ""
        private set
    var szDeviceType: String? = ""
        private set
    var szIP: String? = null
        private set
    var sid: String? = ""
        private set
    var szMac: String? = ""
        private set

    var szGateway: String? = ""
        private set

    var szSubmask: String? = ""
        private set

    var nPort: Int = 0
        private set
    var nHttpPort: Int = 0
        private set
    var enablePubNet = false
        private set
    var deviceIntState: Int = -1
        private set
    var wVideoInputCh: Int = 0
        private set
    var bDhcpEn: Boolean = false
        private set
    var devStatus:Int=0
        private set

    init {
        this.deviceNetInfoEx = deviceNetInfoEx
        // String(ByteArray) keeps the NUL padding of a fixed-size field, and trimming every char
        // at or below a space strips it along with whitespace. sn is never read again, so an
        // update keeps the first serial.
        sn = String(deviceNetInfoEx.stuDevInfo.szSerialNo).trim { it <= ' ' }
        this.szDetailType = ""
        this.szDeviceType = ""
        this.deviceIntState = -1
        parseDeviceInfo()
    }

    private fun parseDeviceInfo() {
        this.sid = String(deviceNetInfoEx.szSID).trim { it <= ' ' }
        val szDetailType = String(deviceNetInfoEx.stuDevInfo.szDetailType).trim { it <= ' ' }
        val szDeviceType = String(deviceNetInfoEx.stuDevInfo.szDeviceType).trim { it <= ' ' }
        szGateway = String(deviceNetInfoEx.stuDevInfo.szGateway).trim { it <= ' ' }
        szSubmask = String(deviceNetInfoEx.stuDevInfo.szSubmask).trim { it <= ' ' }
        val ip = String(deviceNetInfoEx.stuDevInfo.szIP).trim { it <= ' ' }
        if (!TextUtils.isEmpty(ip)) {
            // Only a value that splits into exactly four dot-separated parts is kept, so
            // "192.168.1" is dropped. When that happens szIP keeps its current value: null on the
            // first parse, or the previous address after an update.
            if (ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size == 4) {
                this.szIP = ip
            }
        }
        // Bits 0-1: init state; bits 2-3 equal to 2: public network enabled
        val tmp = deviceNetInfoEx.stuDevInfo.byInitStatus
        // For byInitStatus 0x0B (binary 1011), the low bits give deviceIntState 3 and bits 2-3
        // give 2, so enablePubNet is true.
        deviceIntState = tmp and 0x03
        enablePubNet = ((tmp and 0x0C) shr 2) == 0x02
        this.szDetailType = szDetailType
        this.szDeviceType = szDeviceType
        this.szMac = String(deviceNetInfoEx.stuDevInfo.szMac).trim { it <= ' ' }
        nPort = deviceNetInfoEx.stuDevInfo.nPort
        nHttpPort = deviceNetInfoEx.stuDevInfo.nHttpPort
        wVideoInputCh = deviceNetInfoEx.stuDevInfo.wVideoInputCh
        bDhcpEn = deviceNetInfoEx.stuDevInfo.bDhcpEn
        // devStatus is not parsed from a field. It is asked of the bridge from
        // AddDeviceContext.instance for the whole record, on every parse.
        devStatus = AddDeviceContext.instance.getDeviceAddBridge().getNetInfoCode(deviceNetInfoEx)
    }


    /**
     * Equality and hashCode follow only the wrapped record's own equals and hashCode. The parsed
     * fields and sn play no part, and updateDeviceNetInfoEx changes both results.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NetDeviceModel) return false

        if (deviceNetInfoEx != o.deviceNetInfoEx) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceNetInfoEx.hashCode()
    }

    override fun toString(): String {
        return "NetDeviceModel(deviceNetInfoEx=$deviceNetInfoEx, sn='$sn', detailType='$szDetailType', deviceMode='$szDeviceType', ip=$szIP, mac=$szMac, szGateway=$szGateway, szSubmask=$szSubmask, nPort=$nPort, nHttpPort=$nHttpPort, enablePubNet=$enablePubNet, deviceIntState=$deviceIntState, wVideoInputCh=$wVideoInputCh, bDhcpEn=$bDhcpEn)"
    }

    fun updateDeviceNetInfoEx(deviceNetInfoEx: DEVICE_NET_INFO_EX2) {
        this.deviceNetInfoEx = deviceNetInfoEx
        parseDeviceInfo()
    }

    companion object {
    }
}
