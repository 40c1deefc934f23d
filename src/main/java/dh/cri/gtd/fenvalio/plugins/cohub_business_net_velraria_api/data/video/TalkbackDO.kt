/*
 * Carries one talkback audio chunk with its handle and flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video

class TalkbackDO(
    val talkbackHandle: Long,
    val audioDateBuffer: ByteArray,
    val audioFlag: Byte
)
