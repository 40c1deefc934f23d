/*
 * Presenter contract with two share operations on a List of DeviceItem. One also takes a message
 * and a range String, and the other takes the list alone.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

import app.state.DeviceItem;

public interface ShareListPresenter extends IBasePresenter {

    void shareWithMessage(List<DeviceItem> deviceItems, String message, String range);

    void shareToTargets(List<DeviceItem> deviceItems);
}
