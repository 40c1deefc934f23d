/*
 * Pairs a duplex option with a negotiate-rate option, both Ints that default to 0 under their JSON
 * keys.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSNegotiateRateDuplexOption {
    @SerializedName("duplexOption")
    var duplexOption: Int = 0

    @SerializedName("negotiateRateOption")
    var negotiateRateOption: Int = 0
}
