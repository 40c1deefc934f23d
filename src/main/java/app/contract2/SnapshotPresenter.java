/*
 * Presenter contract that holds snapshot ids, deletes by position, and reports device entities and
 * a count.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface SnapshotPresenter extends IBasePresenter {
    void setSnapshotIds(List<String> ids);

    void deleteAt(int position);

    List<DeviceEntity> getDevices();

    int getCount();
}
