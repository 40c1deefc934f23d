/*
 * Presenter contract for connecting to an IP and port, disconnecting and checking the link,
 * applying a setting, saving a host name and deleting an item.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface NetworkPresenter extends IBasePresenter {

    void disconnect();

    void applySetting(boolean len,String bth);

    void connect(Context context, String IP, String port);

    boolean isConnected();

    void saveName(String hostName,Context content);

    void deleteItem(String pwdEntity);

}
