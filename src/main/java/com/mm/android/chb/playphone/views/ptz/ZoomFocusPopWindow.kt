/*
 * Shows a zoom popup for the device channel of the presenter's selected window. Two buttons step
 * the zoom, a seekbar sets it directly, and a close image dismisses the popup. initContent must
 * run before use: it binds the views, gets ZoomFocusPopViewMode from the activity (which must be
 * an AppCompatActivity), and loads the current value into the seekbar. Buttons and seekbar both go
 * through applyZoom, whose callback hides the progress dialog and then moves or restores the
 * thumb. onTouch turns press and release into start and stop calls of ptzOperation.
 */
package com.mm.android.chb.playphone.views.ptz

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher.PtzOperationType
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import com.mm.android.chb.playphone.viewmode.ZoomFocusPopViewMode
import com.mm.android.mobilecommon.utils.LogUtil
import com.galtedex.core.ui.play.UsableSeekbar
import app.ids.IdRes2
import ids.StringRes2

/**
 * 变倍/变焦弹窗
 */
class ZoomFocusPopWindow : BasePopWindow, View.OnClickListener, View.OnTouchListener {
    lateinit var mActivity: Activity
    lateinit var mViewMode: ZoomFocusPopViewMode

    lateinit var mCloseImg: ImageView
    lateinit var mSeekbar: UsableSeekbar
    var presenter: PlayPresenter3<*, *>? = null


    constructor(view: View?, width: Int, height: Int) : super(view, width, height) {
        setOutsideTouchable(false)
        setFocusable(false)
    }

    override fun initContent(activity: Activity) {
        var mContentView = contentView
        mActivity = activity
        mViewMode = ViewModelProvider(mActivity as AppCompatActivity)
            .get(ZoomFocusPopViewMode::class.java)
        initViews(mContentView!!, activity)
        //取云台pass
        loadZoomProgress()
    }

    //初始化取pass
    private fun loadZoomProgress() {
        // Nothing happens without a presenter, so presenter must be set before initContent for the
        // stored value to appear. A null value leaves the seekbar unchanged.
        presenter?.apply {
            val channelAction = getWindowInfo(selectedIndex)
            mViewMode.getZoomFocusPass(channelAction.device, channelAction.channel
            ) { pass: Int? ->
                if (null != pass) {
                    mSeekbar.progress = pass
                }
            }
        }
    }

    /**
     * 初始化
     */
    private fun initViews(mContentView: View, context: Context) {
        mCloseImg = mContentView.findViewById(IdRes2.closeImg)
        mCloseImg.setOnClickListener(this)
        mContentView.findViewById<View>(IdRes2.zoomSmall).setOnClickListener(this)
        mContentView.findViewById<View>(IdRes2.zoomLarge).setOnClickListener(this)
        mSeekbar = mContentView.findViewById(IdRes2.zoomSeekbar)
        mSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Remembered so that a failed "cover" request can put the thumb back where the
                // drag began.
                savedProgress = seekBar.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress is sent as a fraction of 100. For example, 45 becomes 0.45 and reaches
                // the view model as the string "0.45".
                applyZoom(seekBar.progress / 100f, "cover")
            }
        })
    }

    private var savedProgress: Int = 0

    private fun applyZoom(f1: Float, s: String) {
        presenter ?: return
        // Only proceeds when the presenter's view is a PreviewFragment, which shows the loading
        // dialog during the request.
        if (presenter!!.getmView().get() !is PreviewFragment) {
            return
        }
        val fragment = presenter!!.getmView().get() as PreviewFragment
        fragment.showProgressDialog(StringRes2.loading, true)
        val channelAction = presenter!!.getWindowInfo(presenter!!.selectedIndex)
        mViewMode.setZoomFocus(
            channelAction.device,
            channelAction.channel,
            s,
            f1.toString()
        ) { isSuccess ->
            LogUtil.d("V1.99.850", "isSuccess = $isSuccess")
            fragment.hideProgressDialog()
            // For "cover", a failure restores savedProgress. For "large" and "small", success
            // moves the thumb by 20, the 0.2 step times 100; for example 40 becomes 60 after
            // "large".
            if (s == "cover") {
                if (!isSuccess!!) {
                    mSeekbar.progress = savedProgress
                }
            } else if (s == "large") {
                if (isSuccess == true) {
                    mSeekbar.progress = mSeekbar.progress + 20
                }
            } else if (s == "small") {
                if (isSuccess == true) {
                    mSeekbar.progress = mSeekbar.progress - 20
                }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // 忽略该控件的点击
        if (IdRes2.zoomFocusContent == id) {
            return
        }
        if (IdRes2.closeImg == id) {
            dismiss()
            return
        }
        var s = ""
        // Only zoomSmall and zoomLarge reach applyZoom; any other id returns here.
        when (id) {
            IdRes2.zoomSmall -> s = "small"
            IdRes2.zoomLarge -> s = "large"
            else -> return
        }
        applyZoom(0.2f, s)
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // zoomLarge maps to zoomout, and every other view maps to zoomin.
        val ptzOperationType: PtzOperationType = when (v.id) {
            IdRes2.zoomLarge -> PtzOperationType.zoomout
            else -> PtzOperationType.zoomin
        }

        // A press calls ptzOperation with false and a release, cancel or outside touch calls it
        // with true, so the operation spans the hold. The selected state follows the press.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                v.isSelected = true
                presenter?.apply {
                    ptzOperation(ptzOperationType, false, true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                v.isSelected = false
                presenter?.apply {
                    ptzOperation(ptzOperationType, true, true)
                }
            }

            else -> {}
        }
        // Returning true consumes every event, so the rest of the gesture, including the release,
        // still reaches this listener.
        return true
    }
}
