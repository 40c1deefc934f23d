/*
 * View contract with a single call that lets a presenter close its screen.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ClosableView extends IBaseView {
	void closeView();
}
