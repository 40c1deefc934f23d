package com.ralrevel.play.bean

import transport.ProtocolSelector

//协议数据
data class TransportProtocolData(
    var protocol: Int = ProtocolSelector.defaultProtocol(),
    //上次尝试使用该协议拉流的时间
    var lastTryTime: Long
)
