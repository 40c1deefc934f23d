package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

/**
 * Presenter contract that exposes an int mode and an ArrayList of Device records, plus unInit to
 * end its work.
 */
public interface DeviceListPresenter2 extends IBasePresenter {
	int getMode();

	ArrayList<Device> getDeviceList();

	void unInit();
}
