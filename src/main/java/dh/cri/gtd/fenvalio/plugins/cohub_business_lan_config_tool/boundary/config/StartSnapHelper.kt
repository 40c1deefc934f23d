/*
 * Snaps a RecyclerView item's start edge to the list's padded start, but snaps the last adapter
 * item to the padded end instead. findSnapView and findTargetSnapPosition both pick their item
 * through findSnapCandidate. It prefers a visible last item whose end lies inside the padded area,
 * and otherwise takes the child whose start is nearest the padded start.
 * calculateDistanceToFinalSnap turns the chosen view into a scroll offset on the one scrollable
 * axis. A fling moves at most one position away from the candidate.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

class StartSnapHelper(
) : SnapHelper() {

    /**
     * Each axis keeps its own helper; the getters rebuild it whenever a different layout manager
     * is passed in.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {

        // Index 0 holds the x distance and index 1 the y distance; the axis that is not scrolled
        // stays 0.
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally()) {

            val helper = getHorizontalHelper(layoutManager)

            val position = layoutManager.getPosition(targetView)
            // The last adapter item is aligned by its end edge. For example, with itemCount 10,
            // position 9 uses distanceToEnd and positions 0 to 8 use distanceToStart.
            val isEnd = position == layoutManager.itemCount - 1

            out[0] = if (isEnd) {
                distanceToEnd(targetView, helper)
            } else {
                distanceToStart(targetView, helper)
            }

        } else {

            // Any layout manager that cannot scroll horizontally is treated as vertical.
            val helper = getVerticalHelper(layoutManager)

            val position = layoutManager.getPosition(targetView)
            val isEnd = position == layoutManager.itemCount - 1

            out[1] = if (isEnd) {
                distanceToEnd(targetView, helper)
            } else {
                distanceToStart(targetView, helper)
            }
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {

        return if (layoutManager.canScrollHorizontally())
            findSnapCandidate(
                layoutManager,
                getHorizontalHelper(layoutManager)
            )
        else
            findSnapCandidate(
                layoutManager,
                getVerticalHelper(layoutManager)
            )
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val canScrollHorizontally = layoutManager.canScrollHorizontally()
        val helper = if (canScrollHorizontally) {
            getHorizontalHelper(layoutManager)
        } else {
            getVerticalHelper(layoutManager)
        }

        // The same candidate as findSnapView is used, so a fling starts from the item that would
        // be snapped at rest.
        val snapView = findSnapCandidate(layoutManager, helper) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(snapView)
        val velocity = if (canScrollHorizontally) velocityX else velocityY

        if (velocity == 0) {
            return currentPosition
        }

        // Only the sign of the velocity counts, not its size. With current position 3, any
        // positive velocity gives 4 and any negative velocity gives 2.
        val targetPosition = if (velocity > 0) {
            currentPosition + 1
        } else {
            currentPosition - 1
        }

        // This clamps at both ends. At position 0 a negative velocity gives -1, which becomes 0.
        // At the last item a positive velocity stays at itemCount - 1.
        return targetPosition.coerceIn(0, itemCount - 1)
    }

    private fun findSnapCandidate(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        val containerStart = helper.startAfterPadding
        val containerEnd = helper.endAfterPadding

        for (index in 0 until childCount) {
            val child = layoutManager.getChildAt(index) ?: continue
            // The first pass looks only at the child bound to the last adapter position.
            if (layoutManager.getPosition(child) != layoutManager.itemCount - 1) {
                continue
            }

            val childEnd = helper.getDecoratedEnd(child)
            // The range leaves out containerStart itself. With padded bounds 0 to 1000, a childEnd
            // of 1000 qualifies, but 1001 or 0 do not.
            if (childEnd in (containerStart + 1)..containerEnd) {
                return child
            }
        }

        var snapView: View? = null
        var minDistance = Int.MAX_VALUE

        // The fallback takes the child whose decorated start is nearest the padded start. Because
        // the comparison is strict, a tie keeps the earlier child.
        for (index in 0 until childCount) {
            val child = layoutManager.getChildAt(index) ?: continue

            val childStart = helper.getDecoratedStart(child)
            val distance = abs(childStart - containerStart)

            if (distance < minDistance) {
                minDistance = distance
                snapView = child
            }
        }

        return snapView
    }

    private fun distanceToStart(
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val decoratedStart = helper.getDecoratedStart(targetView)
        val start = helper.startAfterPadding

        // The result is positive when the view begins after the padded start. For example,
        // decoratedStart 120 with startAfterPadding 16 gives 104 to scroll forward.
        return decoratedStart - start

    }

    private fun distanceToEnd(targetView: View, helper: OrientationHelper): Int {
        val decoratedEnd = helper.getDecoratedEnd(targetView)
        val end = helper.endAfterPadding
        // The result is negative when the view ends short of the padded end. For example,
        // decoratedEnd 900 with endAfterPadding 1000 gives -100, which scrolls backward.
        return decoratedEnd - end
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (verticalHelper?.layoutManager != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
            return verticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager):OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper =
                OrientationHelper.createHorizontalHelper(layoutManager)
        } else if (horizontalHelper?.layoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
            return horizontalHelper!!
    }
}
