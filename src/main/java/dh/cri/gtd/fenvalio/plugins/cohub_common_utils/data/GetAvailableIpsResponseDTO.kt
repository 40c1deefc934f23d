/*
 * Response carrying the available IP list, which is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class GetAvailableIpsResponseDTO {
    /**
     * 可用IP列表
     */
    var ipList: List<String> = mutableListOf()
}
