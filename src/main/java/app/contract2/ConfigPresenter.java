/*
 * Presenter contract for config items. loadConfigItem takes only the String type that
 * saveConfigItem receives as its first argument.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ConfigPresenter  extends IBasePresenter {
    void saveConfigItem(String configType, int configCode, String configAction, String configName);

    void loadConfigItem(String configType);

    void setConfigItem(int i, String configCode);
}
