/*
 * Declares a presenter that sets a volume as an int and reads it back.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface VolumePresenter extends IBasePresenter {

    void setVolume(int volume);

    int getVolume();
}
