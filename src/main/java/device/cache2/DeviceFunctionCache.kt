/*
 * Mutable cache of network, share and upgrade info strings, plus cached and wide-dynamic flags.
 */
package device.cache2

internal class DeviceFunctionCache {
    var networkInfo: String = ""
    var shareInfo: String = ""
    var upgradeInfo: String = ""
    var isCached: Boolean = false
    var isWideDynamicState: Boolean = false

    /**
     * isCached is left out of the string.
     */
    override fun toString(): String {
        return "DeviceFunctionCache(networkInfo='$networkInfo', shareInfo='$shareInfo', upgradeInfo='$upgradeInfo', wideDynamicState='$isWideDynamicState')"
    }
}
