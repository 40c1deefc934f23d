package com.ralrevel.play.bean

/** A record type offered for playback; check marks the one chosen. */
data class RecordTypeInfo(var check: Boolean = false)
