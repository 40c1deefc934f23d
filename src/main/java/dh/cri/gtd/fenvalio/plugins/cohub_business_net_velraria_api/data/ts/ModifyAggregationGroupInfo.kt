package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * 修改,添加 端口聚合组的参数体
 */
class ModifyAggregationGroupInfo {

    /**
     * 要聚合的端口,如果端口已处于聚合组状态，请先移除该组
     */
    @SerializedName("portInfo")
    lateinit var portInfo: TSSetPortInfo;

    /**
     * 组ID 取值范围：1~27
     */
    @SerializedName("groupId")
    var groupId: Int = 0

    /**
     * 0：删除聚合组；
    1：负载分担（Load Balance，LB）；
    2：链路聚合控制协议模式（LACP）；
    3：STACK 堆叠
     */
    @SerializedName("mode")
    var mode: Int = 0


    /**
     * 0：无负载；
    1：报文MAC源；
    2：报文MAC目的；
    3：报文MAC源和目的；
    4：报文IP源；
    5：报文IP目的；
    6：报文IP源和目的；
    7：报文TCP/UDP源端口；
    8：报文TCP/UDP目的端口；
    9：报文 TCP/UDP 源和目的端口
     */
    @SerializedName("balanceMode")
    var balanceMode: Int = 0

}
