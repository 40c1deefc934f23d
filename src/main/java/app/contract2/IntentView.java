/*
 * View contract that is handed an Android Intent to act on.
 */
package app.contract2;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface IntentView extends IBaseView {
    void handleIntent(Intent intent);
}
