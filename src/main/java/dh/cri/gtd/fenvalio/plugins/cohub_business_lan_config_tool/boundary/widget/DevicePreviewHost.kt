package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget

import androidx.lifecycle.LifecycleOwner

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto

/**
 * @ClassName DevicePreviewHost
 * @Description 预览 View 公共接口。
 */
interface DevicePreviewHost {
    /**
     * 初始化播放窗口。
     *
     * @param channelIndex 预览通道索引（-1 双通道，其他单通道）
     * @param owner 生命周期对象
     * @param streamType 码流类型
     */
    fun init(channelIndex: Int, owner: LifecycleOwner, streamType: Int)

    /**
     * 绑定数据与交互回调。
     *
     * @param position 列表位置
     * @param itemData 预览项数据
     * @param onItemClick 单窗口点击回调（通道索引）
     * @param onStateClick 错误层点击回调（重试）
     */
    fun bindData(
        position: Int,
        itemData: DevicePreviewItemDto,
        onItemClick: ((position: Int, windowIndex: Int) -> Unit)?,
        onStateClick: ((position: Int) -> Unit)?
    )

    /**
     * 回收资源。
     */
    fun recycle()
}
