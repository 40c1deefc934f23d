package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter contract for device storage. It loads and binds storage for a Device and applies a
 * list of ints under an address string. It also formats or configures a channel's storage with one
 * or two boolean options.
 */
public interface StoragePresenter extends IBasePresenter {
    void applyStorageList(String address, List<Integer> list);

    void bindStorage(Device entity, SolarIPCStorage storage);

	void loadStorage(Device entity);

    void formatStorage(int channel, Device entity, boolean value);

    void configureStorage(int channel, Device entity, boolean value, boolean value2);
}
