package contract;

import com.mm.android.mobilecommon.entity.Point;

import java.util.List;

import play.ui.PlayBaseView;

/**
 * View of the LAN config tool's AI motion area page, as its presenter (AIMotionAreaPresenter) uses it.
 */
public interface AIMotionAreaView extends PlayBaseView {

    void onMotionRegionsLoaded(List<List<Point>> regionList);

    List<List<Point>> getMotionRegions();

    void setOperationEnabled(boolean enabled);

    long getCurrentOnPlayTime();

    void finishPage();
}
