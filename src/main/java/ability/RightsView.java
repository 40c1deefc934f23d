package ability;

import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a rights panel. It shows a name, a count, an int state, an empty state or the
 * full query result, and it hides the panel.
 */
public interface RightsView extends IBaseView {
    void hideRights();

    void showRightsName(String rightsName);

    void showRightsCount(int rightsCount);

    void showRightsState(int rightsState);

    void showRightsEmpty();

    void showRightsDetail(OUT_QueryRights queryRights);
}
