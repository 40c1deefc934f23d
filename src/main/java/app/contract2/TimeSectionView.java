/*
 * View contract for a time-section screen: loading, content, error, none, hint and saved states, a
 * repeat mode and a selected index, title, name, time and date texts, and the section itself.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface TimeSectionView extends IBaseView {

    void dismiss();

    void setRepeatMode(int mode);

    void setTitle(String title);

    void showLoading();

    void showContent();

    void showError(String message);

    void showName(String name);

    void setEnabled(boolean enabled);

    void setSwitchChecked(boolean checked);

    void showTimeText(String text);

    void setSelectedIndex(int index);

    void clearList();

    void showDate(String date);

    void showSection(TimeSectionWithoutChannelIdInfo section);

    void onLoadFailed();

    void showNone();

    void showHint();

    void showSaved();
}
