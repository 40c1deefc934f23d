package deviceview;

import android.util.SparseBooleanArray;
import android.widget.SeekBar;

/**
 * The door station's PIR area page (PirAreaPresenter's view): the loaded areas and sensitivity,
 * its progress dialog and toasts, the sensitivity bar's events, and closing once the area is saved.
 */
public interface PirAreaView extends SeekBar.OnSeekBarChangeListener {
    void showProgressDialog();

    void hideProgressDialog();

    void showPirArea(SparseBooleanArray areaStates, int sensitivity);

    void showToast(int resId);

    void showToast(int resId, int duration);

    void closePage();
}
