package app.plugin.host

/**
 * Callbacks a plugin uses to drive its host UI.
 */
public interface PluginController {
    /**
     * 开关指示器
     * @param isOn 是否打开
     */
    public fun setIndicatorOn(isOn: Boolean)

    /**
     * 显示加载中
     */
    public fun showProgress()

    /**
     * 刷新请求
     */
    public fun restart()
    /**
     * 当插件需要dismiss时调用
     * 处理dismiss逻辑
     */
    public fun dismiss()
}
