/*
 * Wraps a ScannedCode and, when built, maps its bounding box and corner points through an optional
 * Matrix. The other getters read straight from the wrapped result. getFormat turns out-of-range
 * codes into -1, and getRawBytes hands out a fresh copy.
 */
package barcode3;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import geometry.MatrixTransforms;

import scan.ScannedCode;

import util.Checks;

/**
 * 封装 barcode 扫描后的结果。
 */
public class TransformedBarcode {
    private final ScannedCode imageResult;
    /**
     * 该 barcode 的位置在扫描图像上的边界框。
     */
    @Nullable
    private final Rect boundingBox;
    /**
     * 该 barcode 的 corner 点在扫描图片内的位置。
     */
    @Nullable
    private final Point[] cornerPoints;

    public TransformedBarcode(@NonNull ScannedCode downloadParam, @Nullable Matrix liveTransform) {
        imageResult = Checks.notNull(downloadParam);
        Rect boundingBox = null;
        Rect boxRect = downloadParam.getBoundingBox();
        if (boxRect != null) {
            if (liveTransform != null) {
                // The Rect from the scan result is the object that gets stored, so whatever
                // transformRect does to it is what getBoundingBox later returns; a null matrix
                // leaves it as scanned.
                MatrixTransforms.transformRect(boxRect, liveTransform);
            }
            boundingBox = boxRect;
        }
        this.boundingBox = boundingBox;
        Point[] cornerPoints = null;
        Point[] recipePoints = downloadParam.getCornerPoints();
        if (recipePoints != null) {
            if (liveTransform != null) {
                MatrixTransforms.transformPoints(recipePoints, liveTransform);
            }
            cornerPoints = recipePoints;
        }
        this.cornerPoints = cornerPoints;
    }

    /**
     * 获取这个 Barcode 在输入图像上的边界框。
     */
    @Nullable
    public Rect getBoundingBox() {
        return boundingBox;
    }

    /**
     * 获取这个 Barcode 在输入图像上的角点。
     */
    @Nullable
    public Point[] getCornerPoints() {
        // Returns the stored array itself, so changes a caller makes to its points change this
        // object.
        return cornerPoints;
    }

    /**
     * 获取 barcode 的显示值。
     */
    @Nullable
    public String getDisplayValue() {
        return imageResult.getDisplayValue();
    }

    /**
     * 返回该条码的格式，未知格式返回 -1。
     */
    public int getFormat() {
        int format = imageResult.getFormat();
        // Values above 4096 and exactly 0 become -1, and all other values pass through: 8192 gives
        // -1, 4096 stays 4096, and -5 stays -5.
        if (format > 4096) {
            format = -1;
        } else if (format == 0) {
            format = -1;
        }
        return format;
    }

    /**
     * 返回条码的值的 byte[] 副本。
     */
    @Nullable
    public byte[] getRawBytes() {
        byte[] data = imageResult.getRawBytes();
        if (data == null) {
            return null;
        }
        // Arrays.copyOf gives each caller a separate array, so writes to it do not reach the
        // wrapped result.
        return Arrays.copyOf(data, data.length);
    }

    /**
     * 返回条码的值。
     */
    @Nullable
    public String getRawValue() {
        return imageResult.getRawValue();
    }

    /**
     * 返回条码值的类型常量。
     */
    public int getValueType() {
        return imageResult.getValueType();
    }
}
