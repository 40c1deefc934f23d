package app.h5.urls

import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 云上平台H5页面URL常量
 */
object DcloudUrls {
    /**
     * The host is read once, when DcloudUrls is first accessed. A later host change does not
     * affect these URLs.
     */
    private val BATTERY_ANALYSIS_URL = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5-device/batteryAnalysis"
    
    private val PLAN_RECHARGE_URL = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5-valueAddedServices/planRecharge"
    private val ORDER_URL = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5-valueAddedServices/order"
    @JvmField
    val EQUIPMENT_RECHARGE_URL = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5-valueAddedServices/equipmentRecharge"
    private val MESSAGE_DETAIL_URL = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5-valueAddedServices/messageDetail"
}
