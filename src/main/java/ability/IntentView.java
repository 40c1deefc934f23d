package ability;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract that passes an incoming Intent to the screen to handle.
 */
public interface IntentView extends IBaseView {
	void handleIntent(Intent intent);
}
