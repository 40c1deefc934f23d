/*
 * Presenter contract that submits one report, passed as a string.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ReportPresenter extends IBasePresenter {
    void submitReport(String report);
}
