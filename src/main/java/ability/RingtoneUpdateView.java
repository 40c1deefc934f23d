/*
 * View contract that can show an exit dialog and is given a saved recording's ringtone with its
 * RingstoneConfig.
 */
package ability;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneUpdateView extends IBaseView {
    void showExitDialog();

    void onRecordSaved(String ringtone, RingstoneConfig ringstoneConfig);
}
