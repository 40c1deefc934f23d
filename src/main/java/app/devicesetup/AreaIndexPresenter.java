/*
 * Reads an int extra named "AreaIndex" from the launching intent and returns it from getStatus.
 * The value defaults to 0 when the extra is absent, and a null intent keeps the previous value.
 */
package app.devicesetup;

import app.contract.PlaceholderView;
import app.contract.StatusPresenter;

import android.content.Intent;

import com.mm.android.care.common.mvp.BasePresenter;

public class AreaIndexPresenter<V extends PlaceholderView> extends BasePresenter<V> implements StatusPresenter {


    private int areaIndex;

    public AreaIndexPresenter(V view) {
        super(view);
    }

    @Override
    public int getStatus() {
        return areaIndex;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.areaIndex = intent.getIntExtra("AreaIndex", 0);
        }
    }

}
