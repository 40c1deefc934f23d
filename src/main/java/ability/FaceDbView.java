package ability;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

/**
 * View contract with one call that shows an ArrayList of FaceDBInfo entries plus a boolean flag.
 */
public interface FaceDbView extends IBaseView {
    void showFaceDbs(ArrayList<FaceDBInfo> all, boolean value);
}
