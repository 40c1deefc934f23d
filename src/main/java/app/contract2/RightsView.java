/*
 * View contract that shows or hides rights and receives an OUT_QueryRights result. It also takes
 * integer type and level values and an error message.
 */
package app.contract2;

import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RightsView extends IBaseView {
    void showRights();

    void hideRights();

    void showRightsResult(OUT_QueryRights rights);

    void setRightsType(int type);

    void setRightsLevel(int level);

    void showRightsError(String msg);
}
