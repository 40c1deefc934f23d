/*
 * A tab header with a title and an indicator strip. The title is set once at construction.
 * setSelectedColor and setUnselectedColor swap the title text color and the indicator background
 * between the selected and unselected color resources. Nothing here records which tab is selected,
 * so the caller chooses which method to call.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import resources2.ColorRes2
import resources2.LayoutIds
import resources2.ViewIds

import app.json.OsdLog

@SuppressLint("MissingInflatedId")
class OsdTabItemView(context: Context, text: String): RelativeLayout(context, null, 0) {
    private val titleView: TextView
    private val indicatorContainer: ViewGroup

    init {
        // Inflates into this view, so title_view and indicator_container must exist in
        // osd_tab_item_view for the lookups to succeed.
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.osd_tab_item_view, this)
        titleView = rootView.findViewById(ViewIds.title_view)
        indicatorContainer = rootView.findViewById(ViewIds.indicator_container)
        titleView.text = text
    }

    fun setSelectedColor() {
        OsdLog.info(TAG, "setSelectedColor: ++++")
        titleView.setTextColor(context.resources.getColor(ColorRes2.tab_selected_text))
        indicatorContainer.setBackgroundColor(context.resources.getColor(ColorRes2.tab_selected_background))
    }

    fun setUnselectedColor() {
        OsdLog.info(TAG, "setUnselectedColor: ++++")
        titleView.setTextColor(context.resources.getColor(ColorRes2.tab_unselected_text))
        indicatorContainer.setBackgroundColor(context.resources.getColor(ColorRes2.tab_unselected_background))
    }
    companion object {
        private const val TAG = "OsdTabItemView"
    }
}
