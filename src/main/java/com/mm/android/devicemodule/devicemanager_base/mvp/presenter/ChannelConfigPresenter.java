/*
 * Reads and changes the visibility flag of one device channel through ChannelConfigModel and shows
 * the result on a VisibilityView. dispatchIntentData takes the device serial and channel number
 * from the launching intent and starts the first query. Both fields must therefore be set before
 * queryConfig or setVisibility runs. Each request keeps its handler in a field, and a new request
 * cancels the previous handler so that only the latest reply updates the view.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract2.VisibilityPresenter;
import app.contract2.VisibilityView;
import app.device4.ChannelConfigModel;
import app.device4.ChannelConfigModelImpl;
import app.resources2.StringRes2;

public class ChannelConfigPresenter<T extends VisibilityView, F extends ChannelConfigModel> extends BasePresenter<T> implements VisibilityPresenter {

    private Context context;
    protected F model;

    private String deviceSN;
    private String channelNum;
    private LCBusinessHandler queryHandler;
    private LCBusinessHandler updateHandler;

    public ChannelConfigPresenter(T view, Context context) {
        super(view);
        // The model is always a ChannelConfigModelImpl; the cast to F is unchecked.
        model = (F) new ChannelConfigModelImpl();
        this.context = context;
    }

    public void queryConfig() {
        mView.get().showProgressDialog(StringRes2.loading, false);

        // Cancelling the previous handler and clearing its queued messages keeps a stale reply
        // from an earlier query from reaching the view after a newer query starts.
        if (queryHandler != null) {
            queryHandler.cancle();
            queryHandler.removeCallbacksAndMessages(null);
            queryHandler = null;
        }

        queryHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden before the active check, so it closes even when the result
                // itself is ignored.
                mView.get().hideProgressDialog();
                if (!mView.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    // On success obj is unboxed to a boolean; a null or non-Boolean obj would
                    // throw here.
                    boolean isVisibility = (boolean) msg.obj;
                    mView.get().showVisibility(isVisibility);
                } else {
                    mView.get().showToastInfo(StringRes2.queryFailed, Toast.LENGTH_SHORT);
                }


            }
        };

        model.queryChannelVisibility(deviceSN, channelNum, queryHandler);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Missing extras leave the fields null, and the query still runs with those nulls.
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getStringExtra("channelNum");
            queryConfig();
        }

    }

    @Override
    public void setVisibility(final boolean visibility) {
        mView.get().showProgressDialog(StringRes2.loading, false);

        // Only cancel is called here, so the previous update's handler is dropped before the new
        // request is sent.
        if (updateHandler != null) {
            updateHandler.cancle();
            updateHandler = null;
        }

        updateHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (!mView.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    boolean state = (boolean) msg.obj;
                    // A success reply with state false is handled like a failure. On failure the
                    // switch is reset to the opposite of the requested value.
                    if (state) {
                        mView.get().showVisibility(visibility);
                    } else {
                        mView.get().showVisibility(!visibility);
                        mView.get().showToastInfo(StringRes2.setFailed);
                    }
                } else {
                    mView.get().showVisibility(!visibility);
                    mView.get().showToastInfo(StringRes2.setFailed);
                }
            }
        };

        model.setChannelVisibility(deviceSN, channelNum, visibility, updateHandler);
    }
}
