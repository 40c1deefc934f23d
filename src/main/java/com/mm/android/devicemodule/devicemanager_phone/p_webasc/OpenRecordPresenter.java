/*
 * Connects the open-record view to OpenRecordModel: saveSchedule starts a record search and
 * setScheduleTime cancels one by its find handle. Results come back through a ResultHandler, which
 * hides the progress dialog and then replaces the list, appends a page, reports an empty result or
 * reports an index.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import ability.DeviceSchedulePresenter;
import ability.DoorbellEventView;

import app.device5.AccessRecord;
import app.devicecontrol.DeviceControlService;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

public class OpenRecordPresenter<T extends DoorbellEventView, M extends DeviceControlService> extends BasePresenter<T> implements DeviceSchedulePresenter {

    protected M model;

    public OpenRecordPresenter(T v) {
        super(v);
        // Always creates an OpenRecordModel and casts it to M, so M must be a type that
        // OpenRecordModel satisfies.
        model = (M) new OpenRecordModel();
    }


    @Override
    public void setScheduleTime(long findHandle) {
        // Cancelling needs no result, so this handler ignores every message.
        DHBaseHandler dhHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.cancelRecordSearch(findHandle, dhHandler);
    }

    @Override
    public void saveSchedule(Device device, long findHandle, int mEXBeginYear, int mEXBeginMonth, int mEXBeginDay, int mEXEndYear, int mEXEndMonth, int mEXEndDay, int type, int handle) {
        // A new handler is made for each search; its no-argument constructor binds it to the
        // calling thread's Looper, so saveSchedule must be called from a thread that has one, such
        // as the main thread.
        Handler resultHandler = new ResultHandler();
        model.searchRecordFiles(device, resultHandler, findHandle, mEXBeginYear, mEXBeginMonth, mEXBeginDay, mEXEndYear, mEXEndMonth, mEXEndDay, type, handle);
    }

    class ResultHandler extends Handler {
        ResultHandler() {
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden for every message, whatever the outcome.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    Bundle b = msg.getData();
                    if (b != null) {
                        ArrayList<AccessRecord> infos = b.getParcelableArrayList("openRecords");
                        long handle = b.getLong("findHandle");
                        // Handle 0 marks the first page and replaces the list; any other handle
                        // appends, so handle 1 adds the second page below the first.
                        if (handle == 0) {
                            mView.get().showDoorbellEvents(infos, handle);
                        } else {
                            mView.get().appendDoorbellEvents(infos, handle);
                        }
                    }
                    break;
                case 10002:
                    mView.get().showDoorbellEmpty();
                    break;

                default:
                    // Any other message code reports its Integer obj as the index, or -1 when obj
                    // is not an Integer.
                    if (msg.obj instanceof Integer) {
                        mView.get().showDoorbellIndex((Integer) msg.obj);
                    } else {
                        mView.get().showDoorbellIndex(-1);
                    }
            }
        }
    }
}
