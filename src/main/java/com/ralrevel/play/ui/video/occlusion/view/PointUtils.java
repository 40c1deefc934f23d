/*
 * Geometry helpers for Point2: straight-line distance, a ray-casting point-in-polygon test, and
 * rounding to two decimals, which the layout's coordinate conversions use.
 */
package com.ralrevel.play.ui.video.occlusion.view;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PointUtils {

    /**
     * 计算两点之间的距离
     *
     * @param poin1 指定的点
     * @param poin2 指定的点
     * @return 两点间的距离
     */
    public static float distance(Point2 poin1, Point2 poin2) {
        float x1 = poin1.getX();
        float y1 = poin1.getY();
        float x2 = poin2.getX();
        float y2 = poin2.getY();
        // Euclidean distance; (0,0) to (3,4) gives 5.
        return (float)Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }



    /**
     * 判断点是否在多边形内 射线法
     *
     * @param testPoint,点坐标
     * @param polygon,多边形各定点有序坐标
     * @return 点是否在多边形内
     */
    public static boolean isInsidePolygon(Point2 testPoint, List<Point2> polygon) {
        boolean contains = false;
        int nCross = 0;
        int n = polygon.size();
        // Casts a ray from the test point toward +x and counts edge crossings; an odd count means
        // inside. The modulo wraps the last vertex back to the first to close the polygon.
        for (int i = 0; i < n; i++) {
            Point2 p1 = polygon.get(i);
            Point2 p2 = polygon.get((i + 1) % n);
            // A horizontal edge never crosses a horizontal ray, and it would divide by zero below.
            if (p1.getY() == p2.getY()) {
                continue;
            }
            // The half-open y range (min inclusive, max exclusive) counts a vertex shared by two
            // edges only once.
            if (testPoint.getY() < Math.min(p1.getY(), p2.getY())) {
                continue;
            }
            if (testPoint.getY() >= Math.max(p1.getY(), p2.getY())) {
                continue;
            }
            // For the square (0,0),(0,10),(10,10),(10,0) and the point (5,5), the x=0 edge is not
            // to the right and the x=10 edge is, so one crossing means inside.
            float x = (testPoint.getY() - p1.getY()) * (p2.getX() - p1.getX()) / (p2.getY() - p1.getY()) + p1.getX();
            if (x > testPoint.getX()) {
                nCross++;
            }
        }
        contains = (nCross % 2 == 1);
        return contains;
    }





    public static float roundToTwoDecimals(float d) {
        // Formats with US symbols so the separator is '.' in any locale, then parses the text
        // back; DecimalFormat's default half-even rounding applies, so 3.14159 becomes 3.14.
        DecimalFormat df = new DecimalFormat("##0.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        String formattedStr = df.format(d);
        try {
            return Float.parseFloat(formattedStr);
        }catch (NumberFormatException n){
            n.printStackTrace();
        }
        // Reached only when the formatted text fails to parse, in which case the result is 0.
        return 0f;
    }
}
