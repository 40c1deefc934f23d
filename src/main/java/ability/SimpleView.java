/*
 * View contract with one parameterless success callback and one parameterless failure callback.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SimpleView extends IBaseView {
    void onSuccess();

    void onFailed();
}
