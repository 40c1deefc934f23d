/*
 * Declares the entry points that other modules call to open web-backed and native pages, such as
 * device detail, sharing, cloud storage, teams, attendance, orders and package payment. It also
 * declares getters for page URLs and a few feature flags. It holds no state and requires no call
 * order. Many members have bodies that do nothing or return a fixed value, so an implementation
 * must override only the abstract ones. Callers reach the single implementation through ARouter,
 * because the interface extends IProvider.
 */
package com.galtedex.protocol.router.h5

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.talberel.autonet.smbcommonandroid.bean.CreatePackagePaymentParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.mm.android.mobilecommon.exception.BusinessException
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.play.PlayInfoBean
import org.json.JSONException

/**
 * Extending ARouter's IProvider lets callers obtain the implementation by type or route path, and
 * ARouter calls its init(Context) when it first creates it.
 */
interface IH5Provider : IProvider {
    fun lanuchCommonWebview(webParam: commonweb.CommonWebParam)

    fun launchInternalWeb(
        url: String?,
        title: String?
    )

    /**
     * The return type is nullable, so callers must handle a missing value for the given deviceId.
     */
    fun getRealPwd(deviceId: String): String?

    /**
     * 启动H5告警订阅页面
     */
    fun launchH5SubscribeAlarmPage(
        context: Context, url: String, entity: IDeviceEntity,
        resultLauncher: ActivityResultLauncher<Intent>
    )

    /**
     * deviceSn may be null, so the implementation must decide what to open without a serial
     * number.
     */
    fun lanuchUnBindScanType(context: Context, deviceSn: String?)

    fun launchSharePersonalInfo()

    /**
     * 告警消息
     */
    fun launchAlarmPush(
        context: Context, pushId: Int, device: DeviceEntity,
        message: Any?
    )

    /**
     * 升级版本
     */
    fun launchUpdateVersionInfo(content: String, version: String)

    fun launchPrivacyStatement(msg: String)

    /**
     * 启动查询个人信息隐私协议
     */
    fun launchQueryPersonInfo()

    /**
     * 启动个人信息导出隐私协议
     */
    fun launchExportPersonInfo()


    /**
     * Only source is nullable here; permission, fromType and permissionRights must always be
     * supplied.
     */
    fun launchDeviceDetails(
        context: Context,
        entity: DeviceEntity,
        permission: String,
        fromType: Int,
        permissionRights: String,
        source: OpenSource?
    )

    /**
     * This overload and the next have no bodies, so every implementation must handle both the
     * PlayInfoBean form and the entity-plus-channel form, including null arguments.
     */
    fun launchDeviceSetting(context: Context, info: PlayInfoBean?)

    fun launchDeviceSetting(context: Context, entity: DeviceEntity?, channel: ChannelEntity?, source: OpenSource?)

    fun launchUnBindDetail(name: String, sn: String, newToken: String)

    /**
     * 启动设备分享详情页面
     */
    fun launchDeviceShareDetail(detail: String, sn: String)

    /**
     * 启动设备分享详情页面
     */
    fun launchDeviceShareDetail(entity: IDeviceEntity) {
    }


    /**
     * Unlike the IDeviceEntity overload above, which defaults to doing nothing, this serial-number
     * overload and the detail-plus-serial one are abstract.
     */
    fun launchDeviceShareDetail(sn: String)


    fun launch4GPrivacyPolicy()

    fun launchDeviceShare(deviceId: String?, defaultTab: String?)

    fun launchExamineDetail(sn: String?, type: String?)

    fun launchCallSetting(sn: String, channel: String)

    /**
     * 云存储
     */
    fun launchCloudStorage(
        deviceSn: String, type: String, channel: String, enableServ: String
    )

    /**
     * 云存储管理页
     */
    fun launchCloudStorageManage()

    /**
     * 共享云存储
     */

    fun launchShareCloudStorage()

    /**
     * The launcher is optional; when the caller passes null, no activity result can come back to
     * it.
     */
    fun launchOpenTimeSetting(sn: String?, channel: String?, launcher: ActivityResultLauncher<Intent>?)

    fun launchDefenceSetting(
        context: Context, type: Int, code: Int,
        deviceEntity: DeviceEntity
    )

    /**
     * 服务协议
     */
    fun launchServiceAgreement(isPhone: Boolean)

    fun launchMyTeam()

    fun launchTeamCreate(isCreate:Boolean)

    fun launchTeamJoin()

    fun launchTeamManage(id: String?, type: String?)

    fun launchTeamMessage(sn: String?)

    fun launchTeamMessageDetail(fromId: String?)

    /**
     * This overload differs from the previous one only by the added non-null eventId.
     */
    fun launchTeamMessageDetail(eventId: String, fromId: String?)

    fun launchTraPersonage()

    fun launchMessageList()

    fun launchMyQrCode()

    fun launchMyShare()

    /**
     * The default does nothing, while getAppShareListUrl below is abstract, so an implementation
     * can supply the URL without overriding this launcher.
     */
    fun launchgetAppShareList() {
    }

    fun launchAlarmDevice(deviceId: String) {
    }

    fun launchApplyOperation(deviceId: String)

    fun getAppShareListUrl(): String

    /**
     * Unless overridden, this flag and the three other Boolean flags below all report true.
     */
    fun isForbiddenIntroduce():Boolean{
        return true
    }

    /**
     * 获取设备告警url
     */
    fun getDeviceAlarmUrl(deviceSN: String, channelId: String, devType: String): String {
        return ""
    }

    /**
     * 获取服务协议url
     */
    fun getServiceAgreementUrl(noHeader: Boolean): String {
        return ""
    }

    /**
     * For Java callers this declares BusinessException as a checked exception, but the default
     * body never throws and simply reports false.
     */
    @Throws(BusinessException::class)
    fun changeVTHDefence(
        alarmEnable: Boolean,
        currentProfile: String,
        profileEnable: Boolean,
        device: DeviceEntity): Boolean {
        return false
    }

    /**
     * This getter may return null, whereas getPrivateUrl must return a non-null String.
     */
    fun getPrivacySummaryUrl(): String?

    fun getPrivateUrl(): String

    /**
     * The declared type is nullable, but the default returns a non-null constant, so null can only
     * come from an override.
     */
    fun getEsfGuideUrl(): String? {
        return ""
    }

    /**
     * 公告
     */
    fun launchNotice(noticeBean: notice.NoticeBean){

    }

    /**
     * The default does nothing, so the notification is dropped unless an implementation overrides
     * this method.
     */
    fun arcNotificationPush(entity: IDeviceEntity) {}

    /**
     * SD卡初始化
     */
    fun launchSdCardInit(deviceSn: String)

    /**
     * 设备密码
     */
    fun launchDevicePassword(sn: String, channelNo: String)


    fun launchOnlineServer()

    fun launchPrivacyPolicy()

    fun launchPrivacySummary()

    fun isSupportDevOps() : Boolean {
        return true
    }

    /**
     * 是否支持手机注册
     */
    fun isSupportPhoneRegister() : Boolean {
        return true
    }

    /**
     * 是否禁用弹窗
     */
    fun isForbiddenPopup() : Boolean {
        return true
    }

    /**
     * 微信帮助
     */
    fun launchWechatHelp()

    /**
     * 验证帮助中心
     */
    fun launchVerifyHelp()

    /**
     * The default ignores dir, so the directory takes effect only in an implementation that
     * overrides this method.
     */
    fun setLocalWebResourceDir(dir: String){

    }

    /**
     * JSONException is declared for Java callers, but the default body is empty and throws
     * nothing.
     */
    @Throws(JSONException::class)
    fun initMicroApp(activity: FragmentActivity){

    }

    fun launchAddDevice()

    /**
     * The activity is nullable, so the implementation cannot rely on a host activity being
     * present.
     */
    fun launchKnowApp(activity: FragmentActivity?)

    /**
     * 云存储
     */
    fun launchCloudStorageDetail(deviceSn: String)

    /**
     * 续费管理
     */
    fun launchRenewalManager()

    /**
     * 发票管理
     */
    fun launchInvoiceManage()

    /**
     * ai大模型视频搜索
     */

    fun launchAILargeModel(sn: String, channel: String)

    /**
     * 关键字搜索
     */
    fun launchAILargeKeywords(sn: String, channel: String)

    /**
     * 启动设备管理
     */
    fun launchDeviceManageHome()

    /**
     * 访客
     */
    fun launchVisitor(){

    }

    fun launchWhatsNew()

    /**
     * 门禁app
     */
    fun launchEntranceGuardApp()

    /**
     * 启动ARC页面
     */
    fun launchARCHomePage(context: Context, deviceEntity: DeviceEntity) {
    }

    /**
     * 启动ARC页面
     */
    fun launchARCHomePage(context: Context, deviceEntity: DeviceEntity,isCloud:Boolean){

    }


    /**
     * 门禁
     */
    fun launchEntranceGuard()

    /**
     * Like the other members that have empty bodies, this opens nothing unless overridden.
     */
    fun launchWizSeekInstructions(context: Context) {
    }

    fun launchSyncFromDevice(sn: String)

    /**
     * 设备转让消息
     */
    fun launchMessageEquTransfe(sn: String, msg: String)

    /**
     * 启动设备转让
     */
    fun launchEquTransfer(sn: String, source: String)


    /**
     * 试用套餐
     */
    fun launchTrialPackage(deviceId: String?, deviceModel: String?,
                           deviceName: String?, countryCode: String?,
                           deviceType: String?, cloudStorageStatus: Int?,
                           showAgreement: Boolean)

    /**
     * The result is reported through the PayResultCallback. launchPackageManageByH5 below takes
     * the same parameters, so the caller chooses the route by name only.
     */
    fun launchPackageManage(deviceId: String, deviceModel: String, deviceName: String,countryCode: String,infoResult: payresult.PayResultCallback)

    /**
     * 套餐管理（H5）
     */
    fun launchPackageManageByH5(deviceId: String, deviceModel: String, deviceName: String, countryCode: String,
                                infoResult: payresult.PayResultCallback)

    /**
     * 套餐支付
     */
    fun launchPackagePayment(
        productId: String,
        comboId: String,
        deviceInfoList: List<CreatePackagePaymentParam.DeviceInfoListBean>,
        deviceNameList: List<String>?,
        planType: String?,
        orderFlowId: String?,
        deviceModel: String?,
        deviceType4Log: Int?,
        productType: String?,
        onPayResult: payresult.PayResultCallback
    )


    /**
     * 共享详情
     */
    fun launchShareDetailMessage(sn: String, shareId: String)

    /**
     * The name is spelled as declared, and callers must match it exactly.
     */
    fun lanuchUnBindListHomePage(context: Context)

    fun launchCodeJoinTeam(qrcode: String)


    fun launchDoorRecordDetail(sn: String)

    fun launchOrderList(sn: String)

    /**
     * 订单详情
     */
    fun launchOrderDetail(
        orderNo: String,
        deviceName: String?,
        planType: String?,
        deviceType4Log: Int?,
        orderFlowId: String?
    )

    /**
     * 流量池管理
     */
    fun launchFlowPoolManage(enterpriseId: String?, label: String?)

    /**
     * 流量池详情
     */
     fun launchFlowPoolDetail(enterpriseId: String?, label: String?, poolId:String?)


    /**
     * 通讯录
     */
    fun launchAddressBook()

    /**
     * 启动我的订单
     */
    fun launchMyOrder()

    /**
     * 开门记录
     */
    fun launchOpenDoorRecord()

    /**
     * 隐私主页
     */
    fun launchPrivacyHome()

    /**
     * 用电监控
     */
    fun launchElectricMonitor() {
    }
    /*
     * 安保服务
     */
    fun launchSecurityService(entity: IDeviceEntity){

    }

    /*
     * 门禁配置
     */
    fun launchDoorList(sn:String)

    /*
     * 防盗报警配置
     */
    fun launchLocalAlarmDevice(context: Context,entity: DeviceEntity?){

    }

    /*
     * 客流配置
     */
    fun launchCustomerFlowDeviceConfig(deviceIdList: List<String>, channelIds: List<String>, companyId:String, fromWhere:String){
    }

    /*
     * 客流设置
     */
    fun launchCustomerFlowSetting(deviceIdList: List<String>, companyId: String, fromWhere: String){

    }

    /*
     * 流量详情
     */
    fun launchTrafficDetail(entity: IDeviceEntity)

    /*
     * 设备托管
     */
    fun launchDeviceDeposit(entity: IDeviceEntity){

    }

    /*
     * 启动网页控制
     */
    fun launchWebControlPage(context:Context, deviceEntity:DeviceEntity){
    }

    /*
     * 启动蓝牙设备主页
     */
    fun launchBluetoothHomePage(context: Context, deviceEntity:DeviceEntity){

    }

    /*
     * 设备导出
     */
    fun launchDeviceExport(context: Context, entity: DeviceEntity?){

    }

    /**
     * These attendance entry points take no arguments and are all abstract, so every
     * implementation must provide them.
     */
    fun launchDutyManage()

    fun launchAttendance()

    fun launchAttendanceData()

    fun launchAttendanceRule()

    fun launchAttendanceGroupManage()

    fun launchAttendanceStatistics()

    /**
     * 启动客流统计
     */
    fun launchCustomerFlow(currentCompanyId: String) {
    }

    /**
     * 设备时区选择
     */
    fun startDeviceTimeZoneSelectNewActivity(
        context: Context?,
        deviceId: String?,
        from: Int,
        timeZoneData: GetDeviceUTCTimezoneV2Resp.DataBean?,
        deviceTimeZone: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean?,
        requestCode: Int?
    )

    /**
     * Every parameter is nullable, and the default discards them all, so nothing is stored unless
     * an override handles the update.
     */
    fun updateLocalTimeZoneData(deviceId: String?, timeZone: Int?, areaIndex: Int?) {
    }




}
