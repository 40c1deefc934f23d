/*
 * View contract that shows or hides a RingstoneConfig and marks a ringtone, named by string, as
 * selected with a visibility flag.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneView2 extends IBaseView {
    void showRingtone(RingstoneConfig ringtone);

    void hideRingtone();

    void setRingtoneSelected(String str, boolean visible);
}
