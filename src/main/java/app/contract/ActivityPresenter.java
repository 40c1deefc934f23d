/*
 * Declares a presenter that an activity drives through its start, resume, pause and stop
 * callbacks, saved-state restore, activity results, a switch flag and a title.
 */
package app.contract;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ActivityPresenter extends IBasePresenter {

    void setSwitch(boolean isSwitch);

    void restoreState(Bundle savedInstanceState);

    void onStart();

    void onResume2();

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    String getTitle();
}
