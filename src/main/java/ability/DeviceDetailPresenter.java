/*
 * Presenter contract for a detail screen. Visibility and tab selection come in from the view, the
 * device and a loaded flag go out, and unInit ends the presenter's work.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceDetailPresenter extends IBasePresenter {
    void setDetailVisible(boolean visible);

	DeviceEntity getDevice();

	void selectDetailTab(int index);

	boolean isDetailLoaded();

	void loadDetail();

	void unInit();
}
