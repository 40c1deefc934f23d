/*
 * Holds a scan region as integer edges and size, an optional pixel Rect and a RectF region. The
 * integer setters and setRect return this for chaining. setFloatRegion adjusts the given RectF
 * through RectMapper according to the ScanSettings rotation and mirror flags. It also drops both
 * stored Rects, so an earlier Rect is never left paired with the new RectF.
 */
package barcode4;

import android.graphics.Rect;
import android.graphics.RectF;

import com.mm.android.dhqrscanner.nbzxing.core.ScanSettings;
import geometry.RectMapper;

public class ScanRegion {

    private int width;
    private int height;
    private int right;
    private int bottom;
    private int left;
    private int top;

    /**
     * Starts as an empty RectF, but setFloatRegion(null) stores null here, so getFloatRegion can
     * return null.
     */
    private RectF floatRegion = new RectF();
    /**
     * Stays null until setRect is called, and every setFloatRegion resets it to null.
     */
    private Rect rect = null;

    @Deprecated
    private Rect legacyRect = null;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public RectF getFloatRegion() {
        return floatRegion;
    }

    public Rect getRect() {
        return rect;
    }

    public ScanRegion setWidth(int width) {
        this.width = width;
        return this;
    }

    public ScanRegion setHeight(int height) {
        this.height = height;
        return this;
    }

    public ScanRegion setRight(int right) {
        this.right = right;
        return this;
    }

    public ScanRegion setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }

    public ScanRegion setLeft(int left) {
        this.left = left;
        return this;
    }

    public ScanRegion setTop(int top) {
        this.top = top;
        return this;
    }

    public void setFloatRegion(RectF scanRegion) {
        // Rotation is mapped first and mirroring is then applied to the rotated result; a null
        // region skips both and is stored as is.
        if (ScanSettings.isRotationEnabled() && scanRegion != null) {
            scanRegion = RectMapper.mapRotated(scanRegion);
        }

        if (ScanSettings.isMirrorEnabled() && scanRegion != null) {
            scanRegion = RectMapper.mapMirrored(scanRegion);
        }
        this.floatRegion = scanRegion;
        this.rect = null;
        this.legacyRect = null;
    }

    public ScanRegion setRect(Rect rect) {
        this.rect = rect;
        return this;
    }

    @Deprecated
    public ScanRegion setLegacyRect(Rect legacyRect) {
        this.legacyRect = legacyRect;
        return this;
    }

}
