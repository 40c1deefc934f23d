/*
 * Presenter contract with one save call that takes an integer type and five strings.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ChannelEditPresenter extends IBasePresenter {
    void saveChannel(int type, String first, String second, String third, String fourth, String fifth);
}
