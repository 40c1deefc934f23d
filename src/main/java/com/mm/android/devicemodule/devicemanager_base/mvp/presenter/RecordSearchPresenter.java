/*
 * Presenter for door access open records, which delegates each query to a DoorAccessModelImpl. The
 * model's handler messages become view updates: a first page, appended pages, an empty result or a
 * record index.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

import contract.RecordPresenter;
import app.contract2.RecordView2;
import app.device4.DoorAccessModel;
import app.device4.DoorAccessModelImpl;

public class RecordSearchPresenter<T extends RecordView2, M extends DoorAccessModel> extends BasePresenter<T> implements RecordPresenter {

    protected M model;

    public RecordSearchPresenter(T baseView) {
        super(baseView);
        // Unchecked cast: M has to be a type that DoorAccessModelImpl implements, or later use of
        // model fails.
        this.model = (M) new DoorAccessModelImpl();
    }

    @Override
    public void setTimeOffset(long timeOffset) {
        // The handler ignores every message, so the outcome of setTimeOffset never reaches the
        // view.
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.setTimeOffset(timeOffset, handler);
    }

    @Override
    public void setDeviceSchedule(Device device, long idx, int year1, int mon1, int day1, int hour1, int year2, int mon2, int day2, int hour2) {
        // A new handler for each query, created with Handler's no-argument constructor, so it uses
        // the calling thread's looper and that thread must have one.
        RecordSearchPresenter<T, M>.RecordHandler cameraDataHandler = new RecordHandler();
        model.queryOpenRecords(device, cameraDataHandler, idx, year1, mon1, day1, hour1, year2, mon2, day2, hour2);
    }

    class RecordHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden first, for every message type.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    if (data != null) {
                        // Records are read from the openRecords key and the paging handle from
                        // findHandle.
                        ArrayList devRecords = data.getParcelableArrayList("openRecords");
                        long findHandle = data.getLong("findHandle");
                        // A zero handle marks the first page of results
                        if (findHandle == 0) {
                            mView.get().showRecords(devRecords, findHandle);
                        } else {
                            mView.get().appendRecords(devRecords, findHandle);
                        }
                    }
                    break;
                // This what value from the model shows the empty state.
                case 10002:
                    mView.get().showRecordEmpty();
                    break;
                default:
                    // Any other what value sends arg1 to setRecordIndex.
                    mView.get().setRecordIndex(msg.arg1);
                    break;
            }
        }
    }
}
