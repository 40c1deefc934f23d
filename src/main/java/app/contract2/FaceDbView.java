/*
 * View contract that receives an ArrayList of FaceDBInfo records together with a boolean clear
 * flag.
 */
package app.contract2;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface FaceDbView extends IBaseView {
    void showFaceDb(ArrayList<FaceDBInfo> list, boolean clear);
}
