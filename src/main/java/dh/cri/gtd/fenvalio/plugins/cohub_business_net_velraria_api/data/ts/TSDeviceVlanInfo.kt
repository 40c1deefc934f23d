package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Port lists come in as strings, not arrays. vlanID stays 0 and the strings stay empty when the
 * device leaves them out.
 */
class TSDeviceVlanInfo{

    /**
     * VlanId
     */
    @SerializedName("vlanID")
    var vlanID:Int = 0

    /**
     * 0：未划分VLAN；
    1～4095：VLAN中的端口列表； 5：VLAN组中的透传端口列表；
    6：VLAN组中的透传镜像源端口列表；
    7：VLAN组中的透传路由端口列表， 取值范围：1~7
     */
    @SerializedName("taggedPortList")
    var taggedPortList:String = ""

    /**
     * 0：未划分VLAN；
    1～4095：VLAN中的端口列表； 5：VLAN组中的透传端口列表；
    6：VLAN组中的透传镜像源端口列表；
    7：VLAN组中的透传路由端口列表， 取值范围：1~7
     */
    @SerializedName("untaggedPortList")
    var untaggedPortList:String = ""

    /**
     * 描述 长度最多32个字符，取值为09、AZ及_-，不支持全角字符
     */
    @SerializedName("vlanDescription")
    var vlanDescription:String = ""

}
