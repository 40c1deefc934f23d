package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * 成员口 端口聚合组信息
 */
class TSAggregationGroupInfoDto {
    /**
     * 端口ID 0~7
     */
    @SerializedName("portId")
    var portId: Int = 0

    /**
     * 成员口 聚合状态
     */
    @SerializedName("portAggregationState")
    lateinit var portAggregationState: String

    /**
     * 0：代表电口；
    1：代表光口
     */
    @SerializedName("portType")
    var portType: Int = 0

    /**
     * 子端口号
     */
    @SerializedName("subPortId")
    var subPortId: Int = 0

    /**
     * 发送速率
     */
    @SerializedName("txRate")
    var txRate: Int = 0

    /**
     * 接收速率
     */
    @SerializedName("rxRate")
    var rxRate: Int = 0


    /**
     * 组ID 取值范围：1~27
     */
    @SerializedName("groupId")
    lateinit var groupId: String

    /**
     * 0：负载分担（Load Balance，LB）；
    1：链路聚合控制协议模式（LACP）；
    2：STACK 堆叠
    3：删除聚合组；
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
