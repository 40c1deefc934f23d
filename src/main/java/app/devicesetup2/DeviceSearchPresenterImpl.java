/*
 * Runs a local network device search through DeviceSearcher and turns its results into
 * DeviceSearchInfo entries for the view. stopSearch shows a loading dialog and the empty view,
 * then starts the searcher; startSearch hides the dialog and stops it. Each message the searcher
 * posts to the handler calls startSearch first, so handling a message stops the searcher.
 * onDeviceFound copies the chosen device's serial and IP into the shared add-device info and uses
 * its category to decide whether the search view closes.
 */
package app.devicesetup2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.devicesetup.DeviceSearcher;
import app.mvp.DeviceSearchPresenter;
import app.mvp.DeviceSearchView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSearchPresenterImpl<T extends DeviceSearchView> extends BasePresenter<T>
        implements DeviceSearchPresenter {

    /**
     * This list is reused across messages and is cleared only when a non-empty map arrives, so an
     * empty result leaves the previous list in place.
     */
    private List<DeviceSearchInfo> searchResults = new ArrayList<>();

    /**
     * Bound to the looper of the thread that builds the presenter. It is declared before
     * searchTask because field initializers run in order, and DeviceSearcher receives this handler
     * when it is constructed.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            startSearch();
            if (msg.what == 2) {
                // A what of 2 carries a map from device name to raw NetSDK info. Its size is shown
                // as progress even when it is zero.
                deviceMap = (HashMap<String, DEVICE_NET_INFO_EX2>) msg.obj;
                mView.get().showSearchProgress(deviceMap.size());
                if (0 != deviceMap.size()) {
                    searchResults.clear();
                    DeviceSearchInfo searchInfo;
                    for (Map.Entry<String, DEVICE_NET_INFO_EX2> temp : deviceMap.entrySet()) {
                        searchInfo = new DeviceSearchInfo();
                        DEVICE_NET_INFO_EX2 info = temp.getValue();
                        String sn = StringUtility.byteArray2String(info.stuDevInfo.szSerialNo);
                        String ip = StringUtility.byteArray2String(info.stuDevInfo.szIP);
                        String model = StringUtility.byteArray2String(info.stuDevInfo.szDeviceType);
                        String detailType = StringUtility.byteArray2String(info.stuDevInfo.szDetailType);
                        searchInfo.setName(temp.getKey());
                        searchInfo.setSn(sn);
                        searchInfo.setDeviceType(model);
                        searchInfo.setDetailType(detailType);
                        // only keep a well-formed IPv4 address
                        if (!TextUtils.isEmpty(ip)) {
                            String[] array = ip.split("\\.");
                            if (array.length == 4) {
                                searchInfo.setIp(ip);
                            }
                        }
                        searchResults.add(searchInfo);
                    }
                    mView.get().showSearchResults(searchResults);
                }
            }
        }
    };
    private HashMap<String, DEVICE_NET_INFO_EX2> deviceMap;

    private DeviceSearcher searchTask = new DeviceSearcher(handler);

    public DeviceSearchPresenterImpl(T view) {
        super(view);
    }

    @Override
    public void startSearch() {
        mView.get().hideProgressDialog();
        searchTask.stopSearch();
    }

    @Override
    public void stopSearch() {
        mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        mView.get().showSearchEmpty();
        searchTask.startSearch();
    }

    @Override
    public void onDeviceFound(DeviceSearchInfo deviceSearchInfo) {
        DeviceRepository.getAddDeviceInfo().setSn(deviceSearchInfo.getSn());
        DeviceRepository.getAddDeviceInfo().setIp(deviceSearchInfo.getIp());

        // When no category resolves, the view goes back to its search-start state. Otherwise the
        // category is stored as the device type and the search view is dismissed.
        String deviceType = DeviceRepository.resolveDeviceCategory(deviceSearchInfo);
        if (TextUtils.isEmpty(deviceType)) {
            mView.get().showSearchStart();
        } else {
            DeviceRepository.getAddDeviceInfo().setDeviceType(deviceType);
            mView.get().dismissSearch();
        }


    }
}
