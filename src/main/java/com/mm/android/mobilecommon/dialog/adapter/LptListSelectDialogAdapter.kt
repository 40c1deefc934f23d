/*
 * Fills each row of the lpt_list_select_dialog_item layout, which is handed to BaseRecycleAdapter,
 * from one SelectBean.
 */
package com.mm.android.mobilecommon.dialog.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter

/** The rows of the list-select dialog: one text each. */
class LptListSelectDialogAdapter(context: Context) :
    BaseRecycleAdapter<SelectBean>(context, R.layout.lpt_list_select_dialog_item) {

    override fun convert(view: View, data: SelectBean, position: Int) {
        // Only the value is shown; neither the bean's index nor the row position is used here.
        view.findViewById<TextView>(R.id.tv_select_item).text = data.value
    }
}
