/*
 * Presenter contract for a settings screen: a set of boolean setters, start, stop, pause and
 * resume calls, load, refresh, retry and cancel actions, and a business handler to attach.
 */
package app.contract2;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SettingsPresenter extends IBasePresenter {
    void setAutoPlay(boolean autoPlay);

    void refresh();

    void start();

    void setMuted(boolean muted);

    void setLocked(boolean locked);

    void setEnabledFlag(boolean enabled);

    void setSelected(boolean selected);

    void onBack();

    void setChecked(boolean checked);

    void setHandler(LCBusinessHandler handler);

    void load();

    void setFlag(boolean flag);

    void stop();

    void pause();

    void resume();

    void retry();

    void select();

    void setEditable(boolean editable);

    void clear();

    void cancel();
}
