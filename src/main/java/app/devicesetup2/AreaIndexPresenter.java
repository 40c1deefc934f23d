/*
 * Holds an area index read from the launching intent's "AreaIndex" extra and returns it through
 * the CountPresenter count getter. The index stays 0 when the intent is null or lacks that extra.
 */
package app.devicesetup2;

import app.mvp.BlankView2;
import app.mvp.CountPresenter;

import android.content.Intent;

import com.mm.android.care.common.mvp.BasePresenter;

public class AreaIndexPresenter<T extends BlankView2> extends BasePresenter<T> implements CountPresenter {

    private int areaIndex;

    public AreaIndexPresenter(T view) {
        super(view);
    }

    @Override
    public int getCountValue() {
        return areaIndex;
    }

    @Override
    public void dispatchIntentData(Intent intentData) {
        super.dispatchIntentData(intentData);
        if (intentData != null) {
            areaIndex = intentData.getIntExtra("AreaIndex", 0);
        }
    }
}
