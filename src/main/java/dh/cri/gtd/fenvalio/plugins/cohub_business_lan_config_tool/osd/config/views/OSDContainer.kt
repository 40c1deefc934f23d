/*
 * Hosts the OSD views and coordinates dragging them together. Views registered here are kept both
 * as children and in a tracked list, and only tracked views take part in drags. While one view is
 * dragged, every other visible view whose group-drag flag matches is moved with the same touch
 * events. For views that are not grouped, dashed red guide lines are drawn where their edges line
 * up with the moving view's edges. Calls are expected in the order startOsdDrag, then
 * updateOsdDrag for each move, then finishOsdDrag, since guides are drawn only between the start
 * and the finish.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.getDimensionPixelSize2
import resources2.DimenRes2
import app.json.OsdLog

/**
 * OSD的容器
 */
class OSDContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The hash code is appended in init, so log lines from different instances can be told apart.
     */
    private var logTag = "OSDContainer"

    /**
     * This list is kept alongside the child views. Only views passed through registerOsdView or
     * addOsdView are tracked, and removeOsdView drops a view from both.
     */
    private val osdViews = mutableListOf<OSDView>()
    /**
     * An edge distance must be strictly below this many pixels. For example, edges at 100 and 109
     * draw a guide, while 100 and 110 do not.
     */
    private var snapThreshold = 10  // 对齐参考线阈值

    /**
     * Set at drag start and cleared at drag finish; onDraw paints the path only while this is set.
     */
    private var drawGuides = false
    /**
     * Cleared on every drag start, move and finish, so it only ever holds the alignments from the
     * latest move.
     */
    private var guidePath = Path()
    private val guidePaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        isAntiAlias = true
    }

    /**
     * Read from a dimension resource in init. Every view from createOsdView gets this fixed size.
     */
    var osdViewWidth: Int
    var osdViewHeight: Int

    init {
        logTag = "$logTag${"_"}${this.hashCode()}"
        osdViewWidth = context.getDimensionPixelSize2(DimenRes2.osdViewWidth)
        osdViewHeight = context.getDimensionPixelSize2(DimenRes2.osdViewHeight)
        OsdLog.Logger2.info(
            logTag,
            "constructor:  osdViewWidth=$osdViewWidth osdViewHeight=$osdViewHeight "
        )
    }

    /**
     * 添加到容器中
     */
    fun addOsdView(osdView: OSDView, isOverallDrag: Boolean) {
        // The flag is set before registering, so the view takes part in group drags as soon as it
        // is tracked.
        osdView.bEnableDragOverall = isOverallDrag
        registerOsdView(osdView)
    }

    /**
     * 添加到容器中
     */
    fun registerOsdView(osdView: OSDView) {
        osdViews.add(osdView)
        addView(osdView)
    }

    /**
     * The view is only built here, not added. The caller must still pass it to addOsdView or
     * registerOsdView before it shows or can be dragged.
     */
    fun createOsdView(
        content: String,
        left: Float,
        top: Float
    ): OSDView {

        val context = context
        val osdView = OSDView(context)
        osdView.text = content
        osdView.setTextSize(13f)

        val widthPx = osdViewWidth
        val heightPx = osdViewHeight
        val layoutParams = FrameLayout.LayoutParams(
            widthPx,
            heightPx
        )
        // Placement uses the view's x and y properties, not layout margins, so the layout params
        // carry only the size.
        osdView.x = left
        osdView.y = top
        osdView.layoutParams = layoutParams
        return osdView


    }

    // 开始拖拽
    fun startOsdDrag(movingOSD: OSDView, event: MotionEvent) {
        // Every visible peer gets the same starting event when both it and the moving view have
        // group dragging on. This lets all of them start the drag from one touch point.
        drawGuides = true
        guidePath.reset()
        osdViews.forEach { view ->
            if (view != movingOSD && view.visibility == View.VISIBLE
                && movingOSD.bEnableDragOverall && view.bEnableDragOverall
            ) {
                // 拖动其它的变成全局
                view.startDrag(event)
            }
        }
    }

    // 拖动结束
    fun finishOsdDrag(movingOSD: OSDView, event: MotionEvent) {
        // Guides are turned off and the path is cleared before invalidating, so the next draw
        // removes the lines.
        drawGuides = false
        guidePath.reset()
        invalidate()
        osdViews.forEach { view ->
            if (view != movingOSD && view.visibility == View.VISIBLE
                && movingOSD.bEnableDragOverall && view.bEnableDragOverall
            ) {
                view.endDrag()
            }
        }
    }

    fun updateOsdDrag(movingOSD: OSDView, event: MotionEvent) {
        guidePath.reset()
        // 取当前显示的in window的区域
        val currentRect = movingOSD.getShowRect();

        osdViews.forEach { other ->
            if (other == movingOSD) {
                return@forEach
            }
            if (other.visibility != VISIBLE) {
                return@forEach
            }
            val isOtherGlobal = other.bEnableDragOverall
            val isCurrentGlobal = movingOSD.bEnableDragOverall
            // 两者都整体拖动时不画参考线
            if (isCurrentGlobal && !isOtherGlobal || !isCurrentGlobal) {
                val otherRect = other.getShowRect()

                // 左侧边对齐
                if (abs(currentRect.left - otherRect.left) < snapThreshold) {
                    OsdLog.Logger2.info(
                        logTag,
                        "onMove: +++ left ${movingOSD.text}, ${
                            min(
                                otherRect.top,
                                currentRect.top
                            )
                        } ${max(otherRect.bottom, currentRect.bottom)}"
                    )
                    guidePath.moveTo(
                        otherRect.left,
                        min(otherRect.top, currentRect.top)
                    );
                    guidePath.lineTo(
                        otherRect.left,
                        max(otherRect.bottom, currentRect.bottom)
                    );
                }
                // 顶部对齐
                if (abs(currentRect.top - otherRect.top) < snapThreshold) {
                    guidePath.moveTo(
                        min(otherRect.left, currentRect.left),
                        otherRect.top
                    );
                    guidePath.lineTo(
                        max(otherRect.right, currentRect.right),
                        otherRect.top
                    );
                }
                // 右侧边对齐
                if (abs(currentRect.right - otherRect.right) < snapThreshold) {
                    guidePath.moveTo(
                        otherRect.right,
                        min(otherRect.top, currentRect.top)
                    );
                    guidePath.lineTo(
                        otherRect.right,
                        max(otherRect.bottom, currentRect.bottom)
                    );
                }

                // 底部对齐
                if (abs(currentRect.bottom - otherRect.bottom) < snapThreshold) {
                    guidePath.moveTo(
                        min(otherRect.left, currentRect.left),
                        otherRect.bottom
                    );
                    guidePath.lineTo(
                        max(otherRect.right, currentRect.right),
                        otherRect.bottom
                    );
                }
            }
            // This is the exact complement of the guide condition. Each visible peer is either
            // checked for guides or moved with the drag, never both.
            if (!movingOSD.bEnableDragOverall || !other.bEnableDragOverall) {

            } else {
                // 做一次移动
                other.updateDrag(event)
            }
        }
        // Requests a redraw so onDraw paints the rebuilt guide path.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawGuides) {
            canvas.drawPath(guidePath, guidePaint)
        }
    }

    /**
     * Each tracked view moves back to its own cached position; untracked children are left as they
     * are.
     */
    fun resetOsdViews() {
        osdViews.forEach { view ->
            view.restoreCachedPosition()
        }
    }

    //  刷新OSD
    fun refreshOsdViews() {
        osdViews.forEach { view ->
            view.invalidate()
        }
    }

    //  删除OSD
    fun removeOsdView(osdView: OSDView) {
        // The view is removed from both the tracked list and the children, so it leaves drags and
        // the layout together.
        osdViews.remove(osdView)
        removeView(osdView)
    }

    companion object
}
