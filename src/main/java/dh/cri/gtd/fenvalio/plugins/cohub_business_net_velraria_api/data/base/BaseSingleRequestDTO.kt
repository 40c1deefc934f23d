/*
 * Request envelope that holds a session ID and one parameter of type T.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

class BaseSingleRequestDTO<T> : BaseRequestDTO() {
    /**
     * The setter is private, so outside code cannot assign the parameter, and it stays null unless
     * it is set by reflection.
     */
    var param: T? = null
        private set
}
