/*
 * Supplies the views of a list row: createItemView inflates the list_item_view layout into the
 * parent. The four getters return the title, subtitle, icon and action children from a holder by
 * their fixed ids.
 */
package adapter.holder

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listitem.R
import viewutil.ViewInflater

internal class ListItemViewProvider : BaseItemViewProvider() {
    override fun getTitleView(holder: BaseViewHolder): View {
        return holder.getView(R.id.item_title)
    }

    override fun getSubtitleView(holder: BaseViewHolder): View {
        return holder.getView(R.id.item_subtitle)
    }

    override fun getIconView(holder: BaseViewHolder): View {
        return holder.getView(R.id.item_icon)
    }

    override fun getActionView(holder: BaseViewHolder): View {
        return holder.getView(R.id.item_action)
    }

    override fun createItemView(parent: ViewGroup): View {
        // The getters look up ids inside this inflated view, so list_item_view must contain
        // item_title, item_subtitle, item_icon and item_action.
        return ViewInflater.inflate(parent, R.layout.list_item_view)

    }
}
