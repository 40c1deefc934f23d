/*
 * View contract that receives a success flag and a list of device strings.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface DeviceListView2 extends IBaseView {

    void showDevices(boolean success, ArrayList<String> devices);
}
