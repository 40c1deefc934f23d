/*
 * Presenter contract with location setters and getters, and a save that takes latitude and
 * longitude as Strings, lat first.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LocationPresenter extends IBasePresenter {
    String getLocationText();
    void clearLocation();
    void setLocationEnabled(boolean enabled);
    void setLocationType(int locationType);
    void saveLocation(String lat, String lng);
    String getLocationName();
    void getLocation();
    int getLocationMode();
    void setLocationIndex(int index);
}
