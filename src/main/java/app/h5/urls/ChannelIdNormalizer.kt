package app.h5.urls

/**
 * 通道ID规范化工具类
 * 
 * 用于统一处理H5 URL中的通道ID：
 * - 将 -1 转换为 -7
 */
object ChannelIdNormalizer {

    /**
     * 规范化通道ID
     * 
     * @param channelId 原始通道ID
     * @return 规范化后的通道ID（-1会转换为-7）
     */
    fun normalizeChannelId(channelId: String): String {
        return replaceDefaultChannel(channelId)
    }

    /**
     * 将 -1 替换为 -7
     */
    private fun replaceDefaultChannel(channelId: String): String {
        // Only the exact string "-1" changes. For example, "-1" becomes "-7", while "1" and " -1"
        // pass through unchanged.
        return if (channelId == "-1") "-7" else channelId
    }
}
