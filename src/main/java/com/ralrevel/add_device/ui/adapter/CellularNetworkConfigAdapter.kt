/*
 * Binds each ARCSIMBean to an editable form of cellular settings and writes each edit straight
 * back into that bean, so the adapter's own item list holds the entered values. Each bind first
 * loads the bean into the views, then labels the row by card count and position, then attaches
 * listeners that target the bean of that bind. A row whose item is null keeps whatever its
 * recycled views last showed, and its listeners write nothing.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.sdk.nearby.ARCSIMBean
import com.ralrevel.extensions.setOnTextChanged

class CellularNetworkConfigAdapter :
    BaseQuickAdapter<ARCSIMBean, CellularNetworkConfigAdapter.CellularNetworkConfigVH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): CellularNetworkConfigVH {
        return CellularNetworkConfigVH(parent)
    }

    override fun onBindViewHolder(
        holder: CellularNetworkConfigVH,
        position: Int,
        item: ARCSIMBean?
    ) {
        if (item != null) {
            holder.apnInput.setText(item.apn)
            holder.authModeInput.setText(item.authMode)
            holder.userNameInput.setText(item.userName)
            holder.passwordInput.setText(item.password)
            holder.dailNumberInput.setText(item.dailNumber)
            // Removes the previous bind's listener first; otherwise setting isChecked on a
            // recycled row would write the new value into the bean that row showed before.
            holder.roamingToggle.setOnCheckedChangeListener(null)
            // A null roamingEnable shows as off.
            holder.roamingToggle.isChecked = item.roamingEnable ?: false
            holder.pinInput.setText(item.pin)
        }

        // With one card the label stays hidden; with several, only the first two rows get the
        // primary and secondary labels, so a third card shows no label.
        if (itemCount == 1) {
            // single card
            holder.statusText.setText(StringRes.cellularStatusSingle)
            holder.statusText.visibility = View.GONE
        } else {
            // multi cards
            if (position == 0) {
                holder.statusText.visibility = View.VISIBLE
                holder.statusText.setText(StringRes.cellularStatusPrimary)
            } else if (position == 1) {
                holder.statusText.visibility = View.VISIBLE
                holder.statusText.setText(StringRes.cellularStatusSecondary)
            } else {
                holder.statusText.visibility = View.GONE
            }
        }

        // These listeners are attached after the fields are filled above, so those initial setText
        // calls do not reach them; the null-safe writes drop edits when the row has no item.
        holder.apnInput.setOnTextChanged {
            item?.apn = it
        }
        holder.authModeInput.setOnTextChanged {
            item?.authMode = it
        }
        holder.userNameInput.setOnTextChanged {
            item?.userName = it
        }
        holder.passwordInput.setOnTextChanged {
            item?.password = it
        }
        holder.dailNumberInput.setOnTextChanged {
            item?.dailNumber = it
        }
        holder.pinInput.setOnTextChanged {
            item?.pin = it
        }
        holder.roamingToggle.setOnCheckedChangeListener { v, isChecked ->
            item?.roamingEnable = isChecked
        }
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    inner class CellularNetworkConfigVH(parent: ViewGroup) :
        QuickViewHolder(LayoutIds.cellularNetworkConfig, parent) {
        val statusText: TextView = getView(ViewIds.statusText)

        val apnInput: EditText = getView(ViewIds.apnInput)
        val authModeInput: EditText = getView(ViewIds.authModeInput)
        val userNameInput: EditText = getView(ViewIds.userNameInput)
        val passwordInput: EditText = getView(ViewIds.passwordInput)
        val dailNumberInput: EditText = getView(ViewIds.dailNumberInput)
        val pinInput: EditText = getView(ViewIds.pinInput)

        val roamingToggle: ToggleButton = getView(ViewIds.roamingToggle)
    }
}
