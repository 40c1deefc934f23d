package app.play.listener

/**
 * Each callback receives the item's list position. onItemCheckedChanged also passes the new
 * checked state.
 */
interface ItemEventListener {
    /**
     * item 更新
     */
    fun onItemRefreshed(position: Int)

    /**
     * item 被删除
     */
    fun onItemDeleted(position: Int)

    /**
     * item 被点击/取消点击
     */
    fun onItemCheckedChanged(position: Int, state: Boolean)

    /**
     * item 被点击
     */
    fun onItemClicked(position: Int)

    /**
     * item 长按
     */
    fun onItemLongClicked(position: Int)

    /**
     * item 被扩展
     */
    fun onItemExpanded(position: Int)
}
