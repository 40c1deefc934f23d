/*
 * Carries a new MTU value for one named network channel, together with the raw config JSON that
 * buildSetMtuRequest patches with that name and value.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

class DeviceMtuEntity {
    var table: MtuTable? = null
    var json: String? = null

    class MtuTable {
        var channel: MtuChannel? = null

        class MtuChannel {
            var name: String? = null
            var setting: MtuSetting? = null

            class MtuSetting {
                var mtu = 0
                private var minMtu = -1
                private var maxMtu = -1
            }
        }
    }
}
