package com.ralrevel.play.util.seek

/**
 * 网络下载的m3u8
 */
class M3u8Source(val url: String)
