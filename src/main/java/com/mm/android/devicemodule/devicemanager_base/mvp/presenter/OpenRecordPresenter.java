/*
 * Searches and cancels door-open record queries on a device through a DeviceControlService model
 * and forwards the found records to a DoorbellEventView. saveSchedule starts a search whose
 * results arrive as messages on RecordQueryHandler. That handler picks between a fresh list,
 * appended records, an empty state and an index report. setScheduleTime cancels a search and
 * ignores any reply.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import ability.DeviceSchedulePresenter;
import ability.DoorbellEventView;

import app.devicecontrol.AccessControlModel2;
import app.devicecontrol.DeviceControlService;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

public class OpenRecordPresenter<T extends DoorbellEventView,M extends DeviceControlService> extends BasePresenter<T> implements DeviceSchedulePresenter {


    protected M model;

    public OpenRecordPresenter(T view) {
        super(view);
        // The cast to M is unchecked, so the model is always an AccessControlModel2 whatever M is
        // declared as.
        model=(M)new AccessControlModel2();

    }

    @Override
    public void setScheduleTime(long startTime) {

        // handleBusiness is empty, so any reply to the cancel request is dropped.
        DHBaseHandler handler= new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.cancelRecordSearch(startTime,handler);


    }





    @Override
    public void saveSchedule(Device curDevice,long startTime,int utc,int recodType,int startYear,int startMonth,int startDay,int endYear,int endMonth, int endDay) {
        // Each search gets a new handler. Its no-argument Handler constructor binds to the calling
        // thread's Looper, so saveSchedule must run on a thread that has one.
        RecordQueryHandler recordQueryHandler=new RecordQueryHandler();
        model.searchRecordFiles(curDevice,recordQueryHandler,startTime,utc,recodType,startYear,startMonth,startDay,endYear,endMonth,endDay);

    }

    class RecordQueryHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);
            // The progress dialog is hidden before the switch, so every message ends it.
            mView.get().hideProgressDialog();
            // Message 1 carries records in the bundle under "openRecords" with the search handle
            // under "findHandle". Message 10002 shows the empty state, and any other value passes
            // arg1 to showDoorbellIndex.
            switch (msg.what) {
                case 1:

                    Bundle bundle = msg.getData();
                    if(bundle!=null){
                        ArrayList openRecords = bundle.getParcelableArrayList("openRecords");
                        long findHandle = bundle.getLong("findHandle");
                        // a zero handle means a fresh result list, otherwise the records are appended
                        if(findHandle==0){
                            mView.get().showDoorbellEvents(openRecords,findHandle);
                        }else {
                            mView.get().appendDoorbellEvents(openRecords,findHandle);
                        }
                    }
                    break;
                case 10002:
                    mView.get().showDoorbellEmpty();
                    break;
                default:
                    mView.get().showDoorbellIndex(msg.arg1);
                    break;
            }
        }

    }
}
