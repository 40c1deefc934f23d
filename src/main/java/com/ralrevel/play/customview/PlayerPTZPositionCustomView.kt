/*
 * Draws pan/tilt feedback over a video cell: two position bars from PTZ position reports, and
 * arrow overlays that light up when a steering command pushes against a reported movement limit.
 * onIVSInfo decodes each buffer as JSON and posts the result to the main-looper handler, which
 * routes it to one of the two setIVSInfo overloads. showPtzDirection records the user's last
 * steering code and clears limits it moves away from; the list overload later uses that code to
 * pick which arrow to show. horizontalDirection, verticalDirection, lastDirection and hasPtzInfo
 * are shared across these paths, and delayed handler messages 100 and 200 hide the bars two
 * seconds after the last update.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.google.gson.Gson
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo as PtzMoveInfo
import com.mm.android.playphone.bean.ivsinfo.PtzLocationInfo as PTZPositionInfo
import com.ralrevel.play.view.PTZPositionView
import com.galtedex.core.utils.DensityUtils
import logger2.TraceLogger
import pr.IdRes2
import pr.LayoutIds

class PlayerPTZPositionCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    var playAbility: PlayerAbility
) : SimpleCustomBaseView(context) {

    /**
     * Set by the stub's inflate listener so parentView can reuse an already inflated layout
     * instead of inflating the stub again.
     */
    private var inflatedView: View? = null

    /**
     * Becomes true on the first position report and stays true until the cell window is unbound;
     * while true, limit-status reports are ignored and showPtzDirection draws no arrow.
     */
    private var hasPtzInfo = false

    /**
     * Starts at 0 so the first applyCellScale call always resizes the bars; afterwards it is 1 or
     * 0.5.
     */
    private var cellScale = 0F
    /**
     * Window mode at the last applyCellScale call, used with cellScale to skip a resize when
     * nothing changed.
     */
    private var lastWindowMode:CellWindowMode?=null

    // 左右 2:左  3:右
    private var horizontalDirection = -1
    // 上下 0:上  1:下
    private var verticalDirection = -1
    // 上一次指令
    private var lastDirection = -1

    /**
     * Match-parent params make the inflated layout fill this view.
     */
    private val viewStub by lazy {
        ViewStub(context, LayoutIds.player_ptz_position).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Lazy, so the stub is inflated at most once through this property; every arrow and bar lookup
     * below goes through it and therefore triggers inflation.
     */
    private val parentView by lazy {
        (inflatedView ?: viewStub.inflate()) as ConstraintLayout
    }

    /**
     * Bound to the main looper, so posted runnables and delayed hides touch views on the UI
     * thread; a message code of 0–7 hides that direction's arrow.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 方向刷新
                0, 1, 2, 3, 4, 5, 6, 7 -> {
                    setDirectionViewState(msg.what, false, false)
                }
                // 隐藏底部位置条
                100 -> {
                    ptzPositionBottom.visibility = GONE
                }
                // 隐藏左侧位置条
                200 -> {
                    ptzPositionLeft.visibility = GONE
                }
            }
        }
    }

    private val ivArrowTop by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_top)
    }
    private val ivArrowRight by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_right)
    }
    private val ivArrowLeft by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_left)
    }
    private val ivArrowBottom by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_bottom)
    }
    private val ivArrowTopLeft by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_top_left)
    }
    private val ivArrowTopRight by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_top_right)
    }
    private val ivArrowBottomLeft by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_bottom_left)
    }
    private val ivArrowBottomRight by lazy {
        parentView.findViewById<ImageView>(IdRes2.iv_arrow_bottom_right)
    }
    private val ptzPositionLeft by lazy {
        parentView.findViewById<PTZPositionView>(IdRes2.ptz_position_left)
    }
    private val ptzPositionBottom by lazy {
        parentView.findViewById<PTZPositionView>(IdRes2.ptz_position_bottom)
    }

    // 方向显示映射
    private val directionViewMap by lazy {
        // Keys 0–7 are the same direction codes used by isDirectionActive and showPtzDirection;
        // any other code finds no entry and changes no view.
        mapOf(
            0 to arrayOf<View>(ivArrowTop),
            1 to arrayOf<View>(ivArrowBottom),
            2 to arrayOf<View>(ivArrowLeft),
            3 to arrayOf<View>(ivArrowRight),
            4 to arrayOf<View>(ivArrowTopLeft),
            5 to arrayOf<View>(ivArrowTopRight),
            6 to arrayOf<View>(ivArrowBottomLeft),
            7 to arrayOf<View>(ivArrowBottomRight)
        )
    }

    /**
     * The stub must be a child before it can inflate, because inflation replaces it inside its
     * parent.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflatedView ->
            this.inflatedView = inflatedView
        }
    }

    /**
     * Grids of up to 4 cells use full bar size, larger grids use half size; in reverse
     * picture-in-picture every size is also divided by the custom cell-window ratio. Example: at 3
     * px per dp, scale 0.5 and ratio 1, the left bar becomes 15*0.5 = 7 px wide and 219*0.5 = 109
     * px tall, with a 24 px margin.
     */
    private fun applyCellScale(){
        val windowNum = pageCellNumber
        var ratio = 1F
        if (playerWindowInfo?.cellWindowMode == CellWindowMode.ReversePicInPic) {
            ratio = playAbility.playManager?.customSupport?.cellWindowRatio() ?: 1F
        }
        if (windowNum <= 4) {
            // 如果不是从其他模式切换过来的不处理
            if ((cellScale == 1F) && (playerWindowInfo?.cellWindowMode == lastWindowMode)) {
                lastWindowMode = playerWindowInfo?.cellWindowMode
                return
            }
            cellScale = 1F
            // 重置view的大小
            val ptzPositionLeftLayoutParams = ptzPositionLeft.layoutParams
            ptzPositionLeftLayoutParams.width = (DensityUtils.dpToPxInt(5) * cellScale / ratio).toInt()
            ptzPositionLeftLayoutParams.height = (DensityUtils.dpToPxInt(73) * cellScale / ratio).toInt()
            val ptzPositionBottomLayoutParams = ptzPositionBottom.layoutParams
            ptzPositionBottomLayoutParams.height = (DensityUtils.dpToPxInt(5) * cellScale / ratio).toInt()
            ptzPositionBottomLayoutParams.width = (DensityUtils.dpToPxInt(73) * cellScale / ratio).toInt()
        } else {
            // 如果不是从其他模式切换过来的不处理
            if ((cellScale == 0.5F) && (playerWindowInfo?.cellWindowMode == lastWindowMode)) {
                lastWindowMode = playerWindowInfo?.cellWindowMode
                return
            }
            cellScale = 0.5F
            val ptzPositionLeftLayoutParams = ptzPositionLeft.layoutParams as ViewGroup.MarginLayoutParams
            ptzPositionLeftLayoutParams.width = (DensityUtils.dpToPxInt(5) * cellScale / ratio).toInt()
            ptzPositionLeftLayoutParams.height = (DensityUtils.dpToPxInt(73) * cellScale / ratio).toInt()
            // The margin is divided by the ratio but not scaled by cellScale.
            ptzPositionLeftLayoutParams.leftMargin = (DensityUtils.dpToPxInt(8) / ratio).toInt()

            val ptzPositionBottomLayoutParams = ptzPositionBottom.layoutParams as ViewGroup.MarginLayoutParams
            ptzPositionBottomLayoutParams.height = (DensityUtils.dpToPxInt(5) * cellScale / ratio).toInt()
            ptzPositionBottomLayoutParams.width = (DensityUtils.dpToPxInt(73) * cellScale / ratio).toInt()
            ptzPositionBottomLayoutParams.bottomMargin = (DensityUtils.dpToPxInt(8) / ratio).toInt()
        }
        lastWindowMode = playerWindowInfo?.cellWindowMode
    }

    /**
     * Hides all eight arrows and clears their activated state.
     */
    private fun hideAllDirections() {
        setDirectionViewsState(intArrayOf(0, 1, 2, 3, 4, 5, 6, 7), false, false)
    }

    /**
     * Steering type 1 updates the bottom (horizontal) bar, 2 the left (vertical) bar, 3 both; any
     * other type only shows the view with all arrows hidden. Missing positions default to 0.
     */
    private fun setIVSInfo(ptzPositionContainer: PTZPositionInfo.PTZPositionContainer) {
        show()
        // 清除所有的显示的状态
        hideAllDirections()
        val type = ptzPositionContainer.steeringType
        val pos = ptzPositionContainer.steeringPos
        val horizontalPosition = pos?.horizontalPosition ?: 0F
        val verticalPosition = ptzPositionContainer.steeringPos?.verticalPosition ?: 0F
        TraceLogger.debug("SMBPlay","setIVSInfo type=${type} horizontalPosition=${horizontalPosition} verticalPosition=${verticalPosition}")
        applyCellScale()
        // 显示位置条，2秒后隐藏
        when (type) {
            1 -> {
                // Removing the pending hide before sending a new one restarts the two-second
                // timer, so the bar stays visible while reports keep arriving.
                messageHandler.removeMessages(100)
                ptzPositionBottom.visibility = VISIBLE
                ptzPositionBottom.setPTZPosition(horizontalPosition)
                messageHandler.sendEmptyMessageDelayed(100, 2000)
            }
            2 -> {
                messageHandler.removeMessages(200)
                ptzPositionLeft.visibility = VISIBLE
                ptzPositionLeft.setPTZPosition(verticalPosition)
                messageHandler.sendEmptyMessageDelayed(200, 2000)
            }
            3 -> {
                messageHandler.removeMessages(100)
                ptzPositionBottom.visibility = VISIBLE
                ptzPositionBottom.setPTZPosition(horizontalPosition)
                messageHandler.sendEmptyMessageDelayed(100, 2000)
                messageHandler.removeMessages(200)
                ptzPositionLeft.visibility = VISIBLE
                ptzPositionLeft.setPTZPosition(verticalPosition)
                messageHandler.sendEmptyMessageDelayed(200, 2000)
            }
            else -> {

            }
        }
    }

    /**
     * A direction counts as active only when it points into a stored limit; a diagonal needs both
     * the horizontal and the vertical limit to match, e.g. 4 is active only when
     * horizontalDirection is 2 and verticalDirection is 0.
     */
    private fun isDirectionActive(direction: Int): Boolean = when (direction) {
        0, 1 -> direction == verticalDirection
        2, 3 -> direction == horizontalDirection
        4 -> horizontalDirection == 2 && verticalDirection == 0         // left+up
        5 -> horizontalDirection == 3 && verticalDirection == 0         // right+up
        6 -> horizontalDirection == 2 && verticalDirection == 1         // left+down
        7 -> horizontalDirection == 3 && verticalDirection == 1         // right+down
        else -> false
    }

    /**
     * Shows the arrow only when it is both visible and activated, so asking for a visible but
     * inactive arrow hides it.
     */
    private fun setDirectionViewState(direction: Int, visible: Boolean, activated: Boolean) {
        directionViewMap[direction]?.forEach { view ->
            view.visibility = if (visible && activated) View.VISIBLE else View.GONE
            view.isActivated = activated
        }
    }

    /**
     * Unlike setDirectionViewState, visibility here follows the visible flag alone.
     */
    private fun setDirectionViewsState(
        directions: IntArray,
        visible: Boolean,
        activated: Boolean
    ) {
        directions.forEach { direction ->
            directionViewMap[direction]?.forEach { view ->
                view.visibility = if (visible) View.VISIBLE else View.GONE
                view.isActivated = activated
            }
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return "player_ptz_position"
    }

    /**
     * Clears the position flag and every pending hide or arrow message so a later binding starts
     * with no stale state or timers.
     */
    override fun onCellWindowUnbound(cellWindow: CellWindow) {
        super.onCellWindowUnbound(cellWindow)
        hasPtzInfo = false
        messageHandler.removeCallbacksAndMessages(null)
    }

    override fun onIVSInfo(
        channel: Int,
        winIndex: Int,
        info: String?,
        pBuffer: ByteArray?,
        timeStamp: Long,
        id: Long,
        ullPTS: Long
    ) {
        super.onIVSInfo(channel, winIndex, info, pBuffer, timeStamp, id, ullPTS)
        // Only reports for this view's channel and window index are handled.
        if (checkWinIndexHit(channel, winIndex)) {
            try {
                // The buffer, not the info argument, carries the JSON; a null buffer ends
                // processing and the local shadows the parameter.
                val info = String(pBuffer ?: return, Charsets.UTF_8)
                if (TextUtils.isEmpty(info)) return
                // A payload containing "0x21" is read as a position report; any parse error falls
                // into the catch and is only printed.
                if (info.contains("0x21")) {
                    hasPtzInfo = true
                    val ptzPositionInfo =
                        Gson().fromJson(info, PTZPositionInfo::class.java)
                    ptzPositionInfo?.ptz?.run { messageHandler.post { setIVSInfo(this) } }
                }else if(info.contains("PtzLimitStatus")&&!hasPtzInfo) {
                    val ptzLimitStatus =Gson().fromJson(info, PtzMoveInfo::class.java)
                    if (ptzLimitStatus.ptz?.ptzLimitStatus?.size == 2) {
                        messageHandler.post { setIVSInfo(ptzLimitStatus.ptz?.ptzLimitStatus?:return@post) }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the inflated layout visible, inflating it on first use.
     */
    override fun show() {
        super.show()
        parentView.visibility = VISIBLE
    }

    fun showPtzDirection(direction: Int) {
        TraceLogger.debug(content = "PlayerPTZPositionCustomView=showPtzDirection=${direction}")
        // Steering away from a stored limit clears it: for example, with verticalDirection at 1, a
        // command of 0, 4 or 5 resets it to -1 because that motion leaves the lower limit.
        if ((direction == 0 || direction == 4 || direction == 5) && verticalDirection == 1) {
            verticalDirection = -1
        }
        if ((direction == 1 || direction == 6 || direction == 7) && verticalDirection == 0) {
            verticalDirection = -1
        }
        if ((direction == 2 || direction == 4 || direction == 6) && horizontalDirection == 3) {
            horizontalDirection = -1
        }
        if ((direction == 3 || direction == 5 || direction == 7) && horizontalDirection == 2) {
            horizontalDirection = -1
        }

        // 隐藏所有方向
        hideAllDirections()
        if (!hasPtzInfo) {
            // Codes 8 and 9 have no arrow and do not update lastDirection; they cancel every
            // pending message, including delayed bar hides.
            if (direction == 9 || direction == 8) {
                messageHandler.removeCallbacksAndMessages(null)
            } else {
                lastDirection = direction
                // The arrow appears only if the stored limits already make this direction active;
                // otherwise it stays hidden until a limit report arrives.
                setDirectionViewState(direction, true, isDirectionActive(direction))
            }
            show()
        }
    }

    /**
     * The first value sets the horizontal limit (1 gives 2, -1 gives 3) and the second the
     * vertical limit (1 gives 1, -1 gives 0); any other value keeps the previous limit.
     */
    fun setIVSInfo(info: List<Int>) {
        show()
        TraceLogger.debug(content = "PlayerPTZPositionCustomView=setIVSInfo=${info}")
        if(info.size==2){
            if(info[0]==1){
                horizontalDirection = 2
            } else if(info[0]==-1){
                horizontalDirection = 3
            }
            if(info[1]==1){
                verticalDirection = 1
            } else if(info[1]==-1){
                verticalDirection = 0
            }

            // 隐藏所有方向
            hideAllDirections()
            // Stays -1 when neither limit is set, and the map lookup then shows nothing.
            var direction = -1
            val h = horizontalDirection
            val v = verticalDirection
            // With both limits set, the arrow shown is the last command if it is the matching
            // diagonal or one of its two axes, e.g. left+up accepts 4, 2 or 0; any other last
            // command leaves all arrows hidden.
            if (h != -1 && v != -1) {
                // 左上
                if (h == 2 && v == 0) {
                    if (lastDirection==4||lastDirection==2||lastDirection==0) {
                        direction = lastDirection
                    }else{
                        return
                    }
                }
                // 右上
                else if (h == 3 && v == 0) {
                    if (lastDirection==5||lastDirection==3||lastDirection==0) {
                        direction = lastDirection
                    }else{
                        return
                    }
                }
                // 左下
                else if (h == 2 && v == 1) {
                    if (lastDirection==6||lastDirection==2||lastDirection==1) {
                        direction = lastDirection
                    }else{
                        return
                    }
                }
                // 右下
                else if (h == 3 && v == 1) {
                    if (lastDirection==7||lastDirection==3||lastDirection==1) {
                        direction = lastDirection
                    }else{
                        return
                    }
                }else{
                    return
                }
            } else if (h != -1) {
                // With one limit set, the last command must equal that limit's code exactly.
                if (lastDirection == h) {
                    direction = lastDirection
                }else{
                    return
                }
            } else if (v != -1) {
                if (lastDirection == v) {
                    direction = lastDirection
                }else{
                    return
                }
            }
            setDirectionViewState(direction, true, true)
        }
    }

    companion object

}
