/*
 * Pages through a door-access device's open records and hands each page to the view, and can
 * cancel a running search by its handle. The constructor builds an AccessControlModel. Each reply
 * carries a find handle that the caller passes back on the next saveSchedule call to get the
 * following page.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Message;

import ability.DeviceSchedulePresenter;
import ability.DoorbellEventView;

import app.devicecontrol.AccessControlModel;
import app.devicecontrol.DeviceControlService;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

public class BaseOpenRecordsPresenter<T extends DoorbellEventView, M extends DeviceControlService> extends BasePresenter<T> implements DeviceSchedulePresenter {

    protected M model;

    public BaseOpenRecordsPresenter(T view) {
        super(view);
        // Unchecked cast: whatever M is declared as, the object is an AccessControlModel.
        model = (M) new AccessControlModel();
    }

    @Override
    public void setScheduleTime(long fType) {
        // Ignores every message, so the view gets no feedback about the cancellation of search
        // fType.
        DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.cancelRecordSearch(fType,handler);
    }

    /**
     * A findHandle of 0 starts a new search whose page replaces the list; any other value
     * continues that search and the page is appended. Code 1 reads "openRecords" and the next
     * "findHandle" from the bundle. Any other code must carry an Integer, which goes to
     * showDoorbellIndex.
     */
    @Override
    public void saveSchedule(Device device, long findHandle, int count, int offset, int startYear, int startMonth,
                             int startDay, int endYear, int endMonth, int endDay) {
        DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        ArrayList openRecordInfos = bundle.getParcelableArrayList("openRecords");
                        long handler = bundle.getLong("findHandle");
                        // a zero handle means this is the first page of the search
                        if (findHandle == 0l) {
                            mView.get().showDoorbellEvents(openRecordInfos, handler);
                        } else {
                            mView.get().appendDoorbellEvents(openRecordInfos, handler);
                        }

                    }
                } else {
                    mView.get().showDoorbellIndex((Integer) msg.obj);
                }
            }
        };
        model.searchRecordFiles(device, handler, findHandle, count, offset, startYear, startMonth, startDay, endYear, endMonth, endDay);
    }
}
