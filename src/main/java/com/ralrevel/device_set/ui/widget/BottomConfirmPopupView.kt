/*
 * Bottom popup with a title bar, a message that may end in a tappable highlighted suffix, and a
 * confirm button. Its title, content, suffix and button text live in fields with private setters.
 * initView reads them once when onCreate runs, so they must hold their values before the popup is
 * created.
 */
package com.ralrevel.device_set.ui.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.core.utils.clickWithTrigger
import resources4.ColorIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

class BottomConfirmPopupView protected constructor() : BottomPopupView(null) {

    var mTitle: String? = null
        private set

    var mContent: String? = null
        private set
    var mConfirmTv: String? = null
        private set
    var mSpannableStr: String? = null
        private set

    /**
     * Must be assigned before the suffix is tapped or the confirm button is clicked, because
     * invoking an unassigned lateinit throws.
     */
    lateinit var mSpannableListener: () -> Unit
        private set

    lateinit var mConfirmListener: () -> Unit
        private set

    override fun getImplLayoutId(): Int {
        return LayoutIds.bottomConfirmPopup
    }

    override fun onCreate() {
        initView()
    }

    private fun initView() {
        val titleView = findViewById<DeviceSetCommonTitle>(ViewIds.titleBar)
        titleView.setTitleLeft(DrawableIds.titleLeftIcon)
        mTitle?.let { titleView.setTitleCenter(it) }
        titleView.onTitleClickListener = { i ->
            when (i) {
                // Only index 0 is handled; any other index does nothing.
                0 -> { //关闭
                    m()
                }
            }
        }

        findViewById<TextView>(ViewIds.contentText).run {
            mContent?.let { txt ->
                text = txt

                mSpannableStr?.let {
                    // The span covers only the appended suffix: content "Read the " (9 chars) plus
                    // suffix "terms" (5 chars) gives start 9 and end 14. Without mContent, the
                    // suffix is never shown.
                    val start = txt.length
                    val end = start + it.length
                    val result = SpannableString(txt+it).apply {
                        setSpan(object :  ClickableSpan(){

                            override fun onClick(widget: View) {
                                mSpannableListener()
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = this@BottomConfirmPopupView.resources.getColor(ColorIds.spanHighlight)
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    text = result
                    // A ClickableSpan receives taps only when the TextView uses a
                    // LinkMovementMethod.
                    movementMethod =  LinkMovementMethod.getInstance();
                }
            }
        }
        findViewById<TextView>(ViewIds.confirmButton).run {
            mConfirmTv?.let {
                text = it
            }

            clickWithTrigger {
                // m() is called before the confirm callback runs.
                m()
                mConfirmListener()
            }
        }
    }

}
