/*
 * Carries one mutable address string, empty until something assigns it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class PingSingleAddressRequestDTO {
    var address: String = ""
}
