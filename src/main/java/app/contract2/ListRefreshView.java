/*
 * View contract for a possibly filtered list of AlarmItem3 entries. It also covers the no-device
 * state, footer visibility, enabled and loading states, a search hint and a tip.
 */
package app.contract2;

import app.device2.AlarmItem3;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ListRefreshView extends IBaseView {
    void showNoDevice();

    void showDeviceList(List<AlarmItem3> list, boolean filtered);

    void hideEmpty();

    void setStates(boolean enabled, boolean loading);

    void setFooterVisible(boolean visible);

    void showSearchHint(String hint);

    void showTip(String tip);
}
