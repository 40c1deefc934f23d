/*
 * Provides an IEventCollection implementation that keeps no state and records nothing. Logging,
 * event and auth-related calls with a body discard their arguments. The start-event methods hand
 * back the request id they were given, so a caller can chain getRequestId into playStartEvent or
 * talkStartEvent and carry the same id into the matching result event. getRequestId returns one
 * fixed string, so every request shares that id.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Application
import android.content.Context

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.evnetstatistics.IEventCollection

class DefaultEventCollectionProvider : IEventCollection {
    override fun init(context: Context?) {
    }

    override fun uninit() {
    }

    override fun initEventPush(application: Application?) {
    }

    /**
     * Each of the result-code log calls, stream, p2p, open SDK and dfx, discards its argument.
     */
    override fun streamLogEvent(resultcode: String?) {
    }

    override fun p2pLogEvent(resultcode: String?) {
    }

    override fun openSdkLogEvent(resultcode: String?) {
    }

    override fun dfxLogEvent(resultcode: String?) {
    }

    /**
     * None of the event overloads keep or forward anything.
     */
    override fun event(eventId: String?) {
    }

    override fun event(key: String?, value: String?) {
    }

    override fun setHost(
        devIp: String?,
        devPort: Int,
        user: String?,
        devId: Int,
    ) {
        TODO("Not yet implemented")
    }

    override fun event(eventId: String?, value: String?, extra: String?) {
       // NO OP
    }

    /**
     * The flag is not stored.
     */
    override fun setUserDebugModeEnable(enable: Boolean) {
    }

    override fun isUserDebugModeEnable(): Boolean {
        TODO("Not yet implemented")
    }

    override fun resetEPushService() {
    }

    override fun event(eventId: String?, start: Long, end: Long, stepId: String?) {
    }

    override fun playClickStartEvent(channellist: MutableList<Int>?, playceventnumerlist: MutableList<Int>?, streamlList: MutableList<Int>?, playprotocol: String?) {
    }

    override fun event(funId: String?, channelId: String?, customize: String?, startTime: Long, eventType: Long) {
       // NO OP
    }

    override fun event(eventId: String?, key: String?, value: String?, extra: String?) {
        // NO OP
    }

    override fun playClickStartEvent(device: Device?) {
    }
    override fun getRequestId(): String {
       // The same constant is returned on every call. Ids taken from here can't be told apart, so
       // correlating start and result events by id can't separate plays or talks.
       return "10086";
    }

    override fun getCacheRequestIdByChannelId(channelId: String?): String {
        TODO("Not yet implemented")
    }

    override fun playStartEvent(requestId: String, playCamera: Any?, winIndex: Int, subIndex: Int, deviceSN: String?, channelId: Int, channelNum: Int, playProtocol: String?, playStartTime: Long): String {
        // The incoming requestId is echoed back unchanged; the camera, window, channel and timing
        // arguments are ignored.
        return requestId;
    }

    /**
     * Result and stream-begin reports are dropped along with their error codes and timings.
     */
    override fun playResultEvent(requestId: String?, playCamera: Any?, playendtime: Long, istimeout: String?, errorCode: Int) {
    }

    override fun playStreamBeginEvent(requestId: String?, playCamera: Any?, streamState: Int, IFrame: Int, playnodeidString: String?, playstatemessage: String?, reason: Int, resolution: String?, streamBeginTime: Long) {

    }

    override fun talkStartEvent(requestId: String, talkCamera: Any?, talkProtocol: String?, talkStartTime: Long, isOptHandleOk: Boolean, talkMode: String?, talkType: String?, isMultiChannle: Boolean): String {
        // Like playStartEvent, this echoes requestId, so a talk start and its talkResultEvent
        // share the caller's id.
        return requestId;
    }

    override fun talkResultEvent(requestId: String?, talkCamera: Any?, wayCur: Long, talkResult: Int, talkcalltype: String?) {
    }

    override fun setAuth(username: String?, password: String?) {
        TODO("Not yet implemented")
    }

    override fun setAuthWithMd5(username: String?, password: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Does nothing; no host is resolved or stored.
     */
    override fun setHostAuto() {
    }
}
