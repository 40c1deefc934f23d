/*
 * View contract for detection regions on a play view. A caller sets results and enabled, draw and
 * visible flags, and reads back the drawn point lists and the byte-array masks. applyMasks pushes
 * masks into the view together with an enabled flag.
 */
package play.ui;

import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.Point;

import java.util.List;

public interface RegionDetectView extends PlayBaseView {

    void setRegionResult(String deviceId, DetectRegion bindModel);

    byte[][] getRegionMasks();

    void setDetectEnabled(boolean enable);

    void setDrawEnabled(boolean enable);

    void setRegionVisible(boolean b);

    List<List<Point>> getPoints();

    void clearRegions();

    void applyMasks(byte[][] masks, boolean enabled);

    void showDetectResult(CommonRegionDetectionBean commonRegionDetectionBean);
}
