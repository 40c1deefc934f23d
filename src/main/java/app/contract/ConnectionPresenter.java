package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter contract holding a name and password for connect, plus remove by name and an integer
 * status.
 */
public interface ConnectionPresenter extends IBasePresenter {
    void setName(String name);

    void setPassword(String password);

    void connect();

    void remove(String name);

    int getStatus();
}
