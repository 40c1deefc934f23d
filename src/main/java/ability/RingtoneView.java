/*
 * View contract given a loaded RingstoneConfig, a saved ring's name with a finish flag, and save
 * failures.
 */
package ability;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneView extends IBaseView {
    void onConfigLoaded(RingstoneConfig config);

    void onRingSaved(String name, boolean finish);

    void onRingSaveFailed();
}
