package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter contract that takes title, description and name strings, offers refresh, and returns
 * an int from getCount.
 */
public interface SettingsPresenter2 extends IBasePresenter {

    void setTitle(String sttr);

    void setDescription(String description);

    void refresh();

    void setName(String name);

    int getCount();
}
