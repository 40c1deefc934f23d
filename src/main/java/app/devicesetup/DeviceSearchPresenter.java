/*
 * Turns the results of a LAN device search into list entries for the view and records the device
 * the user picks. The constructor hands the handler to a DeviceSearcher, and the searcher's
 * messages arrive at that handler. For message code 2, the handler rebuilds searchResults from the
 * map in msg.obj. addSearchResult writes the chosen serial, IP and type key into the shared
 * DeviceAddManager info that later setup steps read.
 */
package app.devicesetup;

import app.contract.DeviceSearchView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索设备界面
 */
public class DeviceSearchPresenter <T extends DeviceSearchView> extends BasePresenter<T>
        implements app.contract.DeviceSearchPresenter {

    /**
     * The stopSearch method below starts this searcher, and startSearch stops it.
     */
    private DeviceSearcher searchTask;
    private List<DeviceSearchInfo> searchResults = new ArrayList<>();
    private HashMap<String,DEVICE_NET_INFO_EX2> devices;
    /**
     * Bound to the looper of the thread that constructs the presenter, so the searcher's messages
     * are handled on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its code, first hides the progress dialog and stops the
            // searcher.
            startSearch();
            if(msg.what==2){
                devices = (HashMap<String, DEVICE_NET_INFO_EX2>) msg.obj ;
                // The list is refilled from scratch, so entries from an earlier message do not
                // pile up; the count is shown even when it is zero.
                searchResults.clear();
                mView.get().showSearchCount(devices.size());
                if(devices.size()!=0){
                    for(Map.Entry<String,DEVICE_NET_INFO_EX2> item:devices.entrySet()){
                        DeviceSearchInfo search = new DeviceSearchInfo() ;
                        DEVICE_NET_INFO_EX2 net_info_ex2 = item.getValue();
                        String sn = StringUtility.byteArray2String(net_info_ex2.stuDevInfo.szSerialNo);
                        String ip = StringUtility.byteArray2String(net_info_ex2.stuDevInfo.szIP);
                        String deviceType = StringUtility.byteArray2String(net_info_ex2.stuDevInfo.szDeviceType) ;
                        String detailType = StringUtility.byteArray2String(net_info_ex2.stuDevInfo.szDetailType);
                        search.setName(item.getKey()); //todo:what`name`
                        search.setSn(sn);
                        search.setDeviceType(deviceType);
                        search.setDetailType(detailType);
                        if(!TextUtils.isEmpty(ip)&&ip.split("\\.").length==4){
                            search.setIp(ip);
                        }
                        searchResults.add(search);
                    }
                    // The view gets the list only when at least one device came back.
                    mView.get().showSearchResults(searchResults);
                }
            }
        }
    };
    public DeviceSearchPresenter(T view) {
        super(view);
        searchTask = new DeviceSearcher(handler);
    }

    @Override
    public void addSearchResult(DeviceSearchInfo deviceInfo) {
        DeviceAddManager.getDeviceAddInfo().setSn(deviceInfo.getSn());
        DeviceAddManager.getDeviceAddInfo().setIp(deviceInfo.getIp());
        // TextUtils.isEmpty treats null and "" alike, so an unknown type sends the view back to
        // the search start, while the serial and IP written above stay in place.
        String key = DeviceAddManager.getDeviceTypeKey(deviceInfo);
        if(TextUtils.isEmpty(key)){
            mView.get().showSearchStart();
        }else{
            DeviceAddManager.getDeviceAddInfo().setDeviceType(key);
            mView.get().hideSearching();
        }
    }

    @Override
    public void startSearch() {
        mView.get().hideProgressDialog();
        searchTask.stopSearch();
    }

    @Override
    public void stopSearch() {
        // Shows the loading dialog and the empty state before the searcher runs; its reply ends up
        // in the handler.
        mView.get().showProgressDialog(ResourceIds.loadingMessage,false);
        mView.get().showSearchEmpty();
        searchTask.startSearch();
    }
}
