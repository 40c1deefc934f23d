package device.request

import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Each URL is built once, when the object is first loaded, so a later dcloudHost change does not
 * reach them.
 */
internal object ServiceUrls {
    /**
     * 电量消耗记录
     */
    private val batteryAnalysisUrl = "https://" + ProviderManager.getAppProvider()
        .dcloudHost + "/dmss-h5-device/batteryAnalysis"

    /**
     * 设备充值套餐列表充值页面
     */
    private val planRechargeUrl = "https://" + ProviderManager.getAppProvider()
        .dcloudHost + "/dmss-h5-valueAddedServices/planRecharge"

    private val orderUrl = "https://" + ProviderManager.getAppProvider()
        .dcloudHost + "/dmss-h5-valueAddedServices/order"

    @JvmField
    val equipmentRechargeUrl =
        ("https://" + ProviderManager.getAppProvider().dcloudHost
                + "/dmss-h5-valueAddedServices/equipmentRecharge")

    private val messageDetailUrl = ("https://" + ProviderManager.getAppProvider().dcloudHost
            + "/dmss-h5-valueAddedServices/messageDetail")


}
