/*
 * Region-detection view contract on PlayWindowView; regions are read back as nested lists of
 * points, and picture data is set and read as a two-dimensional byte array.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.Point;

import java.util.List;

public interface RegionDetectionView extends PlayWindowView {
    void setRegionVisible(boolean visible);

    void showRegion(String processName, DetectRegion region);

    /**
     * firstLoad flags the first load; getPictures returns data in the same byte[][] shape.
     */
    void setPictures(byte[][] pictureConfigs,boolean firstLoad);

    byte[][] getPictures();

    void clearRegions();

    List<List<Point>> getRegionPoints();

    void onDetectionResult(CommonRegionDetectionBean bean);

    void setDrawEnabled(boolean visible);

    void setDetectEnabled(boolean b);
}
