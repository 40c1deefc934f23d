/*
 * Holds a camera's voice-linkage settings, with deepCopy to take a snapshot and isChanged to
 * compare edits against that snapshot.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
/**
 * 的警摄像机语音联动
 * @property voiceEnable，语音开关，true：开启，false：关闭
 * @property audioFileName，语音名称
 * @property audioPlayTimes，音频播放次数
 * @property audioPlayPath，音频语音播放路径
 */
data class AudioLinkModel(
    // 语音开关，true：开启，false：关闭
    var voiceEnable: Boolean = false,
    // 语音名称
    var audioFileName: String = "",
    // 音频播放次数
    var audioPlayTimes: Int = 0,
    // 音频语音播放路径
    var audioPlayPath: List<AudioPlayPathModel>
) {

    /**
     * 深拷贝
     */
    fun deepCopy(): AudioLinkModel {
        // Builds a new list of new AudioPlayPathModel entries, so the copy shares neither the list
        // nor its entry objects with the original.
        val  audioPlayPath = mutableListOf<AudioPlayPathModel>()
        for (play in this.audioPlayPath) {
            audioPlayPath.add(AudioPlayPathModel(play.audioFiles))
        }
        return AudioLinkModel(
            voiceEnable = voiceEnable,
            audioFileName = audioFileName,
            audioPlayTimes = audioPlayTimes,
            audioPlayPath = audioPlayPath
        )

    }

    /**
     * 识别是否有变化
     *
     */
    fun isChanged(origin: AudioLinkModel): Boolean {
        // Only the switch, file name and play count are compared; a difference confined to
        // audioPlayPath returns false.
        return voiceEnable != origin.voiceEnable
                || audioFileName != origin.audioFileName
                || audioPlayTimes != origin.audioPlayTimes
    }
}
