package ability;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter contract that initialises its data and applies a list of FaceDBInfo entries.
 */
public interface FaceDbPresenter extends IBasePresenter {
    void initData();

    void applyFaceDbs(List<FaceDBInfo> faceDBInfos );
}
