/*
 * Adds a resume hook and state restoring from a Bundle to PlayPresenter.
 */
package play.ui;

import android.os.Bundle;

public interface PlayPresenterExt extends PlayPresenter {

    void onPresenterResume();

    void restoreState(Bundle bundle, int i, int interceptDisplayMode);
}
