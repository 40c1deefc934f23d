package com.ralrevel.play.bean

import app.constants.StateCodes

//协议数据
data class TransportProtocolData(
    var protocol: Int = StateCodes.codeTwo,
    //上次尝试使用该协议拉流的时间
    var lastTryTime: Long
)
