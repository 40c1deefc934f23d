/*
 * Shows a bottom sheet explaining one network setup method. When the popup is created, it fills in
 * the title and description and, if one is given, the diagram from the NetworkSetupMethod. The
 * close icon only calls m().
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import ext.setVisible
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.R
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethod

class AddTypeTipsBottomPopup(
    context: Context,
    private val networkSetupMethod: NetworkSetupMethod,
    private val confirmListener: OnConfirmListener? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_type_tips
    }

    override fun onCreate() {
        super.onCreate()
        val mTitle = findViewById<TextView>(R.id.tvTitle)
        mTitle.setText(networkSetupMethod.title)
        val mTxtContent = findViewById<TextView>(R.id.tvContent)
        mTxtContent.setText(networkSetupMethod.desc)
        val image = findViewById<ImageView>(R.id.addTypeTipsImg)
        // With a null diagram, the image view keeps whatever its layout gives it.
        networkSetupMethod.diagram?.let { image.setImageResource(it) }

        findViewById<ImageView>(R.id.addTypeTipsClose).setOnClickListener {
            m()
        }
        val tvButton = findViewById<TextView>(R.id.tvButton)
        // addType values 4, 5 and 0 each pick their own button label. Any other value hides the
        // button entirely rather than leaving the layout's label.
        if (networkSetupMethod.addType == 4) {
            tvButton.setText(R.string.add_type_tips_button_type4)
        } else if (networkSetupMethod.addType == 5) {
            tvButton.setText(R.string.add_type_tips_button_type5)
        } else if (networkSetupMethod.addType == 0){
            tvButton.setText(R.string.add_type_tips_button_type0)
        } else tvButton.setVisible(false)
    }
    override fun t(): Boolean {
        return true
    }

    override fun u(): Boolean {
        return false
    }
}
