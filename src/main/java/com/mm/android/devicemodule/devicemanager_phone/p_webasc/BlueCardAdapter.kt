/*
 * Shows a list of BlueCardInfo entries in a RecyclerView, styling the first row as active and
 * masking each card number. Tapping a row's icon opens a popup menu anchored to that icon, placed
 * below it or above it when there is not enough room below, and dims the activity window until the
 * popup is dismissed. Each popup action dismisses the popup first, then opens a rename dialog,
 * calls the presenter's setDefaultCard, or asks for confirmation before calling the presenter's
 * deleteCard. Tapping the register label posts an event that carries the row's card.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.UIUtils

import events.EventDispatcher

import java.util.LinkedList

import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * Popup actions read cardList by position when they run, so they act on whatever list setData last
 * installed.
 */
class BlueCardAdapter(
    private val activity: Activity,
    private var cardList: LinkedList<BlueCardInfo>,
    private val presenter: IBlueCardHomePresenter
) : RecyclerView.Adapter<BlueCardViewHolder>() {

    /**
     * The position is the one captured when the row was bound and is reused by every popup action.
     */
    private fun showMorePopup(anchor: View, position: Int) {
        val popupWindow = PopupWindow(-2, -2)
        val popupView = LayoutInflater.from(activity).inflate(ResourceIds2.blueCardMorePopup, null)
        popupWindow.contentView = popupView
        // Gives the popup a transparent background so only its inflated layout shows, while
        // outside touches dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        // Dismissing in any way restores full window opacity through onPopupDismissed.
        popupWindow.setOnDismissListener { onPopupDismissed(this) }

        val renameAction = popupView.findViewById<View>(ResourceIds.renameItem)
        val unbindAction = popupView.findViewById<LinearLayout>(ResourceIds.unbindItem)
        val unbindText = popupView.findViewById<TextView>(ResourceIds.unbindText)
        val unbindSeparator = popupView.findViewById<View>(ResourceIds.unbindDivider)
        val deleteAction = popupView.findViewById<View>(ResourceIds.deleteItem)

        renameAction.setOnClickListener { onModifyNameClick(popupWindow, this, position, it) }
        unbindAction.setOnClickListener { onUnbindClick(popupWindow, this, position, it) }
        unbindText.text = activity.getString(StringRes2.unbindLabel)

        // On the first row the unbind entry, its label and its divider are all hidden, leaving
        // only rename and delete.
        if (position == 0) {
            unbindAction.visibility = View.GONE
            unbindText.visibility = View.GONE
            unbindSeparator.visibility = View.GONE
        }

        deleteAction.setOnClickListener { showDeleteDialog(popupWindow, this, position, it) }

        val location = getWindowLocation(anchor)
        val x = location[0]
        val y = location[1]

        // The window is dimmed before the popup shows and set back to 1.0 by the dismiss listener.
        setWindowAlpha(0.7f)
        if (shouldShowAbove(anchor, popupView)) {
            val topBg = popupView.findViewById<View>(ResourceIds.topArrow)
            topBg.visibility = View.GONE
            popupView.findViewById<View>(ResourceIds.bottomArrow).visibility = View.VISIBLE
            // Places the popup so its bottom edge meets the anchor's top, using the height
            // measured in shouldShowAbove.
            popupWindow.showAtLocation(anchor, 8388659, x, y - popupView.measuredHeight)
        } else {
            // Drops the popup below the anchor, shifted up by 7dp so its arrow overlaps the icon.
            popupWindow.showAsDropDown(anchor, 0, -UIUtils.dip2px(activity, 7.0f))
            popupView.findViewById<View>(ResourceIds.topArrow).visibility = View.VISIBLE
            popupView.findViewById<View>(ResourceIds.bottomArrow).visibility = View.GONE
        }
    }

    /**
     * Measuring with 0, 0 sizes the popup with no limit and also sets the measuredHeight used
     * later. For example, with screen 1920, anchor y 1700 and anchor height 100, only 120px remain
     * below, so a 200px popup goes above.
     */
    private fun shouldShowAbove(anchor: View, popupView: View): Boolean {
        val location = getWindowLocation(anchor)
        val y = location[1]
        val anchorHeight = anchor.height
        val screenHeight = DisplayUtil.getScreenHeight(activity)
        popupView.measure(0, 0)
        val popupHeight = popupView.measuredHeight
        return screenHeight - y - anchorHeight < popupHeight
    }

    /**
     * Coordinates are relative to the window and are compared with the full screen height.
     */
    private fun getWindowLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }

    /**
     * Changes alpha on a copy of the window attributes; on devices whose Build.MANUFACTURER
     * matches the checked value in either case, window flag 2 is cleared at full opacity and added
     * otherwise.
     */
    fun setWindowAlpha(alpha: Float) {
        val params = activity.window.attributes
        params.alpha = alpha
        if ("huawei" == Build.MANUFACTURER || "HUAWEI" == Build.MANUFACTURER) {
            if (params.alpha == 1.0f) {
                activity.window.clearFlags(2)
            } else {
                activity.window.addFlags(2)
            }
        }
        // The new alpha takes effect only once the attributes are assigned back to the window.
        activity.window.attributes = params
    }

    /**
     * Keeps the first two and last two characters, for example "12345678" becomes "12*******78";
     * input shorter than 4 characters gives an empty string.
     */
    private fun maskCardNo(cardNo: String): String {
        val result = StringBuffer()
        if (cardNo.length >= 4) {
            result.append(cardNo.subSequence(0, 2))
            result.append("*******")
            result.append(cardNo.subSequence(cardNo.length - 2, cardNo.length))
        }
        return result.toString()
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    fun setData(newList: LinkedList<BlueCardInfo>) {
        this.cardList = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueCardViewHolder {
        val view = activity.layoutInflater.inflate(ResourceIds2.blueCardItem, parent, false)
        return BlueCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlueCardViewHolder, position: Int) {
        // The first position is always shown as the active card.
        val isActive = position == 0
        val cardInfo = cardList[position]

        if (isActive) {
            holder.containerLayout.background = activity.resources.getDrawable(DrawableRes2.activeCardBackground)
            holder.nameText.setTextColor(activity.resources.getColor(ColorRes2.activeTextColor))
            holder.detailText.visibility = View.VISIBLE
            holder.statusText.setTextColor(activity.resources.getColor(ColorRes2.activeTextColor))
            holder.valueText.setTextColor(activity.resources.getColor(ColorRes2.activeTextColor))
            holder.arrowImage.setImageResource(DrawableRes2.activeArrowIcon)
        } else {
            holder.containerLayout.background = activity.resources.getDrawable(DrawableRes2.inactiveCardBackground)
            holder.nameText.setTextColor(activity.resources.getColor(ColorRes2.inactiveTextColor))
            holder.detailText.visibility = View.INVISIBLE
            holder.statusText.setTextColor(activity.resources.getColor(ColorRes2.inactiveTextColor))
            holder.valueText.setTextColor(activity.resources.getColor(ColorRes2.inactiveValueTextColor))
            holder.arrowImage.setImageResource(DrawableRes2.inactiveArrowIcon)
        }

        // Replaces every paint flag with 8, so any flags set earlier are lost.
        holder.statusText.paint.flags = 8
        holder.statusText.text = activity.resources.getString(StringRes2.registerLabel)
        holder.nameText.text = cardInfo.cardName
        // A null card number leaves the value text null.
        holder.valueText.text = cardInfo.cardNo?.let { maskCardNo(it) }

        holder.statusText.setOnClickListener {
            val data = Bundle()
            // Receivers read the card under the key "blueCardInfo".
            data.putParcelable("blueCardInfo", cardInfo)
            EventDispatcher.getInstance().post(DMSSCommonEvent(DMSSCommonEvent.BLUETOOTH_CLICK_REGISTER_CODE, data))
        }

        holder.iconImage.setOnClickListener { showMorePopup(holder.iconImage, position) }
    }

    companion object {
        /**
         * Sets the window back to full opacity after the popup closes.
         */
        private fun onPopupDismissed(adapter: BlueCardAdapter) {
            adapter.setWindowAlpha(1.0f)
        }

        /**
         * Casts the activity to FragmentActivity, which throws if the adapter was built with any
         * other Activity; the card is passed under the key "BlueCardInfo".
         */
        private fun onModifyNameClick(popup: PopupWindow, adapter: BlueCardAdapter, position: Int, view: View) {
            popup.dismiss()
            val fragment = BlueCardModifyNameDialogFragment<BlueCardModifyPresenter>()
            val args = Bundle()
            args.putParcelable("BlueCardInfo", adapter.cardList[position])
            fragment.arguments = args
            fragment.show((adapter.activity as FragmentActivity).supportFragmentManager, "ModifyNickDialogFragment")
        }

        private fun onUnbindClick(popup: PopupWindow, adapter: BlueCardAdapter, position: Int, view: View) {
            popup.dismiss()
            // Passes the selected card to the presenter's setDefaultCard.
            adapter.presenter.setDefaultCard(adapter.cardList[position])
        }

        /**
         * The dialog cannot be cancelled by back or outside taps; only the confirm button deletes,
         * and the cancel button just closes it.
         */
        private fun showDeleteDialog(popup: PopupWindow, adapter: BlueCardAdapter, position: Int, view: View) {
            popup.dismiss()
            val builder = CommonAlertDialog.Builder(adapter.activity)
                .setMessage(StringRes2.deleteConfirmMessage)
                .setCancelable(false)
                .setNegativeButton(StringRes2.cancelLabel, null)
                .setPositiveButton(StringRes2.confirmLabel) { clickDialog, _ ->
                    clickDialog.dismiss()
                    // The card is looked up when confirm is pressed, using the position captured
                    // at bind time.
                    adapter.presenter.deleteCard(adapter.cardList[position])
                }
            builder.show()
        }
    }
}
