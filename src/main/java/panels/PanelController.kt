/*
 * Passed to Panel.createView so that a panel can drive its host.
 */
package panels

/**
 * 面板控制器
 * 直接链接Activity层，控制面板的开关，加载态
 */
interface PanelController {

    fun open()
    fun close()
    fun setLoading(loading: Boolean)
    fun reset()

}
