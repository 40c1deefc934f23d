/*
 * Once the tripwire view reports its size, converts the boundary config's detection points from
 * device coordinates to pixels and sets them as the view's starting points, one pixel point per
 * device point in the same order.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.graphics.PointF
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryConfig
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView

/** 按 View 尺寸把边界检测点设置到绊线配置视图 */
class PageQuickBoundarySizeCallback(
    private val boundaryConfig: BoundaryConfig,
    private val single: PageQuickBoundaryConfigOfSingle
) : TripwireConfigView.SizeChangedListener {
    override fun onViewSizeChanged(width: Int, height: Int) {
        // 将设备坐标转为实测尺寸下保持比例的像素坐标（设备坐标空间 0~8191 映射到 0~width/height）
        val devicePoints = boundaryConfig.detectionPoints
        val pixels = ArrayList<PointF>(devicePoints.size)
        for (p in devicePoints) {
            pixels.add(
                PointF(
                    p.x / 8191f * width,
                    p.y / 8191f * height
                )
            )
        }
        PageQuickBoundaryConfigOfSingle.requireBinding(single).tripwireConfigView.setInitialPoints(pixels)
    }
}
