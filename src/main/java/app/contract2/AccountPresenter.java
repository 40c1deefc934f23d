/*
 * Presenter contract for accounts keyed by a username String. It adds, updates, flags and removes
 * accounts, and returns all the names as an ArrayList.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface AccountPresenter extends IBasePresenter {
    void addAccount(String username, String password, int permission);

    void setAccountCredentials(String username, String password);

    void setAccountFlag(String username, boolean status);

    void removeAccount(String username);

    ArrayList<String> getAccountNames();
}
