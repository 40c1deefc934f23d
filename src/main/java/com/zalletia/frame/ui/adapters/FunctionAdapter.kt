/*
 * Shows function entries whose taps pass gates before running the item's own onClick. Ids 1, 4 and
 * 6 need company authorization, ids 0 and 2 need Business to be online, and every item needs
 * isEnabled. A failed authorization check may open the certification guide, while the other
 * failures show a toast.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.FunctionItem
import com.zalletia.frame.ui.main.EnterpriseCertGuideDialogActivity
import com.idlefish.flutterboost.FlutterBoost
import plugin.PluginInitializer

class FunctionAdapter : RecyclerView.Adapter<FunctionViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    var dataList: List<FunctionItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    var isEnabled: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        val item = dataList[position]
        holder.ivIcon.setImageResource(item.icon)
        holder.tvTitle.setText(item.titleRes)
        // When redDot is null, the dot step is skipped.
        holder.redDot?.visibility = if (item.redPoint) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // False only for ids 1, 6 and 4 when FrameConstants.isCompanyAuthorized returns false;
            // every other id passes.
            val isEnterFunctionCert = if (item.id == 1
                || item.id == 6
                || item.id == 4
            ) {
                FrameConstants.isCompanyAuthorized()
            } else {
                true
            }
            // True lets the item proceed; it is false only for ids 0 and 2 while Business.isOnline
            // is false.
            val businessExpired =
                if (item.id == 0 || item.id == 2) {
                    Business.getInstance().isOnline
                } else {
                    true
                }
            if (!isEnterFunctionCert) {
                val activity = FlutterBoost.getCurrentActivity()
                // The guide opens only when Business is not loaded and a current activity exists;
                // otherwise the tap does nothing.
                if (!Business.getInstance().isLoaded && activity != null) {
                    activity.startActivity(Intent(activity, EnterpriseCertGuideDialogActivity::class.java))
                }
            } else {
                // The expiry toast wins over the no-device toast, so id 0 while offline with
                // isEnabled false shows the expiry message. When both checks pass, the item runs
                // and the early return skips the toast.
                val toastRes = if (!businessExpired) {
                    // 业务过期
                    R.string.mobile_native_service_package_expire
                } else {
                    if (!isEnabled) {
                        R.string.mobile_native_frame_no_device
                    } else {
                        item.onClick()
                        return@setOnClickListener
                    }
                }
                PluginInitializer.showToast(toastRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        return FunctionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_function, parent, false)
        )
    }
}
