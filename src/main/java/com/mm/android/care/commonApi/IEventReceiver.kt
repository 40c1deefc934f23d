/*
 * Declares one handler contract for events drawn from both the eventbus event package and the
 * Flutter plugin package, one method per event type. It extends ARouter's IProvider, so an
 * implementation can be registered and fetched as a service. Every method returns Unit, so a
 * caller gets no result back from the call itself. Many methods share the name onEvent and are
 * told apart only by parameter type. sendEventToFlutterByFlutterBoost alone takes a name string
 * and a map instead of an event object.
 */
package com.mm.android.care.commonApi

import com.alibaba.android.arouter.facade.template.IProvider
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

import java.util.HashMap

/**
 * Through IProvider, an implementation must also supply init(Context), next to every handler
 * declared here.
 */
interface IEventReceiver :IProvider{
    /**
     * Takes the general Flutter common event, while most other Flutter plugin events have their
     * own method.
     */
    fun flutterCommon(event: FlutterCommonEvent)
    fun requestPermission(event: RequestPermissionEvent)
    /**
     * First of the onEvent overloads. Kotlin picks among them at compile time from the argument's
     * static type, so the runtime class of the event does not change which one runs.
     */
    fun onEvent(event: DeleteNativeFileEvent)

    fun onEvent(event: CompanyCertifyPageEvent)

    fun onEvent(event:GoToWebViewEvent)

    fun setFingerPrintEnable(event: SetFingerPrintEnableEvent)

    /**
     * Takes an event from the eventbus package rather than the Flutter plugin package.
     */
    fun onUpdateUserInfo(event: UpdateUserInfoEvent)

    fun onEvent(event:  CloudDownloadPicEvent)

    fun getLanguage(event: GetLanguageEvent)

    fun onEvent(event:  SwitchOneCodeEvent)

    fun onEvent(event:  UpdateHostAddressEvent)

    /**
     * 设备添加流程
     */
    fun onEvent(event: SearchDeviceLocalEvent)
    /**
     * IsReleaseEvent, IsLogoutEvent, ClearUserInfo and AccountAuthChangedLogout each get their own
     * onEvent overload, so a call site must pass the exact type to reach the intended one.
     */
    fun onEvent(event: IsReleaseEvent)
    fun onEvent(event: IsLogoutEvent)
    fun onEvent(event: ClearUserInfo)
    fun onEvent(event: AccountAuthChangedLogout)
    /**
     * Shares the name setFingerPrint with the method taking SetFingerPrintEvent further down.
     * Which body runs depends on whether a SetGestureEvent or a SetFingerPrintEvent is passed.
     */
    fun setFingerPrint(event: SetGestureEvent)
    fun resettingGesture(event: ResettingGestureEvent)
    fun goExitApp(event: GoExitAppEvent)
    fun goWifi(event: GoWifiEvent)
    fun goToConfigTool(event: GotoConfigToolEvent)
    fun getErrorMsgByCodeEvent(event: GetErrorMsgByCodeEvent)
    fun onAes256EncrypEvent(event: Aes256EncrypEvent)
    /**
     * MessageEvent is accepted here and also by sendToFlutter below. They are two separate entry
     * points, chosen by the method name at the call site.
     */
    fun onEvent(event: MessageEvent)
    fun setCertifyGesture(event: StartCertifyGestureEvent)
    fun startCertifyPrintGesture(event: StartCertifyPrintGestureEvent)

    /**
     * Overload of setFingerPrint. See the SetGestureEvent version above for how the two are told
     * apart.
     */
    fun setFingerPrint(event: SetFingerPrintEvent)
    fun startCertifyPrintFinger(event: StartCertifyPrintEvent)

    fun cleanGestureKey(event: CleanGestureKeyEvent)
    fun onEvent(event: FlutterFloatViewEvent)

    fun floatTaskCountUpdate(event: FloatTaskCountEvent)

    fun onEvent(event: DmssSwitchEvent)

    fun onEvent(event: GetFloatViewPermissionStatusEvent)

    fun setGestureEnable(event: SetGestureEnableEvent)
    fun callingBgAudio(event: CallingBgAudioEvent)

    fun onEvent(event: EntrustMessageFloatViewEvent)

    fun onGoLocalResetPwd(event: GoLocalResetPwd)

    fun onEvent(event: ShowPirCamAlarmDialogEvent)

    fun setEnableRemoteNotifications(event: SetEnableRemoteNotificationsEvent)

    /**
     * Takes the same MessageEvent type as onEvent(MessageEvent), so the caller must name this
     * method to use this path.
     */
    fun sendToFlutter(event: MessageEvent)

    /**
     * The only member not keyed by an event class. The parameter is java.util.HashMap, so a caller
     * holding a plain Map must copy it into a HashMap first.
     */
    fun sendEventToFlutterByFlutterBoost(eventName: String, params: HashMap<String, Any>)

    fun onEvent(event: GoUnbindScancodeEvent)

    fun onEvent(event: SwitchChangePwdAES256)

    fun onEvent(event: CheckGoogleServiceAvailableEvent)

    fun onEvent(event: GoUnbindTakePhotoEvent)

    fun onEvent(event: GoChannelInfoEvent)
    fun onExternalSetting(event: GoExternalSettingEvent)

    fun onEvent(event: SirenStartTalkEvent)
    fun onEvent(event: SirenStopTalkEvent)
    fun onGoAddDevice(event: GoAddDevEvent)
    fun getRealUserName(event: AnalyticTokenDataEvent)

    fun onEvent(event: GoMelmeRaEvent)

    fun onEvent(event: GoToBackdoorNativeActivityEvent)

    /**
     * Overload for the BaseEvent type. A call whose argument is statically typed BaseEvent
     * resolves here even if a more specific overload would match the object at runtime.
     */
    fun onEvent(event: BaseEvent)

    fun onEvent(event: RequestDownloadPermissionEvent)
    /**
     * 展示通用dialog
     */
    fun onEvent(event: ShowCommonDialogEvent)
    /**
     * 告警盒子
     */
    fun onGoAlarmBox(event: GoAlarmBoxEvent)
    /**
     * Starts the run of alarm-box related methods, each taking its own event type, that goes on
     * through onArcFacMatch.
     */
    fun onGoSirenAlarmTalk(event: SirenAlarmTalkEvent)
    fun onAlarmBoxVersion(event: ArcUpgradeVersionEvent)
    fun onEvent(event: GetChannelPreviewImgEvent)
    fun onGoAlarmBoxSet(event: AlarmBoxSettingEvent)
    fun onGoArcPartSet(event: ArcPartSettingEvent)
    fun onArcFacMatch(event: GoArcFacMatchEvent)

    /**
     * getStatus and getDeviceInfo return nothing, like every member here, despite their get names.
     */
    fun getStatus(event: GetStatusEvent)
    fun getDeviceInfo(event: GotoGetDeviceInfoEvent)

    fun onGoArcUpgrade(event: GoArcUpgradeEvent)
    fun onRequestSaveResetPwdStatus(event: RequestSaveResetPwdStatus)
    fun onPreLoginDevice(event: PreLoginDeviceEvent)

    fun onSceneSetting(event: GoSceneSettingEvent)
    fun onOutputModeView(event: GoOutputModeEvent)
    fun onGoLocalToCloud(event: GoLocalOnCloudEvent)
    fun onOutputTypeView(event: GoOutputTypeEvent)
    fun onEncryptEvent(event: EncryptEvent)
    /**
     * Takes an event from the eventbus package, unlike the neighbouring Flutter plugin events.
     */
    fun onJumpToDeviceModule(event: JumpToDeviceModuleEvent)


    /**
     * Last handler. An implementing class must override every method declared above, since none
     * has a default body.
     */
    fun goPassword(event: GoPasswordEvent)
}
