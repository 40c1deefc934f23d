/*
 * Shows a closable tip banner at the top of the surface window, inflated lazily from a ViewStub at
 * full width and content height. Its close button hides the banner and sets visible to false on
 * the activity-scoped BallPositionViewModel. Other views built with the same activity share that
 * view model.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel
import res.ColorRes2
import res.IdRes2
import res.LayoutIds

class PreviewBallPositionTipCustomView(context: Context, activity: FragmentActivity) :
    SimpleCustomBaseView(context) {
    override fun getKey(): String {
        return "preview_ball_position_tip"
    }

    override fun getCustomViewType(): CustomViewType? {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    /**
     * Obtained from the same activity-scoped provider as the ball position overlay.
     */
    val viewModel =
        ViewModelProvider(activity).get(BallPositionViewModel::class.java)

    private var inflatedView: View? = null

    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.preview_ball_position_tip)
            .apply {
                // Full width and content height, unlike the full-size overlays.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
    }

    //父View
    private val parentView: LinearLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as LinearLayout
    }

    private val closeView: ImageView by lazy {
        parentView.findViewById(IdRes2.close_view)
    }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, instance ->
            inflatedView = instance
            // Attached once at inflation; a click hides the banner locally and also records the
            // hidden state in the shared view model.
            closeView.setOnClickListener {
                hide()
                viewModel.setVisible(false)
            }
        }
    }

    override fun show() {
        super.show()
        // The background colour is set on every show; the first call to parentView also inflates
        // the layout.
        parentView.setBackgroundColor(context.resources.getColor(ColorRes2.tip_background))
        parentView.visibility = View.VISIBLE
    }
}
