/*
 * Declares the device-adding service through which other modules open each step of adding a
 * device: serial-number search, QR scanning, manual entry, offline Wi-Fi setup over Bluetooth or
 * the device hotspot, NVR channel pages and message settings after adding. Scan results come back
 * through ActivityResultLaunchers that the gen... methods build from a Fragment or
 * FragmentActivity. These launchers have the same type as the id parameter of the go... scan
 * methods. Add outcomes come back through a DeviceAddListener, a Boolean callback, a ResultHandler
 * or a request code. Members with an empty or null-returning body are optional, and the rest must
 * be supplied by every implementer.
 */
package com.fendarel.api

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SmbUnBindDeviceEntity
import com.ralrevel.bean.deviceofflineadd.DeviceOfflineAddGuideInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.inteface.DeviceAddListener
import com.ralrevel.inteface.DeviceAddMessageHandler
import com.galtedex.core.base.BaseActivity
import panels.ResultHandler

/**
 * Overloads here carry different contracts. The suspend goDevAddV2Page returns its outcome as a
 * Boolean and needs a non-null storeId. The plain overload accepts a nullable storeId,
 * activationMethod, authCode and log_org_id, and reports only through an optional callBack.
 * offlineConfig has a second form that adds deepLinkUri and deepLinkType. getDeviceImages can also
 * take deviceModels, and each entry in its callback list is a HashMap from String to String.
 * canRequestSubscribeEventOnAddDevice returns a Pair of the yes-or-no answer and a list of
 * Strings.
 */
interface IDeviceAdd : IBaseProvider {

    // 打开设备设置页（播放页的设置入口）
    fun openDeviceSettings(activity: Activity, deviceEntity: DeviceEntity, isLandscape: Boolean) {}

    // 移到按序列号添加设备动画
    fun goDevAddSearchPage(context: Context, sn: String, id: ActivityResultLauncher<Intent>, iDeviceLister: DeviceAddListener?)

    // 移到扫码添加设备页面
    fun goDevAddScanPage(context: Context, sn: String, deviceCodeModel: String?, id: ActivityResultLauncher<Intent>, iDeviceLister: DeviceAddListener?)

    // 移到仅从设备添加动画
    fun goScanPageOnlyFromDeviceV2(context: Context, sn: String, id: ActivityResultLauncher<Intent>?, iDeviceLister: DeviceAddListener?)

    // 移到手动扫描激活动画
    fun goDevUnbindScanPage(context: Context, storeId: String, id: ActivityResultLauncher<Intent>?) {}

    // 移到手动扫描激活动画
    fun goDevUnbindSystemScanPage(context: Context, authCode: String, id: ActivityResultLauncher<Intent>?) {}

    // 生成接收扫码结果的 Launcher
    fun genScanActivityResultLauncher(fragment: Fragment, callback: (result: String) -> Unit): ActivityResultLauncher<Intent>

    // 生成接收分组扫码结果的 Launcher
    fun genGroupScanActivityResultLauncher(activity: FragmentActivity, callback: (result: String) -> Unit): ActivityResultLauncher<Intent>


    /**
     * 进入H5引导添加设备页
     * */
    fun goDevAddH5Help(context: Context)

    /**
     * 进入手动添加设备页面
     * */
    fun goDevManuallyAddPage(context: BaseActivity<*>, deepLinkUri: String, iDeviceLister: DeviceAddListener?)

    /**
     * 检查权限后进入离线配网WiFi页面
     * */
    fun goOfflineWifiPagePermissions(activity: FragmentActivity, deepLinkUri: String)

    /**
     * 进入通过蓝牙配置的WiFi页面
     * @param scanResult 被配置的设备蓝牙
     * @param deepLinkUri 深度链接
     * @param playInfo WiFi/产品/industys配置
     */
    fun goOfflineBlueToothWifiPage(context: Context, playInfo: PlayInfoBean, scanResult: ScanResult, deepLinkUri: String?)

    /**
     * 进入设备热点配置页面
     * @param guideInfo 导航信息
     */
    fun goOfflineSoftApWifiPage(context: Context, deviceEntity: DeviceEntity, guideInfo: DeviceOfflineAddGuideInfo?)

    /**
     * 设备离线配网
     */
    fun offlineConfig(activity: Activity, deviceEntity: DeviceEntity, isConfigWifi: Boolean, ssid: String?, iDeviceLister: DeviceAddListener?)

    /**
     * 设备离线配网
     */
    fun offlineConfig(activity: Activity, deviceEntity: DeviceEntity, deepLinkUri: String, deepLinkType: Int, isConfigWifi: Boolean, ssid: String?, iDeviceLister: DeviceAddListener?)

    // 是否可以离线重新配网
    fun canOfflineResetNetwork(context: Context, iDeviceEntity: IDeviceEntity): Boolean

    /**
     * 跳转NVR添加通道页面
     * algorithmsVoList 算法能力集
     * */
    fun goAddNvrChannelPage(
        context: Context,
        deviceId: String,
        channelId: Int,
        autoType: String,
        algorithmsVoList: String?,
        deviceModel: String?,
        deviceClass: Int,
        isUpdate: Boolean,
        isPasswordModify: Boolean,
        isEnableReportUpdate: Boolean
    )

    /**
     * 跳转NVR管理页面
     * algorithmsVoList 算法能力集
     * */
    fun goNvrChannelManagerPage(
        context: Context,
        deviceId: String,
        autoType: String,
        channelId: Int,
        addType: String,
        algorithmsVoList: String?,
        deviceModel: String?,
        deviceClass: Int,
        isUpdate: Boolean,
        isPasswordModify: Boolean,
        isEnableReportUpdate: Boolean
    )

    /**
     * 设备点击进入NVR管理页面
     * */
    fun goNormalNvrChannelManagerPage(
        context: Context,
        deviceId: String
    )

    /**
     * 跳入wifi NVR管理页面
     * */
    fun goWifiNvrChannelManagerPage(
        context: Context,
        deviceId: String
    )

    /**
     * 进入设备添加V2页面
     * @param deviceCodeModel 用于指定产品
     */
    suspend fun goDevAddV2Page(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        pwd: String?,
        storeId: String,
        deviceAddResultListener: DeviceAddListener
    ): Boolean

    /**
     * genScanActivityResultLauncher hands its callback a String, but this launcher passes the
     * whole ActivityResult, so the caller reads the result code and Intent itself. The return type
     * is nullable and there is no default body. Callers must therefore cope with a null launcher,
     * and goDevUnbindSystemScanPage accepts a null id in the same way. The callback is typed on a
     * FragmentActivity, not a Fragment, like genGroupScanActivityResultLauncher.
     */
    fun goDevUnbindSystemScanPageResultLauncher(
        activity: FragmentActivity,
        callback: (activityResult: ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent>?

    /**
     * 进入设备添加V2页面
     * @param deviceCodeModel 用于指定产品
     */
    fun goDevAddV2Page(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        pwd: String?,
        storeId: String?,
        activationMethod: String?,
        authCode: String?,
        log_org_id: String?,
        callBack: ((isSuccess: Boolean) -> Unit)?,
        deviceAddResultListener: DeviceAddListener
    )

    // 进入通用扫码页面
    fun goSimpleScanPage(
        context: Context,
        sn: String,
        deviceCodeModel: String?,
        enableGroup: Boolean,
        resultHandler: ResultHandler,
        enableSwitchTab: Boolean
    )

    /**
     * 通过二维码添加设备
     * @param deviceCodeModel 用于指定产品
     */
    fun goDevAddPageWithQrCode(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        iDeviceLister: DeviceAddListener?,
    )

    /**
     * 选择设备类型后添加设备
     */
    fun toSelectDeviceTypeAndAdd(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        pwd: String?,
        storeId: String,
        activationMethod: String,
        authCode: String,
        log_org_id: String,
        iDeviceLister: DeviceAddListener?
    )

    /**
     * 打开添加设备后的消息配置页面
     */
    fun openSmbAddDeviceMessageConfigurationActivity(
        context:Context,
        deepLinkType:Int,
        deepLinkUri: String?,
        deviceCodeModels: List<String>?,
        handler: DeviceAddMessageHandler?
    )

    // 完成设备类型选择
    fun finishSmbDeviceTypeSelect() {}

    // 获取设备的名称和图片
    fun getDeviceImages(
        context: Context,
        deviceNames: ArrayList<String>,
        callback: (deviceImg: List<HashMap<String, String>>) -> Unit
    )

    // 获取设备的名称、型号和图片
    fun getDeviceImages(
        context: Context,
        deviceNames: ArrayList<String>,
        deviceModels: ArrayList<String>,
        callback: (deviceImg: List<HashMap<String, String>>) -> Unit
    )

    // 获取本地保存的请求事件订阅国家与区号
    fun getSubscribeEventCountryResponseFromSp(context: Context): List<String>

    // 设置或更新本地保存请求事件订阅国家和区号
    fun saveSubscribeEventCountryResponseToSp(context: Context, countryResponseList: List<String>)

    // 判断在设备添加页面是否可以申请订阅事件、
    fun canRequestSubscribeEventOnAddDevice(
        catalog: String?,
        ability: String?,
        channelAbilitys: List<String>
    ): Pair<Boolean, List<String>>

    //跳转设备IMEI添加
    fun goDevImeiScanPage(context: Context, storeId: String, id: ActivityResultLauncher<Intent>?) {}

    //手动扫码添加不需要跳转到系统扫码页面
    fun goDevUnbindManualScanPage(context: Context, authCode: String, id: ActivityResultLauncher<Intent>?) {}

    //添加被动设备或报警录像机
    fun goAddRecordPage(context: Context, iDeviceLister: DeviceAddListener)

    //将微信二维码对应的模型文件保存到指定目录
    fun copyWeChatQrCodeModelFile(context: Context) {}

    //获取设备当前网络
    fun getCurrentDeviceNet(sn: String): String? {
        // This default applies to any implementer that does not override it, and it ignores sn.
        // Callers therefore have to treat null as an unknown network rather than as an error for
        // that serial number.
        return null
    }

    /**
     * 绑定空气开关网关设备
     * @param context 上下文
     * @param data 未绑定设备数据
     * @param smbDeviceType 设备类型
     * @param storeId 门店ID
     * @param sn 设备序列号
     */
    fun addAirSwitchGatewayDevice(
        context: Context,
        data: SmbUnBindDeviceEntity,
        smbDeviceType: String?,
        storeId: String,
        sn: String
    ) {}

    /**
     * 绑定报警主机设备
     * @param context 上下文
     * @param data 未绑定设备数据
     * @param smbDeviceType 设备类型
     * @param storeId 门店ID
     * @param sn 设备序列号
     */
    fun addAlarmHostDevice(
        context: Context,
        data: SmbUnBindDeviceEntity,
        smbDeviceType: String?,
        storeId: String,
        sn: String
    ) {}

    /**
     * Takes an Activity and an integer requestCode, where the other scan entries take an
     * ActivityResultLauncher or a ResultHandler. tip is the only parameter unique to it, and
     * enableGroup matches goSimpleScanPage. It has no default body, so each implementer must
     * supply it, unlike finishV2AllActivity below.
     */
    fun goSimpleTipScanActivityForResult(
        activity: Activity,
        sn: String,
        deviceCodeModel: String?,
        requestCode: Int,
        tip: String,
        enableGroup: Boolean
    )

    // 关闭设备添加V2的所有页面
    fun finishV2AllActivity() {}
}
