package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

/**
 * The local port whose availability Flutter asks about.
 */
class CheckPortAvailableRequestDTO {
    var port: Int = 0
}
