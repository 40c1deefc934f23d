/*
 * View contract that shows DeviceItem lists, an index or an empty state, and reports an int count
 * back to its caller.
 */
package ability;

import app.state.DeviceItem;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface FaceListView extends IBaseView {
    void showFaces(List<DeviceItem> faces);
    void showFaceIndex(int index);
    int getFaceCount();
    void showFaceEmpty();
}
