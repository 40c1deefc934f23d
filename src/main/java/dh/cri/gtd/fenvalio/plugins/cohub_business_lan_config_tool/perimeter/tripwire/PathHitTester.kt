/*
 * Decides whether a touch point hits a drawn path. hitTest first rejects points well outside the
 * path's bounds, then checks the filled area through a Region. If that misses, it falls back to
 * isNearPath, which samples positions along the path with PathMeasure and compares the nearest one
 * with a distance threshold. The object keeps no state between calls.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Region
import kotlin.math.sqrt

object PathHitTester {
    private fun minDistanceToPath(
        pathMeasure: PathMeasure,
        pathLength: Float,
        x: Float,
        y: Float,
        sampleCount: Int = -1
    ): Float {
        val pos = floatArrayOf(0f, 0f)

        // With no explicit count, takes one sample per 10 length units, clamped to 20..100: a
        // length of 500 gives 50 samples, 100 gives 20, and 2000 gives 100.
        val samples = if (sampleCount > 0) {
            sampleCount
        } else {
            (pathLength / 10f).toInt().coerceAtLeast(20).coerceAtMost(100)
        }

        var minD = Float.MAX_VALUE
        // The inclusive range visits samples + 1 positions, so both ends of the path are checked;
        // between samples the true distance can be smaller than the one found.
        for (i in 0..samples) {
            val d = i * pathLength / samples
            pathMeasure.getPosTan(d, pos, null)

            val dx = x - pos[0]
            val dy = y - pos[1]
            val curDistance = sqrt(dx * dx + dy * dy)

            if (curDistance < minD) {
                minD = curDistance
            }
        }
        return minD
    }

    fun isNearPath(path: Path, x: Float, y: Float, maxDistance: Float): Boolean {
        // A new PathMeasure points at the path's first contour, so the length and the samples
        // cover only that contour.
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length
        // A zero-length path never counts as near.
        if (pathLength <= 0f) return false

        return minDistanceToPath(pathMeasure, pathLength, x, y) <= maxDistance
    }

    fun hitTest(
        path: Path,
        x: Float,
        y: Float,
        strokeWidth: Float,
        maxDistance: Float
    ): Boolean {
        // 先做 bounds 快速排除
        val bounds = RectF()
        path.computeBounds(bounds, true)

        // 简单过滤：如果点在路径边界外，且距离外则直接返回
        if (!bounds.contains(x, y)) {
            // 对曲线扩张一下，避免边界卡死
            val margin = maxOf(strokeWidth, maxDistance)
            // A negative inset grows the box by margin on each side, so 0..100 with margin 8
            // becomes -8..108; strokeWidth is used only for this margin.
            bounds.inset(-margin, -margin)
            if (!bounds.contains(x, y)) return false
        }

        // Region 命中测试（面积版）
        val region = Region()
        region.setPath(
            path,
            Region(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt()
            )
        )
        // Region works in integers, so the point is truncated. The clip is the bounds, expanded
        // only when the point lay outside the exact bounds.
        if (region.contains(x.toInt(), y.toInt())) return true

        // 描边命中测试（描边版）
        return isNearPath(path, x, y, maxDistance)
    }
}
