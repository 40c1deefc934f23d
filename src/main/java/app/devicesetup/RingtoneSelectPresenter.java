/*
 * Edits the ring settings of one device taken from the intent. Two choices come from result
 * screens: a list of serial numbers (request 9) and a ringtone index (request 99). The view's
 * switch is on whenever either one is present. loadDevices() sends the list with addLinkage and,
 * on success, continues with applyRing() when an index is set, while selectItem() sets the ring
 * type at once. Each model call reports through a Handler created on the calling thread, which
 * closes the progress dialog and shows a toast.
 */
package app.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;

import app.contract.RingSettingPresenter;
import app.contract.PasswordCheckView;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.res.ResourceIds;

public class RingtoneSelectPresenter<T extends PasswordCheckView, F extends DeviceModel>
        extends BasePresenter<T> implements  RingSettingPresenter{


    /**
     * Assigned a DeviceAddManager in the constructor; all device writes go through it.
     */
    protected F model;



    /**
     * Ringtone index from request 99, -1 when none. uploadRings reads it to decide whether
     * applyRing follows.
     */
    private int ringIndex = -1;

    private int sourceIndex = -1;

    /**
     * Serial numbers from request 9. It starts empty and becomes null if the result has no
     * selectedRings extra, which the null checks below allow for.
     */
    private ArrayList<String> selectedRings;

    private DeviceEntity deviceEntity;

    /**
     * Used to build the confirmation dialog and to read strings.
     */
    private Context context;

    public RingtoneSelectPresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (F) new DeviceAddManager();
        selectedRings = new ArrayList<>();
    }

    @Override
    public  void loadDevices(){

        // Nothing is sent without at least one selected serial number. For example, two selected
        // with ringIndex 1 runs addLinkage and then setBellMusic with 1.
        if(selectedRings !=null && selectedRings.size()>0){
            uploadRings();
        }else {


            mView.get().showToastInfo(ResourceIds.noLinkageSelected, 0);
        }

    }


    @Override
    public void startScan(){


        // The dialog cannot be cancelled from outside. Only confirm, which calls the view's
        // start(), or cancel, which just dismisses it, closes it.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);

        builder.setCancelable(false);
        builder.setMessage(ResourceIds.linkageAlertMessage);
        builder.setPositiveButton(ResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                 mView.get().start();





            }
        }).setNegativeButton(ResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {


                dialog.dismiss();
            }
        }).show();


    }
    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // Replaces the whole previous selection, and the label shows the count, e.g. three
            // selected shows 3.
            selectedRings = (ArrayList<String>) data.getSerializableExtra("selectedRings");
            if (selectedRings != null && selectedRings.size() > 0) {

                mView.get().showName(String.valueOf(selectedRings.size()));
            } else {
                mView.get().showName(context.getString(ResourceIds.noneSelected));
            }
            if ((selectedRings != null && selectedRings.size() > 0) || ringIndex != -1) {
                mView.get().setSwitchState(true);
            } else {
                mView.get().setSwitchState(false);
            }
        }

        if(requestCode==99 && resultCode == Activity.RESULT_OK){
            // A missing extra gives -1, which shows the none-selected text. Indexes 0 to 2 get a
            // label, and any other value changes no label.
            ringIndex = data.getIntExtra("index",-1);
            if (ringIndex != -1) {
                switch (ringIndex) {
                    case 0:
                        mView.get().showMessage("Ringtone 1");
                        break;
                    case 1:
                        mView.get().showMessage("Ringtone 2");
                        break;
                    case 2:
                        mView.get().showMessage("Ringtone 3");
                        break;
                }

            } else {
                mView.get().showMessage(context.getString(ResourceIds.noneSelected));
            }
            if ((selectedRings != null && selectedRings.size() > 0) || ringIndex != -1) {
                mView.get().setSwitchState(true);
            } else {
                mView.get().setSwitchState(false);
            }
        }
    }

    @Override
    public DeviceEntity getSelectedDevice() {
        return this.deviceEntity;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public ArrayList<String> getDeviceNames(){

        return this.selectedRings;
    }

    @Override
    public void selectItem(int position) {
        mView.get().showProgressDialog(ResourceIds.loading, false);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog closes even when the view is inactive. A what of 1 with a false obj
                // shows no toast.
                mView.get().hideProgressDialog();
                if (mView.get().isViewActive()) {
                    if (msg.what != 1) {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                    } else if (((Boolean) msg.obj).booleanValue()) {
                        mView.get().showToastInfo(ResourceIds.setSuccess);
                    }
                }

            }
        };
        // position is passed straight on as the ring type index.
        model.setThirdRingType(deviceEntity.getSN(), position,myHandler);
    }

    @Override
    public void removeItem(int position){
        sourceIndex = position;
    }

    public void uploadRings() {
        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                mView.get().hideProgressDialog();

                // 20000 is success. With a ringtone chosen the flow continues in applyRing, which
                // shows its own dialog, so the success toast and start() come only after both
                // requests succeed.
                if (msg.what == 20000) {

                    if(ringIndex!=-1) {
                        applyRing();

                    }else {
                        mView.get().showToastInfo(ResourceIds.setSuccess, 20000);
                        mView.get().start();
                    }

                } else {

                    mView.get().showToastInfo(ResourceIds.setFailed, 0);
                }
            }
        };

        model.addLinkage(deviceEntity.getSN(), selectedRings, myHandler);
    }


    public void applyRing(){

        mView.get().showProgressDialog(ResourceIds.loading, false);

        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                mView.get().hideProgressDialog();

                if (msg.what == 20000) {
                    mView.get().showToastInfo(ResourceIds.setSuccess, 20000);
                    mView.get().start();


                } else {

                    mView.get().showToastInfo(ResourceIds.setFailed, 0);
                }
            }
        };


        // Sends the stored ringIndex rather than a parameter, so request 99 must have set it.
        model.setBellMusic(deviceEntity.getSN(), ringIndex, myHandler);
    }


}
