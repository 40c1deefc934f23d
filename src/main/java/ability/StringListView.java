/*
 * View contract that shows a list of Strings and nothing else.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface StringListView extends IBaseView {
    void showStrings(List<String> strings);
}
