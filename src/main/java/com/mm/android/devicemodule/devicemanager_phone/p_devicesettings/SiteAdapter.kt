/*
 * Binds UserSiteInfo items to item_site rows by showing each site's orgName, and shows the
 * selection icon only on the row whose id equals selectedId.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mm.android.mobilecommon.entity.user.UserSiteInfo
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import resources6.ResourceIds
import resources6.ResourceIds2

class SiteAdapter(context: Context) : BaseRecycleAdapter<UserSiteInfo>(context, ResourceIds2.item_site) {
    private var selectedId: String = ""

    override fun convert(itemView: View, item: UserSiteInfo, position:Int){
        itemView.findViewById<AppCompatTextView>(ResourceIds.tv_site_name).text = item.orgName
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the mark
        // keep the same layout.
        itemView.findViewById<AppCompatImageView>(ResourceIds.iv_site_selected).visibility =
            if (item.id == selectedId) View.VISIBLE else View.INVISIBLE
    }
}
