/*
 * Presenter contract that initialises its data and loads a supplied list of FaceDBInfo records.
 */
package app.contract2;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface FaceDbPresenter extends IBasePresenter {
    void loadFaceDb(List<FaceDBInfo> list);

    void initData();
}
