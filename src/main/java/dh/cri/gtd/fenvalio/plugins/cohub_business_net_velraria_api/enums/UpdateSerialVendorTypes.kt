package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * desc ： 升级序列的厂商（emVendor）
 *
 * The vendor names behind the device's emVendor codes are not in the tree, so the code is passed
 * on as the device reports it.
 */
object UpdateSerialVendorTypes {
    fun nameOf(key: Int): String = key.toString()
}
