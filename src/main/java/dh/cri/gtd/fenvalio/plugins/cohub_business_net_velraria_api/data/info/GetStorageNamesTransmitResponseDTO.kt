/*
 * Holds a storage-names reply: a success flag plus an optional list of names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info

class GetStorageNamesTransmitResponseDTO {

    var result: Boolean = false
    var params: Param = Param()

    class Param {
        val list: List<String>? = null
    }

}
