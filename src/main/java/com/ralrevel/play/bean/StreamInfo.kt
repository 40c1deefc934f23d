package com.ralrevel.play.bean

/**
 * The play module's name for the stream bean of com.ralrevel.bean.play (PlayInfo carries it).
 */
typealias StreamInfo = com.ralrevel.bean.play.StreamInfo
