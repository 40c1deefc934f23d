/*
 * Overlays a ball-position control on the surface window and writes each touch position into
 * BallPositionViewModel as an (x, y) Pair. The view model comes from the activity's
 * ViewModelProvider, so views built with the same activity share one instance. The layout is
 * inflated from a ViewStub the first time parentView or ballPositionView is accessed, for example
 * on the first show.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel
import res.IdRes2
import res.LayoutIds

class PreviewBallPositionCustomView(
    context: Context,
    activity: FragmentActivity
) : SimpleCustomBaseView(context) {

    /**
     * Activity-scoped, so it is the same instance that PreviewBallPositionTipCustomView gets for
     * the same activity.
     */
    val viewModel =
        ViewModelProvider(activity).get(BallPositionViewModel::class.java)

    override fun getKey(): String {
        return "preview_ball_position"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    private var inflatedView: View? = null

    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.preview_ball_position)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
    }

    //父View
    private val parentView: RelativeLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as RelativeLayout
    }

    private val ballPositionView: PreviewBallPositionView by lazy {
        parentView.findViewById(IdRes2.ball_position_view)
    }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, instance ->
            inflatedView = instance
            // The touch callback is attached once, when the stub inflates, before ballPositionView
            // is used elsewhere.
            ballPositionView.setTouchCallback { x, y ->
                viewModel.setPosition(Pair(x, y))
            }
        }
    }

    override fun show() {
        super.show()
        // Every show clears the previous ball state; on the first show this call also triggers
        // inflation.
        ballPositionView.reset()
        parentView.visibility = View.VISIBLE
    }
}
