/*
 * Receives app events through the IEventReceiver interface and forwards almost every one to the
 * imported onReceive helper, calling it either as onReceive(event) or as event.onReceive(). The
 * class holds no fields, so its handlers share no state and can be called in any order. Two
 * methods skip onReceive: one hands an event name and arguments straight to FlutterBoost, the
 * other forwards a MessageEvent through sendData. Apart from those two, the BaseEvent overload of
 * onEvent is the only handler with logic of its own: on a switch-add scan code it builds a route
 * map, encrypts the scan code and opens a Flutter page.
 */
package com.zalletia.event

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.event.ext.onReceive
import com.zalletia.event.ext.sendData
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.BaseEvent
import com.mm.android.care.common.eventbus.event.DmssSwitchEvent
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.eventbus.event.FlutterFloatViewEvent
import com.mm.android.care.common.eventbus.event.JumpToDeviceModuleEvent
import com.mm.android.care.common.eventbus.event.MessageEvent
import com.mm.android.care.common.eventbus.event.PreLoginDeviceEvent
import com.mm.android.care.common.eventbus.event.SwitchOneCodeEvent
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.flutter_plugin.AccountAuthChangedLogout
import com.mm.android.care.common.flutter_plugin.Aes256EncrypEvent
import com.mm.android.care.common.flutter_plugin.AlarmBoxSettingEvent
import com.mm.android.care.common.flutter_plugin.AnalyticTokenDataEvent
import com.mm.android.care.common.flutter_plugin.ArcPartSettingEvent
import com.mm.android.care.common.flutter_plugin.ArcUpgradeVersionEvent
import com.mm.android.care.common.flutter_plugin.CallingBgAudioEvent
import com.mm.android.care.common.flutter_plugin.CheckGoogleServiceAvailableEvent
import com.mm.android.care.common.flutter_plugin.CleanGestureKeyEvent
import com.mm.android.care.common.flutter_plugin.ClearUserInfo
import com.mm.android.care.common.flutter_plugin.CloudDownloadPicEvent
import com.mm.android.care.common.flutter_plugin.CompanyCertifyPageEvent
import com.mm.android.care.common.flutter_plugin.DeleteNativeFileEvent
import com.mm.android.care.common.flutter_plugin.EncryptEvent
import com.mm.android.care.common.flutter_plugin.FloatTaskCountEvent
import com.mm.android.care.common.flutter_plugin.FlutterCommonEvent
import com.mm.android.care.common.flutter_plugin.GetChannelPreviewImgEvent
import com.mm.android.care.common.flutter_plugin.GetErrorMsgByCodeEvent
import com.mm.android.care.common.flutter_plugin.GetFloatViewPermissionStatusEvent
import com.mm.android.care.common.flutter_plugin.GetLanguageEvent
import com.mm.android.care.common.flutter_plugin.GetStatusEvent
import com.mm.android.care.common.flutter_plugin.GoAddDevEvent
import com.mm.android.care.common.flutter_plugin.GoAlarmBoxEvent
import com.mm.android.care.common.flutter_plugin.GoArcFacMatchEvent
import com.mm.android.care.common.flutter_plugin.GoArcUpgradeEvent
import com.mm.android.care.common.flutter_plugin.GoChannelInfoEvent
import com.mm.android.care.common.flutter_plugin.GoExitAppEvent
import com.mm.android.care.common.flutter_plugin.GoExternalSettingEvent
import com.mm.android.care.common.flutter_plugin.GoLocalOnCloudEvent
import com.mm.android.care.common.flutter_plugin.GoLocalResetPwd
import com.mm.android.care.common.flutter_plugin.GoOutputModeEvent
import com.mm.android.care.common.flutter_plugin.GoOutputTypeEvent
import com.mm.android.care.common.flutter_plugin.GoPasswordEvent
import com.mm.android.care.common.flutter_plugin.GoSceneSettingEvent
import com.mm.android.care.common.flutter_plugin.GoToBackdoorNativeActivityEvent
import com.mm.android.care.common.flutter_plugin.GoToWebViewEvent
import com.mm.android.care.common.flutter_plugin.GoUnbindScancodeEvent
import com.mm.android.care.common.flutter_plugin.GoUnbindTakePhotoEvent
import com.mm.android.care.common.flutter_plugin.GoWifiEvent
import com.mm.android.care.common.flutter_plugin.GoMelmeRaEvent
import com.mm.android.care.common.flutter_plugin.GotoConfigToolEvent
import com.mm.android.care.common.flutter_plugin.GotoGetDeviceInfoEvent
import com.mm.android.care.common.flutter_plugin.IsLogoutEvent
import com.mm.android.care.common.flutter_plugin.IsReleaseEvent
import com.mm.android.care.common.flutter_plugin.RequestDownloadPermissionEvent
import com.mm.android.care.common.flutter_plugin.RequestPermissionEvent
import com.mm.android.care.common.flutter_plugin.RequestSaveResetPwdStatus
import com.mm.android.care.common.flutter_plugin.ResettingGestureEvent
import com.mm.android.care.common.flutter_plugin.SearchDeviceLocalEvent
import com.mm.android.care.common.flutter_plugin.SetEnableRemoteNotificationsEvent
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEnableEvent
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEvent
import com.mm.android.care.common.flutter_plugin.SetGestureEnableEvent
import com.mm.android.care.common.flutter_plugin.SetGestureEvent
import com.mm.android.care.common.flutter_plugin.ShowCommonDialogEvent
import com.mm.android.care.common.flutter_plugin.ShowPirCamAlarmDialogEvent
import com.mm.android.care.common.flutter_plugin.SirenAlarmTalkEvent
import com.mm.android.care.common.flutter_plugin.SirenStartTalkEvent
import com.mm.android.care.common.flutter_plugin.SirenStopTalkEvent
import com.mm.android.care.common.flutter_plugin.StartCertifyGestureEvent
import com.mm.android.care.common.flutter_plugin.StartCertifyPrintEvent
import com.mm.android.care.common.flutter_plugin.StartCertifyPrintGestureEvent
import com.mm.android.care.common.flutter_plugin.SwitchChangePwdAES256
import com.mm.android.care.common.flutter_plugin.UpdateHostAddressEvent
import com.mm.android.care.common.utils.Aes256Utils
import com.mm.android.care.common.utils.LogHelper
import com.mm.android.care.commonApi.IEventReceiver

import app.prirodex.PageRouter

/**
 * ARouter registers this class under the given path, so callers can look up the IEventReceiver by
 * that string instead of by class. Changing the path breaks every lookup that still uses the old
 * string.
 */
@Route(path = "/app/care_provider/EventReceiver")
class EventReceiver : IEventReceiver {

    /**
     * Most handlers pass the event as an argument to onReceive. Which onReceive overload runs is
     * chosen at compile time from the parameter's declared type, not from the object's runtime
     * class.
     */
    override fun callingBgAudio(event: CallingBgAudioEvent) {
        onReceive(event)
    }

    override fun cleanGestureKey(event: CleanGestureKeyEvent) {
        onReceive(event)
    }

    override fun floatTaskCountUpdate(event: FloatTaskCountEvent) {
        onReceive(event)
    }

    override fun flutterCommon(event: FlutterCommonEvent) {
        onReceive(event)
    }

    /**
     * This handler, like several others, calls onReceive with the event as receiver instead. The
     * compiler resolves the two call forms separately, so switching a handler from one form to the
     * other may change which code runs.
     */
    override fun getDeviceInfo(event: GotoGetDeviceInfoEvent) {
        event.onReceive()
    }

    override fun getErrorMsgByCodeEvent(event: GetErrorMsgByCodeEvent) {
        onReceive(event)
    }

    override fun getLanguage(event: GetLanguageEvent) {
        onReceive(event)
    }

    /**
     * The method name and the event type do not match here. Routing goes by the parameter type,
     * AnalyticTokenDataEvent, and the name plays no part.
     */
    override fun getRealUserName(event: AnalyticTokenDataEvent) {
        onReceive(event)
    }

    override fun getStatus(event: GetStatusEvent) {
        onReceive(event)
    }

    override fun goExitApp(event: GoExitAppEvent) {
        onReceive(event)
    }

    override fun goPassword(event: GoPasswordEvent) {
        event.onReceive()
    }

    override fun goToConfigTool(event: GotoConfigToolEvent) {
        event.onReceive()
    }

    override fun goWifi(event: GoWifiEvent) {
        event.onReceive()
    }

    /**
     * Ignores the context and keeps nothing, so a null context does no harm and no other handler
     * depends on init having been called.
     */
    override fun init(context: Context?) {
    }

    override fun onAes256EncrypEvent(event: Aes256EncrypEvent) {
        onReceive(event)
    }

    override fun onAlarmBoxVersion(event: ArcUpgradeVersionEvent) {
        onReceive(event)
    }

    override fun onArcFacMatch(event: GoArcFacMatchEvent) {
        onReceive(event)
    }

    override fun onEncryptEvent(event: EncryptEvent) {
        onReceive(event)
    }

    // A scanned switch device opens the add page; its scan code is encrypted with the serial number.
    override fun onEvent(event: BaseEvent) {
        LogHelper.d("EventReceiver", "扫码 event.code  " + event.code, null)
        // A null code and any other code do nothing. The comparison ignores case, so
        // "SWITCH_ADD_EVENT" and "switch_add_event" both open the page.
        if (event.code != null && event.code.equals("switch_add_event", ignoreCase = true)) {

            val map = HashMap<String, Any?>()
            map.clear()
            // getString may return null, and the map accepts null values. On this path deviceId,
            // productId and siteId are therefore always present as keys, though their values may
            // be null.
            map["deviceId"] = event.getString("sn")
            map["productId"] = event.getString("pid")
            map["siteId"] = event.getString("siteId")

            // The scan code is read once, and the same value drives both the null check and the
            // encryption below.
            val sc = event.getString("sc")
            try {
                // If sc is null, let is skipped and "sc" maps to null. If encryption throws, the
                // assignment never runs, so the map has no "sc" key at all, and the exception is
                // logged.
                map["sc"] = sc?.let { Aes256Utils.getEncryptStr(it, event.getString("sn")) }
            } catch (e: Exception) {
                LogHelper.d("EventReceiver", "扫码 sc encrypt error " + e.message, null)
            } finally {
                // Because this runs in finally, the page opens in all three cases: sc encrypted,
                // sc null, or encryption threw. For example, if sc is present but getEncryptStr
                // throws, the map reaches the page with three keys and no "sc", so the Flutter
                // screen must cope with a missing key as well as a null one. The page opens on
                // whatever activity FlutterBoost reports as current at that moment.
                PageRouter.openPageByUrl(FlutterBoost.getCurrentActivity(), "ecloud://flutterPage/SwitchDeviceAddScreen", map, "")
            }

        }
    }

    override fun onExternalSetting(event: GoExternalSettingEvent) {
        onReceive(event)
    }

    override fun onGoAddDevice(event: GoAddDevEvent) {
        onReceive(event)
    }

    override fun onGoAlarmBox(event: GoAlarmBoxEvent) {
        onReceive(event)
    }

    override fun onGoAlarmBoxSet(event: AlarmBoxSettingEvent) {
        onReceive(event)
    }

    override fun onGoArcPartSet(event: ArcPartSettingEvent) {
        onReceive(event)
    }

    override fun onGoArcUpgrade(event: GoArcUpgradeEvent) {
        onReceive(event)
    }

    override fun onGoLocalResetPwd(event: GoLocalResetPwd) {
        event.onReceive()
    }

    override fun onGoLocalToCloud(event: GoLocalOnCloudEvent) {
        onReceive(event)
    }

    override fun onGoSirenAlarmTalk(event: SirenAlarmTalkEvent) {
        onReceive(event)
    }

    override fun onJumpToDeviceModule(event: JumpToDeviceModuleEvent) {
        event.onReceive()
    }

    override fun onOutputModeView(event: GoOutputModeEvent) {
        event.onReceive()
    }

    override fun onOutputTypeView(event: GoOutputTypeEvent) {
        event.onReceive()
    }

    override fun onPreLoginDevice(event: PreLoginDeviceEvent) {
        onReceive(event)
    }

    override fun onRequestSaveResetPwdStatus(event: RequestSaveResetPwdStatus) {
        onReceive(event)
    }

    override fun onSceneSetting(event: GoSceneSettingEvent) {
        event.onReceive()
    }

    override fun onUpdateUserInfo(event: UpdateUserInfoEvent) {
        onReceive(event)
    }

    override fun requestPermission(event: RequestPermissionEvent) {
        onReceive(event)
    }

    override fun resettingGesture(event: ResettingGestureEvent) {
        onReceive(event)
    }

    /**
     * Skips onReceive and hands the name and args unchanged to FlutterBoost's event channel. A
     * non-null HashMap is required here, so callers cannot pass null arguments.
     */
    override fun sendEventToFlutterByFlutterBoost(event: String, args: HashMap<String, Any>) {
        FlutterBoost.instance().sendEventToFlutter(event, args)
    }

    /**
     * Forwards only the message and msgAction fields of the event, plus a fixed zero third
     * argument, to sendData. Other fields of the MessageEvent are not passed on.
     */
    override fun sendToFlutter(event: MessageEvent) {
        sendData(event.message, event.msgAction, 0L)
    }

    override fun setCertifyGesture(event: StartCertifyGestureEvent) {
        onReceive(event)
    }

    override fun setEnableRemoteNotifications(event: SetEnableRemoteNotificationsEvent) {
        onReceive(event)
    }

    override fun setFingerPrint(event: SetFingerPrintEvent) {
        onReceive(event)
    }

    override fun setFingerPrintEnable(event: SetFingerPrintEnableEvent) {
        onReceive(event)
    }

    override fun setGestureEnable(event: SetGestureEnableEvent) {
        onReceive(event)
    }

    override fun startCertifyPrintFinger(event: StartCertifyPrintEvent) {
        onReceive(event)
    }

    override fun startCertifyPrintGesture(event: StartCertifyPrintGestureEvent) {
        onReceive(event)
    }

    /**
     * Overloads of onEvent are picked by the static type of the argument. A caller holding a
     * DmssSwitchEvent typed as BaseEvent would reach the scan-code handler above instead of this
     * one.
     */
    override fun onEvent(event: DmssSwitchEvent) {
        onReceive(event)
    }

    /**
     * This overloads setFingerPrint by parameter type, so a SetGestureEvent lands here and not in
     * the SetFingerPrintEvent version.
     */
    override fun setFingerPrint(event: SetGestureEvent) {
        onReceive(event)
    }

    override fun onEvent(event: EntrustMessageFloatViewEvent) {
        onReceive(event)
    }

    override fun onEvent(event: FlutterFloatViewEvent) {
        onReceive(event)
    }

    /**
     * MessageEvent has two entry points that behave differently. This one calls the receiver form
     * of onReceive, while sendToFlutter sends the message and action through sendData, so the
     * caller's choice of method decides the path.
     */
    override fun onEvent(event: MessageEvent) {
        event.onReceive()
    }

    override fun onEvent(event: SwitchOneCodeEvent) {
        onReceive(event)
    }

    override fun onEvent(event: AccountAuthChangedLogout) {
        onReceive(event)
    }

    override fun onEvent(event: CheckGoogleServiceAvailableEvent) {
        onReceive(event)
    }

    override fun onEvent(event: ClearUserInfo) {
        onReceive(event)
    }

    override fun onEvent(event: CloudDownloadPicEvent) {
        onReceive(event)
    }

    override fun onEvent(event: CompanyCertifyPageEvent) {
        onReceive(event)
    }

    override fun onEvent(event: DeleteNativeFileEvent) {
        onReceive(event)
    }

    override fun onEvent(event: GetChannelPreviewImgEvent) {
        onReceive(event)
    }

    override fun onEvent(event: GetFloatViewPermissionStatusEvent) {
        onReceive(event)
    }

    override fun onEvent(goChannelInfoEvent: GoChannelInfoEvent) {
        onReceive(goChannelInfoEvent)
    }

    /**
     * From here through the IsReleaseEvent handler, every method uses the receiver form; the
     * handlers after that return to the argument form.
     */
    override fun onEvent(event: GoToBackdoorNativeActivityEvent) {
        event.onReceive()
    }

    override fun onEvent(event: GoToWebViewEvent) {
        event.onReceive()
    }

    override fun onEvent(event: GoUnbindScancodeEvent) {
        event.onReceive()
    }

    override fun onEvent(event: GoUnbindTakePhotoEvent) {
        event.onReceive()
    }

    override fun onEvent(event: GoMelmeRaEvent) {
        event.onReceive()
    }

    override fun onEvent(event: IsLogoutEvent) {
        event.onReceive()
    }

    override fun onEvent(event: IsReleaseEvent) {
        event.onReceive()
    }

    override fun onEvent(event: RequestDownloadPermissionEvent) {
        onReceive(event)
    }

    override fun onEvent(event: SearchDeviceLocalEvent) {
        onReceive(event)
    }

    override fun onEvent(event: ShowCommonDialogEvent) {
        onReceive(event)
    }

    override fun onEvent(event: ShowPirCamAlarmDialogEvent) {
        onReceive(event)
    }

    override fun onEvent(event: SirenStartTalkEvent) {
        onReceive(event)
    }

    override fun onEvent(event: SirenStopTalkEvent) {
        onReceive(event)
    }

    override fun onEvent(event: SwitchChangePwdAES256) {
        onReceive(event)
    }

    /**
     * To add a new event type to IEventReceiver as an abstract member, this non-abstract class
     * must get a matching override, or it will not compile.
     */
    override fun onEvent(event: UpdateHostAddressEvent) {
        onReceive(event)
    }

}
