/*
 * View contract for record settings: tips, modes, saved and default states, enabled and auto
 * flags, and hiding the loading state.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RecordSettingsView extends IBaseView {
    void showRecordTip(String tip);
    void showRecordMode(boolean param1, String param2);
    void showRecordSaved();
    void setRecordEnabledView(boolean param1);
    void showRecordDefault();
    void hideRecordLoading();
    void setRecordAuto(boolean param1);
}
