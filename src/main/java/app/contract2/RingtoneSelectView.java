/*
 * View contract with an empty-state callback and one that applies a string together with a
 * RingstoneConfig.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneSelectView extends IBaseView {
    void showRingtoneEmpty();

    void applyRingtone(String str, RingstoneConfig ringstoneConfig);
}
