/*
 * Request with a count and a list of candidate IPs, defaulting to 0 and empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class GetAvailableIpsRequestDTO {
    val count: Int = 0
    val ipList: MutableList<String> = mutableListOf()
}
