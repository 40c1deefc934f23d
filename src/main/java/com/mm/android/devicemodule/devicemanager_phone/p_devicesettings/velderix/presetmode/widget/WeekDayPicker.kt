/*
 * A horizontal row of square day buttons, rebuilt by refreshDays whenever dayInfo is set and
 * linked into a ConstraintLayout chain. A click goes through onDayClicked to setDayPicked and then
 * setDayStatus, which keeps indexStatusMap and each view's enabled and selected state in step.
 * setDayStatus also flags the indicator and invalidates the view. In single-pick mode, draw clips
 * the whole view to a path built by getCurrentClipPath, which cuts a small triangle into the
 * bottom edge under the picked day. That path is rebuilt only when invalidateIndicator is set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.UIUtils

/**
 * WeekDayPicker generic weekdays picker
 */
open class WeekDayPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Day i gets view id 0x8800 + i, and refreshDays uses these ids to link neighbouring
     * constraints.
     */
    private val baseId = 0x8800

    //whether can pick more than one day
    var supportMultiplePick = false

    //whether the indicator need to invalidate
    var invalidateIndicator = false

    //custom day info
    var dayInfo: List<String>? = null
        set(value) {
            // Every assignment, even of an equal list, rebuilds all day views and drops every
            // status.
            field = value
            refreshDays()
        }


    //internal picker item list
    var itemList = ArrayList<View>()
    //day index status map, -1 for disabled day, 0 for day, 1 for picked day
    val indexStatusMap = hashMapOf<Int, Int>()

    //record current clip path
    val clipIndicatorPath = Path()
    /**
     * These points are the corners of the bottom notch: the tip sits 6dp above the bottom, centred
     * on the picked day, and the two base points sit on the bottom edge, halfway between that
     * centre and each edge of the day view.
     */
    val indicatorTopPoint = Point()
    val indicatorLeftPoint = Point()
    val indicatorRightPoint = Point()

    /**
     * Called after a click, with the day index and the view's new selected state.
     */
    var pickerListener: PickerListener? = null


    private fun createDayView(dayDes: String): TextView {
        val view = TextView(context)
        val lp = generateDefaultLayoutParams()

        // Each day is a 38dp square, centred vertically. Its horizontal constraints are set by
        // refreshDays.
        lp.width = UIUtils.dp2px(view.context, 38f)
        lp.height = UIUtils.dp2px(view.context, 38f)
        lp.topToTop = ConstraintSet.PARENT_ID
        lp.bottomToBottom = ConstraintSet.PARENT_ID
        view.layoutParams = lp

        view.setTextSize(12f)
        view.gravity = Gravity.CENTER
        view.text = dayDes
        // The selector drawable and colour list follow the isSelected and isEnabled values set by
        // setDayStatus.
        view.background = AppCompatResources.getDrawable(view.context, R.drawable.bg_item_day_text_selector)
        view.setTextColor(
            AppCompatResources.getColorStateList(
                view.context,
                R.color.mobile_common_day_text_selector
            )
        )

        return view
    }

    private fun getCurrentClipPath(): Path? {
        // No clip is used in multiple-pick mode, so no notch is drawn there.
        if (supportMultiplePick) {
            return null
        } else if (!invalidateIndicator) {
            // When nothing has changed, the cached path is reused. It stays empty, meaning no
            // clip, after a rebuild that found no picked day.
            return if (clipIndicatorPath.isEmpty) null else clipIndicatorPath
        } else {
            invalidateIndicator = false
            // In single-pick mode, setDayPicked unpicks the others first, so at most one key has
            // status 1.
            val index = indexStatusMap.filterValues {
                it == 1
            }.entries.firstNotNullOfOrNull {
                it.key
            } ?: run {
                // With no picked day, the path is emptied so that later unflagged draws also skip
                // clipping.
                clipIndicatorPath.reset()
                return null
            }

            val view = itemList[index]

            // For example, with a day view at left 100 and right 176, a height of 60 and 6dp =
            // 18px, the points are top (138, 42), left (119, 60) and right (157, 60).
            indicatorTopPoint.set(
                (view.left + view.right) / 2,
                height - UIUtils.dp2px(context, 6f)
            )

            indicatorLeftPoint.set(
                (view.left + indicatorTopPoint.x) / 2,
                height
            )

            indicatorRightPoint.set(
                (indicatorTopPoint.x + view.right) / 2,
                height
            )

            val path = clipIndicatorPath

            path.reset()
            path.apply {
                // The path runs along the top and right edges, then along the bottom, detouring up
                // to the notch tip. Clipping to it hides that triangle.
                moveTo(0f, 0f)
                lineTo(width.toFloat(), 0f)
                lineTo(width.toFloat(), height.toFloat())
                lineToPoint(indicatorRightPoint)
                lineToPoint(indicatorTopPoint)
                lineToPoint(indicatorLeftPoint)
                lineTo(0f, height.toFloat())
                close()
            }

            return path
        }
    }

    /**
     * Returns the receiver so calls can be chained.
     */
    fun Path.lineToPoint(dst: Point): Path {
        lineTo(dst.x.toFloat(), dst.y.toFloat())
        return this
    }

    /**
     * -1 disables the day. An index with no entry also differs from -1 and is disabled.
     * itemList[index] throws if the index has no view.
     */
    fun resetDay(index: Int) {
        if (indexStatusMap[index] != -1) {
            setDayStatus(index, -1)
        }
    }

    /**
     * filterValues builds a new map, so the returned keys do not follow later changes to
     * indexStatusMap.
     */
    fun getPickedSet(): Set<Int> {
        return indexStatusMap.filterValues {
            it == 1
        }.keys
    }

    fun setDayPicked(index: Int, status: Boolean) {
        // A disabled day (-1) or a day with no entry is set to 0 when status is false, which
        // re-enables it.
        if (indexStatusMap[index] != if (status) 1 else 0) {

            if (!supportMultiplePick && status) {
                // setDayStatus only overwrites values of existing keys here. That is not a
                // structural change to the HashMap, so this iteration does not throw
                // ConcurrentModificationException.
                indexStatusMap.forEach {
                    if (it.value == 1) {
                        setDayStatus(it.key, 0)
                    }
                }
            }

            setDayStatus(index, if (status) 1 else 0)
        }
    }

    private fun onDayClicked(index: Int, view: View) {
        // isSelected is read after setDayPicked, so the listener gets the new state. For example,
        // clicking a selected day reports false.
        setDayPicked(index, !view.isSelected)
        pickerListener?.onDayPicked(index, view.isSelected)
    }

    private fun setDayStatus(dayIndex: Int, status: Int) {
        // Flagging here and invalidating makes the next draw rebuild the notch for the new picked
        // day.
        invalidateIndicator = true
        invalidate()

        indexStatusMap[dayIndex] = status
        val dayView = itemList[dayIndex]
        when (status) {
            0 -> {
                dayView.apply {
                    isEnabled = true
                    isSelected = false
                }
            }

            1 -> {
                dayView.apply {
                    isEnabled = true
                    isSelected = true
                }
            }

            else -> {
                dayView.apply {
                    isEnabled = false
                    isSelected = false
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The notch coordinates depend on width, height and child bounds, so a resize forces a
        // rebuild.
        invalidateIndicator = true
    }

    override fun draw(canvas: Canvas) {
        // save and restore limit the clip to this draw call. Because super.draw runs inside the
        // clip, children are clipped too.
        canvas.save()
        val path = getCurrentClipPath()
        if (path != null) {
            canvas.clipPath(path)
        }
        super.draw(canvas)
        canvas.restore()
    }

    fun refreshDays() {
        // indexStatusMap is cleared here, so old statuses do not stay keyed by index.
        indexStatusMap.clear()
        // After clearing, no day has a status entry until setDayPicked or resetDay is called, and
        // getPickedSet is empty.
        removeAllViews()
        itemList.clear()

        var lastView: View? = null
        val tempList = dayInfo
        // A null dayInfo leaves the picker with no day views.
        tempList?.forEachIndexed { index, s ->
            val dayView = createDayView(s)
            itemList.add(dayView)
            addView(dayView)
            dayView.id = baseId + index

            (lastView?.layoutParams as? LayoutParams)?.rightToLeft = dayView.id
            (dayView.layoutParams as? LayoutParams)?.let { lp ->
                if (lastView == null) {
                    lp.leftToLeft = ConstraintSet.PARENT_ID
                } else {
                    lp.leftToRight = lastView!!.id
                }
            }
            lastView = dayView
        }

        lastView?.layoutParams?.apply {
            (this as? LayoutParams)?.rightToRight = ConstraintSet.PARENT_ID
        }

        // Each listener captures its own index, which matches the view's position in itemList and
        // its status-map key.
        itemList.forEachIndexed { index, view ->
            view.setOnClickListener {
                onDayClicked(index, it)
            }
        }
        // This forces the next draw to recompute the clip, and with the now-empty map it clears
        // any old notch.
        invalidateIndicator = true
    }

    companion object {
        /**
         * Abbreviations start with Sunday, so used as dayInfo they make index 0 Sunday and index 6
         * Saturday.
         */
        private val dayNames = listOf(
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
        )

        fun getDayNames(): List<String> {
            return dayNames
        }
    }

    /**
     * Fired only from a click, not from setDayPicked or resetDay called in code.
     */
    interface PickerListener {
        fun onDayPicked(day: Int, status: Boolean)
    }
}
