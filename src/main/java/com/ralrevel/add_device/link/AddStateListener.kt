package com.ralrevel.add_device.link

/**
 * 添加过程状态监听接口
 *
 * @see AddState
 */
interface AddStateListener {
    /**
     * 状态变更回调
     *
     * @param deviceAddState 当前添加状态
     */
    fun onStateChanged(deviceAddState: AddState)

    /**
     * 结果回调
     *
     * @param result 添加结果
     */
    fun onResult(result: AddResult)

    /**
     * 设备激活需求
     *
     * @param needActivate true表示需要激活，false表示不需要激活
     */
    fun onActivateRequired(needActivate: Boolean)
}
