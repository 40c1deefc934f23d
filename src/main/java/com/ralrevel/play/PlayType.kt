package com.ralrevel.play

/**
 * Which stream is played: live preview, recorded playback or two-way talk.
 */
enum class PlayType {
    // 预览
    PREVIEW,
    // 回放
    PLAYBACK,
    // 对讲
    TALK,

}
