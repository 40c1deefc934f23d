/*
 * Presenter contract exposing its current DeviceEntity list for a view to read.
 */
package app.contract;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

public interface DeviceListPresenter extends IBasePresenter  {

    List<DeviceEntity> getDevices();
}
