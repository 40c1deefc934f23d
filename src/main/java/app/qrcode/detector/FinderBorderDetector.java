/*
 * Finds the four corners of a black region in a binary image. detect grows a rectangle outward on
 * each side, starting from the one set by the constructor, until a full pass leaves every border
 * line free of black pixels, and fails if any side reaches the image edge. It then walks short
 * diagonals inward from each box corner with findBlackPointAlong to find the black pixel nearest
 * that corner. offsetCorners shifts each point by one pixel before they are returned. The start
 * rectangle is fixed per instance, so each call to detect starts over from it.
 */
package app.qrcode.detector;

import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.NotFoundException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.ResultPoint;
import matrix.BitMatrix;

/**
 * Grows a small search rectangle around a start point until no black pixels touch its borders,
 * then locates the four corners of the enclosed black region.
 * <p/>
 * <p>The returned order is [UpperLeft, LowerLeft, UpperRight, LowerRight].</p>
 */
public final class FinderBorderDetector {

    private final BitMatrix image;

    /**
     * Bounds of the initial search rectangle, inclusive. detect copies them into locals, so the
     * instance never changes.
     */
    private final int left;
    private final int top;
    private final int bottom;
    private final int right;
    private final int width;
    private final int height;

    /**
     * Creates a finder that starts searching at the center of the image.
     *
     * @param image image to search
     * @throws NotFoundException 未找到
     */
    public FinderBorderDetector(BitMatrix image) throws NotFoundException {
        // With initSize 10 on a 200 by 100 image, the start box spans x 95..105 and y 45..55.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * 在图像的指定位置创建查找器。
     *
     * @param image             搜索图象
     * @param initSize          查找区域初始大小
     * @param x                 查找区域中心的 x 值
     * @param y                 查找区域中心的 y 值
     * @throws NotFoundException 初始区域超出图像范围
     */
    public FinderBorderDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // Odd sizes round down, so initSize 5 gives a 5-pixel box (x - 2 to x + 2). Even sizes
        // give initSize + 1 pixels, so 10 gives 11.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The whole box must lie inside the image; a bottom or right equal to the height or width
        // is already out of range.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * 将四个角点各偏移一个像素，偏移方向取决于右下角是否位于图像左半部分。
     */
    private ResultPoint[] offsetCorners(ResultPoint topLeft, ResultPoint btmLeft, ResultPoint topRight, ResultPoint btmRight) {
        float ctx = topLeft.getX();
        float cty = topLeft.getY();
        float cbx = btmLeft.getX();
        float cby = btmLeft.getY();
        float ctrx = topRight.getX();
        float ctry = topRight.getY();
        float cbrx = btmRight.getX();
        float cbry = btmRight.getY();

        // If the lower-right corner is left of the image's center column, the first set of
        // one-pixel shifts is used, otherwise the second. With width 200, a corner at x 80 takes
        // the first set and one at x 120 the second.
        final float centerX = this.width / 2.0f;
        return centerX > cbrx
                ? new ResultPoint[]{
                new ResultPoint(ctx - 1.0f, cty + 1.0f),
                new ResultPoint(cbx + 1.0f, cby + 1.0f),
                new ResultPoint(ctrx - 1.0f, ctry - 1.0f),
                new ResultPoint(cbrx + 1.0f, cbry - 1.0f)}
                : new ResultPoint[]{
                new ResultPoint(ctx + 1.0f, cty + 1.0f),
                new ResultPoint(cbx + 1.0f, cby - 1.0f),
                new ResultPoint(ctrx - 1.0f, ctry + 1.0f),
                new ResultPoint(cbrx - 1.0f, cbry - 1.0f)};
    }

    /**
     * 检查指定范围内的任何点是否为黑色。
     *
     * @param begin       范围的起点
     * @param end         范围的终点（包含）
     * @param constant    常量 y 或 x 值
     * @param horizontal  为 true 时沿 x 轴搜索，否则沿 y 轴搜索
     * @return 范围内存在黑点时为 true
     */
    private boolean hasBlackInRange(int begin, int end, int constant, boolean horizontal) {
        if (horizontal) {
            for (int x = begin; x <= end; x++) {
                if(image.get(x, constant)) {
                    return true;
                }
            }
        } else {
            for (int y = begin; y <= end; y++) {
                if (image.get(constant, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 从起点沿线移动并返回遇到的第一个黑点。
     *
     * @param startX 起点的 x 值
     * @param startY 起点的 y 值
     * @param endX   终点的 x 值
     * @param endY   终点的 y 值
     * @return 第一个黑点，没有则为 null
     */
    private ResultPoint findBlackPointAlong(float startX, float startY, float endX, float endY) {
        // Samples one point per rounded unit of length, starting at the start point and never
        // reaching the end point itself. For start (10, 20) and end (13, 23), the length 4.24
        // rounds to 4 with steps of 0.75, so it checks (10,20), (11,21), (12,22) and (12,22).
        int distance = MathUtils2.round(MathUtils2.distance(startX, startY, endX, endY));
        float xStep = (endX - startX) / distance;
        float yStep = (endY - startY) / distance;
        for (int i = 0; i < distance; i++) {
            int curX = MathUtils2.round(startX + i * xStep);
            int curY = MathUtils2.round(startY + i * yStep);
            if (image.get(curX, curY)) {
                return new ResultPoint(curX, curY);
            }
        }
        return null;
    }

    /**
     * @return {@link ResultPoint}[UpperLeft, LowerLeft, UpperRight, LowerRight]
     * @throws NotFoundException 未找到
     */
    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean checkRight;
        boolean checkBottom;
        boolean checkLeft;
        boolean checkTop;
        boolean rightEdgeChanged = false;
        boolean bottomEdgeChanged = false;
        boolean leftEdgeChanged = false;
        boolean topEdgeChanged = false;

        // atEdge starts each pass true, and any side pushed out by black sets it false. The outer
        // loop therefore ends only after a pass in which no side met black.
        boolean atEdge = false;
        while (!atEdge) {
            atEdge = true;

            // Right first
            checkRight = true;
            // Until this side first meets black, it keeps moving outward across white columns;
            // after that, it stops at the first all-white column. The changed flags persist across
            // passes, so later passes only push sides that touch black.
            while ((checkRight || !rightEdgeChanged) && right < this.width) {
                checkRight = hasBlackInRange(top, bottom, right, false);
                if (checkRight) {
                    right++;
                    rightEdgeChanged = true;
                    atEdge = false;
                } else if (!rightEdgeChanged) {
                    right++;
                }
            }

            // Each later side runs only if the previous one stayed inside the image. Reaching any
            // image edge falls through to the throw below.
            if (right < this.width) {
                // Bottom
                checkBottom = true;
                while ((checkBottom || !bottomEdgeChanged) && bottom < this.height) {
                    checkBottom = hasBlackInRange(left, right, bottom, true);
                    if (checkBottom) {
                        bottom++;
                        bottomEdgeChanged = true;
                        atEdge = false;
                    } else if (!bottomEdgeChanged) {
                        bottom++;
                    }
                }

                if (bottom < this.height) {
                    // Left
                    checkLeft = true;
                    while ((checkLeft || !leftEdgeChanged) && left >= 0) {
                        checkLeft = hasBlackInRange(top, bottom, left, false);
                        if (checkLeft) {
                            left--;
                            leftEdgeChanged = true;
                            atEdge = false;
                        } else if (!leftEdgeChanged) {
                            left--;
                        }
                    }

                    if (left >= 0) {
                        // Top
                        checkTop = true;
                        while ((checkTop || !topEdgeChanged) && top >= 0) {
                            checkTop = hasBlackInRange(left, right, top, true);
                            if (checkTop) {
                                top--;
                                topEdgeChanged = true;
                                atEdge = false;
                            } else if (!topEdgeChanged) {
                                top--;
                            }
                        }
                        if (top >= 0) {
                            // All four sides stayed inside the image, so the next pass starts and
                            // atEdge decides whether it runs.
                            continue;
                        }
                    }
                }
            }

            throw NotFoundException.getNotFoundInstance();
        }

        // The box width bounds every diagonal search below, including the searches at the top and
        // bottom corners.
        int maxSize = right - left;

        ResultPoint topLeft,btmLeft;
        //从左下面计算
        btmLeft = null;
        // Diagonal i cuts across the lower-left corner from (left, bottom - i) to (left + i,
        // bottom). Growing i moves the cut inward, so the first black hit is the region's point
        // nearest that corner. Because i starts at 1, each segment's rounded length is at least 1.
        for (int i = 1; btmLeft == null && i < maxSize; i++) {
            btmLeft = findBlackPointAlong(left, bottom - i, left + i, bottom);
        }
        if (btmLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            topLeft = findBlackPointAlong(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint topRight, btmRight;
        // Top right
        topRight = null;
        // The right-hand corners mirror this, walking leftward from the right border.
        for (int i = 1; topRight == null && i < maxSize; i++) {
            topRight = findBlackPointAlong(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // 计算右下角
        btmRight = null;
        for (int i = 1; btmRight == null && i < maxSize; i++) {
            btmRight = findBlackPointAlong(right, bottom - i, right - i, bottom);
        }
        if (btmRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // We have corners
        ResultPoint[] result = offsetCorners(topLeft, btmLeft, topRight, btmRight);
        return result;
    }

}
