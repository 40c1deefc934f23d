/*
 * Drives a ring settings screen for one device. Two selections arrive from other screens through
 * onActivityResult: a list of ring names (request 9) and a single ring index (request 99). The
 * view is enabled when either one is set. onStart uploads the list with pushConfig and, on
 * success, chains uploadRingIndex to send the index, so the success tip and refresh come only
 * after the last request. setResult sends a status request of the given type, and onStop asks for
 * confirmation before refreshing the view. device must come from the intent before any request is
 * made.
 */
package app.devicesetup2;

import app.mvp.DeviceInfoView;
import app.mvp.IntentPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceOperator;
import app.session.DeviceRepository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;

public class RingtoneSettingsPresenter<T extends DeviceInfoView, F extends DeviceOperator> extends BasePresenter<T> implements IntentPresenter {

    protected F model;
    private Context context;
    private DeviceEntity device;
    private ArrayList<String> selectedRings;
    /**
     * -1 means no ring index has been chosen; 0 to 2 name the three ringtones.
     */
    private int ringIndex = -1;

    private int selectedPosition = -1;

    public RingtoneSettingsPresenter(T view, Context context) {
        super(view);
        this.context=context;


        model=(F) new DeviceRepository();

        selectedRings = new ArrayList<>();
    }

    @Override
    public void onStart() {
        // Sending starts only from the ring list: with none selected a tip is shown, and a chosen
        // index alone is not sent.
        if (selectedRings != null && selectedRings.size() > 0) {
            uploadRings();
        } else {
            mView.get().showToastInfo(StringResourceIds.noRingSelectedTip,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(null!=intent){
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public void setResult(int type) {
        mView.get().showProgressDialog(StringResourceIds.loadingText,false);
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The dialog is closed before the activity check, so it never stays open for an
                // inactive view.
                mView.get().hideProgressDialog();
                if(!mView.get().isViewActive()){
                    return;
                }
                // A what of 1 carries a Boolean in obj, and only true shows a success tip; any
                // other what maps the error code in arg1 to a tip.
                if (msg.what == 1) {
                    boolean on_off = (Boolean) msg.obj;
                    if(on_off){
                        mView.get().showToastInfo(StringResourceIds.operationSuccessTip);
                    }
                }else{
                    int errorCode = msg.arg1;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(errorCode));
                }
            }
        };
        model.requestStatus(device.getSN(), type,handler);
    }


    @Override
    public void onStop() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(StringResourceIds.confirmDialogMessage);
        builder.setPositiveButton(StringResourceIds.confirmButtonText, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Only the positive button refreshes the view; the negative one just dismisses the
                // dialog.
                mView.get().refresh();
            }
        }).setNegativeButton(StringResourceIds.cancelButtonText, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // The new list replaces the old one and may be null, which the size checks below treat
            // like an empty list.
            ArrayList<String> parcelableExtra = (ArrayList<String>) data.getSerializableExtra("selectedRings");
            selectedRings = parcelableExtra;
            if (selectedRings != null && selectedRings.size() > 0) {
                // The view shows the number of selected rings, for example "3" for three names.
                mView.get().showName(String.valueOf(selectedRings.size()));
            } else {
                mView.get().showName(context.getString(StringResourceIds.notSelectedText));
                }
            if (selectedRings != null && selectedRings.size() > 0 || ringIndex != -1) {
                mView.get().setEnabled(true);
            } else {
                mView.get().setEnabled(false);
            }
        }
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            ringIndex = data.getIntExtra("index", -1);
            // Indices other than -1 to 2 leave the shown address unchanged.
            switch (ringIndex) {
                case -1:
                    mView.get().showAddress(context.getString(StringResourceIds.notSelectedText));
                    break;
                case 0:
                    mView.get().showAddress("Ringtone 1");
                    break;
                case 1:
                    mView.get().showAddress("Ringtone 2");
                    break;
                case 2:
                    mView.get().showAddress("Ringtone 3");
                    break;
            }
            // Same enable rule as above. Example: an empty ring list with index 1 shows "Ringtone
            // 2" and still enables the view.
            if (selectedRings != null && selectedRings.size() > 0 || ringIndex != -1) {
                mView.get().setEnabled(true);
            } else {
                mView.get().setEnabled(false);
            }
        }
    }

    @Override
    public ArrayList<String> getNames() {
        return selectedRings;
    }
    public void uploadRings() {
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                // On success the index, if one is set, is sent next, and the success tip and
                // refresh wait for that second request.
                if (msg.what == 20000) {
                    if (ringIndex != -1) {
                        uploadRingIndex();
                    } else {
                        mView.get().showToastInfo(StringResourceIds.operationSuccessTip,20000);
                        mView.get().refresh();
                    }
                } else {
                    // A failed list upload stops the chain, so the index is not sent.
                    mView.get().showToastInfo(StringResourceIds.operationFailedTip,Toast.LENGTH_SHORT);
                }
            }
        };
        model.pushConfig(device.getSN(), selectedRings,handler);
    }
    public void uploadRingIndex() {
        // The dialog is shown again because the list upload's handler has already closed it.
        mView.get().showProgressDialog(StringResourceIds.loadingText,false);
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();

                if (msg.what == 20000) {
                    mView.get().showToastInfo(StringResourceIds.operationSuccessTip,20000);
                    mView.get().refresh();
                } else {
                    mView.get().showToastInfo(StringResourceIds.operationFailedTip,Toast.LENGTH_SHORT);
                }
            }
        };
        // The chosen ring index goes out through the model's queryWifiList call together with the
        // device serial.
        model.queryWifiList(device.getSN(), ringIndex,handler);
    }

    @Override
    public void selectIndex(int position) {
        selectedPosition = position;
    }

}
