package com.ralrevel.device_set.ui.activity.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralrevel.widget.ScheduleTimeWeekView
import resources4.ColorIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

/**
 * 스케줄 목록을 보여주는 커스텀 뷰
 * 주간 단위로 스케줄 정보를 표시
 *
 * @param context 컨텍스트
 * @param attrs 속성
 * @param defStyleAttr 스타일 속성
 */
class ScheduleTimeListView : LinearLayout {
    // 루트 레이아웃
    private var rootLayout: ConstraintLayout? = null

    // 주간 컨테이너
    private var weekContainer: LinearLayout? = null

    // 주별 스케줄 뷰
    private var firstWeekView: ScheduleTimeWeekView? = null
    private var secondWeekView: ScheduleTimeWeekView? = null
    private var thirdWeekView: ScheduleTimeWeekView? = null
    private var fourthWeekView: ScheduleTimeWeekView? = null
    private var fifthWeekView: ScheduleTimeWeekView? = null
    private var sixthWeekView: ScheduleTimeWeekView? = null
    private var seventhWeekView: ScheduleTimeWeekView? = null

    // 클릭 리스너
    private var listener: OnWeekClickListener? = null

    /**
     * 주 클릭 리스너 인터페이스
     */
    interface OnWeekClickListener {
        /**
         * 주 클릭 시 호출
         *
         * @param view 클릭한 뷰
         * @param position 주 위치 (0부터 6까지)
         */
        fun onWeekClick(view: ScheduleTimeWeekView?, position: Int)
    }

    /**
     * 생성자
     *
     * @param context 컨텍스트
     * @param attrs 속성
     * @param defStyleAttr 스타일 속성
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // If inflation or a lookup throws, the exception is printed and construction still
        // completes. Fields not yet assigned stay null, which is why every later access checks for
        // null.
        try {
            init(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 초기화
     *
     * @param context 컨텍스트
     */
    private fun init(context: Context) {
        // 방향 설정
        setOrientation(VERTICAL)

        // 레이아웃 로드
        LayoutInflater.from(context).inflate(LayoutIds.scheduleTimeList, this)

        // 루트 레이아웃 설정
        rootLayout = findViewById<ConstraintLayout>(ViewIds.scheduleRoot)

        // 주간 컨테이너 설정
        weekContainer = findViewById<LinearLayout>(ViewIds.weekContainer)

        // 주별 스케줄 뷰 설정
        firstWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.firstWeek)
        // findViewById returns null when the id is not in the inflated layout. That week then gets
        // no click handler, and map updates for its position are ignored.
        secondWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.secondWeek)
        thirdWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.thirdWeek)
        fourthWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.fourthWeek)
        fifthWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.fifthWeek)
        sixthWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.sixthWeek)
        seventhWeekView = findViewById<ScheduleTimeWeekView>(ViewIds.seventhWeek)

        // 클릭 리스너 설정
        firstWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                // The listener is read when the click happens, not when the handler is attached. A
                // listener set or replaced after construction takes effect, and with none set the
                // click is ignored. Positions 0 to 6 match the indices used by setWeekScheduleMap.
                listener!!.onWeekClick(firstWeekView, 0)
            }
        }
        secondWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(secondWeekView, 1)
            }
        }
        thirdWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(thirdWeekView, 2)
            }
        }
        fourthWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(fourthWeekView, 3)
            }
        }
        fifthWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(fifthWeekView, 4)
            }
        }
        sixthWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(sixthWeekView, 5)
            }
        }
        seventhWeekView?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onWeekClick(seventhWeekView, 6)
            }
        }
    }

    /**
     * 주별 스케줄 맵 설정
     *
     * @param position 주 위치 (0부터 6까지)
     * @param hashMap 스케줄 맵
     */
    fun setWeekScheduleMap(position: Int, hashMap: HashMap<Int, Int>) {
        // Positions outside 0 to 6 fall through every branch, and the map is dropped without an
        // error.
        when (position) {
            0 -> if (firstWeekView != null) {
                firstWeekView!!.setScheduleMap(hashMap)
            }

            1 -> if (secondWeekView != null) {
                secondWeekView!!.setScheduleMap(hashMap)
            }

            2 -> if (thirdWeekView != null) {
                thirdWeekView!!.setScheduleMap(hashMap)
            }

            3 -> if (fourthWeekView != null) {
                fourthWeekView!!.setScheduleMap(hashMap)
            }

            4 -> if (fifthWeekView != null) {
                fifthWeekView!!.setScheduleMap(hashMap)
            }

            5 -> if (sixthWeekView != null) {
                sixthWeekView!!.setScheduleMap(hashMap)
            }

            6 -> if (seventhWeekView != null) {
                seventhWeekView!!.setScheduleMap(hashMap)
            }
        }
    }

    /**
     * 배경 설정
     */
    fun applyBackgrounds() {
        // 루트 레이아웃 배경 설정
        if (rootLayout != null) {
            rootLayout!!.setBackgroundResource(DrawableIds.rootBackground)
        }

        // 주간 컨테이너 배경 설정
        if (weekContainer != null) {
            // The last-item check compares against the container's total child count, not the
            // count of week views. With seven week views at indices 0 to 6, only index 6 gets
            // lastItemBackground. If the final child is some other view, no week view gets it.
            for (i in 0..<weekContainer!!.getChildCount()) {
                val childView = weekContainer!!.getChildAt(i)

                if (childView is ScheduleTimeWeekView) {
                    // 마지막 아이템은 특별 배경
                    if (i == weekContainer!!.getChildCount() - 1) {
                        childView.setBackgroundResource(DrawableIds.lastItemBackground)
                    } else {
                        // 일반 아이템 배경
                        childView.setBackgroundColor(ContextCompat.getColor(weekContainer!!.context, ColorIds.itemBackground))
                    }
                }
            }

        }
    }

    /**
     * 클릭 리스너 설정
     *
     * @param listener 클릭 리스너
     */
    fun setListener(listener: OnWeekClickListener?) {
        // Passing null clears the listener, so later clicks do nothing.
        this.listener = listener
    }
}
