/*
 * Tells DiffUtil how two thumbnail lists relate. Rows with the same deviceId count as the same
 * item, and a row is redrawn only when the items differ by equals.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import androidx.recyclerview.widget.DiffUtil
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.CameraThumbnailVO

class CameraThumbnailDiffCallback(
    private val oldList: List<CameraThumbnailVO>,
    private val newList: List<CameraThumbnailVO>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Because identity is deviceId alone, a device whose state or thumbnail changes is updated
        // in place rather than removed and inserted.
        return oldItem.deviceId == newItem.deviceId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem == newItem

    }

}
