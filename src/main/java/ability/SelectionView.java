/*
 * View contract that shows channel names as an ArrayList after a boolean.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface SelectionView extends IBaseView {
    void showSelection(boolean b, ArrayList<String> channelNames);
}
