/*
 * Drives a doorbell ring settings screen: it loads the current ring setup from the device, keeps
 * the user's choices, and writes them back. Loading runs as a chain of callbacks: refreshRings
 * fetches the related ring serials, its handler calls loadSoundRings to fetch the bell music list,
 * and that handler calls checkThirdRingStatus to read the third-party ring type. Saving starts at
 * clearRings and runs through third ring index, related rings, selected rings and sound index. A
 * step is skipped when its state is empty or -1, and the chain stops at the first failure.
 * dispatchIntentData must run before any query or save, since all of them read the device serial
 * from deviceEntity.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import app.contract2.DoorbellListView;
import app.contract2.RingsPresenter;
import app.device4.AboutedRingModel;
import app.device4.DeviceInfoModel;
import app.device4.DeviceInfoRemoteModel;
import app.device4.RingModel2;
import app.device4.BellRepository;
import app.device4.ThirdRingTask;
import app.resources2.StringRes2;

public class RingSettingPresenter2<T extends DoorbellListView, F extends DeviceInfoModel, H extends RingModel2, K extends AboutedRingModel>
        extends BasePresenter<T>
        implements RingsPresenter {

    /**
     * Ring serials linked to this doorbell, as last loaded; saved through saveRelatedRingList.
     */
    private ArrayList<String> relatedRingSnList;
    /**
     * Ring serials chosen for linkage; replaced wholesale by setRingsNames and saved through
     * addLinkage.
     */
    private ArrayList<String> selectedRingSnList;
    /**
     * Bell music entries from the device; selectRings toggles their checked flags in place.
     */
    private ArrayList<RingsInfo> ringInfoList;
    private DeviceEntity deviceEntity;
    private Context context;
    private F ringModel;
    private H soundRingModel;
    private K thirdRingModel;
    /**
     * True once setRingsIndex receives anything other than -1; this is what isRingsEnabled
     * reports.
     */
    private boolean thirdRingSelected;
    private boolean ringListSelected;
    private boolean soundSelected;
    /**
     * Set by setRingsEnabled and returned only by isRingsSaved.
     */
    private boolean enabled;
    /**
     * Third ring type index; -1 means none, and the save chain then skips the third ring step.
     */
    private int thirdRingIndex;
    /**
     * Chosen bell music position; -1 means nothing to save.
     */
    private int soundIndex;

    public RingSettingPresenter2(T baseView, Context paramContext) {
        super(baseView);
        this.thirdRingSelected = false;
        this.ringListSelected = false;
        this.soundSelected = false;
        this.enabled = true;
        this.soundIndex = -1;
        this.thirdRingIndex = -1;
        this.context = paramContext;
        // The three models are built here, not passed in, so the type parameters are fixed by
        // these concrete classes.
        this.ringModel = (F) new DeviceInfoRemoteModel();
        this.soundRingModel = (H) new BellRepository();
        this.thirdRingModel = (K) new ThirdRingTask();
        this.relatedRingSnList = new ArrayList();
        this.selectedRingSnList = new ArrayList();
        this.ringInfoList = new ArrayList();
    }

    private void checkThirdRingStatus() {
        ((DoorbellListView) this.mView.get()).showProgressDialog(StringRes2.loadingMessage, false);
        // Each Handler here uses the no-argument constructor, so it binds to the calling thread's
        // Looper and these methods must be called from a thread that has one.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();

                // The third ring query reports success as 1 and passes the type as an Integer in
                // obj, unlike the 20000 success code used by the bell and linkage calls.
                if (msg.what == 1) {
                    int index = ((Integer) msg.obj).intValue();
                    RingSettingPresenter2.this.setRingsIndex(index);

                    // Any index is stored, but only 1 and 2 have a display name; for example 0
                    // updates thirdRingIndex and thirdRingSelected without changing the shown
                    // name.
                    if (index != 1 && index != 2)
                        return;
                    DoorbellListView listView = (DoorbellListView) RingSettingPresenter2.this.mView.get();
                    int sub;

                    if (index == 1) {
                        sub = StringRes2.ringTypeOneName;
                    } else {
                        sub = StringRes2.ringTypeTwoName;
                    }
                    listView.showDoorbellName(RingSettingPresenter2.this.context.getString(sub));
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.loadFailed, 0);
                }
            }
        };
        // Last link of the load chain; its handler hides the dialog shown above.
        this.thirdRingModel.queryThirdRingType(this.deviceEntity.getSN(), handler);
    }

    // Each save step hands over to the next one once it succeeds
    private void saveAllRings() {
        // Each branch starts the chain at a later step, so a step is never run twice. Example:
        // thirdRingIndex -1, related empty, selected ["A"], soundIndex 3 runs addLinkage, then
        // saveSoundRing, then setBellMusic(3).
        if (this.thirdRingIndex != -1) {
            LogHelper.d("blue", "save third bell index = " + this.thirdRingIndex, null);
            saveThirdRingIndex(this.thirdRingIndex);
        } else if (relatedRingSnList.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);

            for (String sn : relatedRingSnList) {
                LogHelper.d("blue", "save abouted ringlist = " + sn, null);
            }

            saveRelatedRingList(relatedRingSnList);
        } else if (selectedRingSnList.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);

            for (String sn : selectedRingSnList) {
                LogHelper.d("blue", "save selected ringlist = " + sn, null);
            }

            saveSelectedRingList(selectedRingSnList);
        } else if (this.soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + this.soundIndex, null);
            saveSoundIndex(this.soundIndex);
        } else {
            ((DoorbellListView) this.mView.get()).hideProgressDialog();
            ((DoorbellListView) this.mView.get()).showToastInfo(StringRes2.saveSuccess, 20000);
            ((DoorbellListView) this.mView.get()).onSaveSuccess();
        }
    }

    /**
     * Runs after the third ring index is saved, and checks the remaining steps in the same order
     * as saveAllRings.
     */
    private void saveRelatedAndSelectedRings() {
        if (relatedRingSnList.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);

            for (String sn : relatedRingSnList) {
                LogHelper.d("blue", "save abouted ringlist = " + sn, null);
            }

            saveRelatedRingList(relatedRingSnList);
        } else if (selectedRingSnList.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);

            for (String sn : selectedRingSnList) {
                LogHelper.d("blue", "save selected ringlist = " + sn, null);
            }

            saveSelectedRingList(selectedRingSnList);
        } else if (this.soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + this.soundIndex, null);
            saveSoundIndex(this.soundIndex);
        } else {
            ((DoorbellListView) this.mView.get()).hideProgressDialog();
            ((DoorbellListView) this.mView.get()).showToastInfo(StringRes2.saveSuccess, 20000);
            ((DoorbellListView) this.mView.get()).onSaveSuccess();
        }
    }

    /**
     * Runs after the related list is saved; only the selected list and the sound remain.
     */
    private void saveSelectedRingsAndSound() {
        if (selectedRingSnList.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);

            for (String sn : selectedRingSnList) {
                LogHelper.d("blue", "save selected ringlist = " + sn, null);
            }

            saveSelectedRingList(selectedRingSnList);
        } else if (this.soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + this.soundIndex, null);
            saveSoundIndex(this.soundIndex);
        } else {
            ((DoorbellListView) this.mView.get()).hideProgressDialog();
            ((DoorbellListView) this.mView.get()).showToastInfo(StringRes2.saveSuccess, 20000);
            ((DoorbellListView) this.mView.get()).onSaveSuccess();
        }
    }

    /**
     * Final link, so the success path here ends the save flow directly.
     */
    private void saveSoundRing() {
        if (this.soundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + this.soundIndex, null);
            saveSoundIndex(this.soundIndex);
        } else {
            ((DoorbellListView) this.mView.get()).hideProgressDialog();
            ((DoorbellListView) this.mView.get()).showToastInfo(StringRes2.saveSuccess, 20000);
            ((DoorbellListView) this.mView.get()).onSaveSuccess();
        }
    }

    public void loadSoundRings() {
        ((DoorbellListView) this.mView.get()).showProgressDialog(StringRes2.loadingMessage, false);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                // Called before the result is checked, so the third ring query runs on both
                // success and failure, and it shows its own progress dialog.
                RingSettingPresenter2.this.checkThirdRingStatus();

                if (msg.what == 20000) {
                    // Replaces the list object, so checked flags set earlier by selectRings on the
                    // old entries no longer apply.
                    RingSettingPresenter2.this.ringInfoList = (ArrayList<RingsInfo>) msg.obj;
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get())
                            .showRingsList(RingSettingPresenter2.this.ringInfoList);
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.loadFailed, 0);
                }
            }
        };
        this.soundRingModel.queryBellMusic(this.deviceEntity.getSN(), handler);
    }

    @Override
    public boolean isRingsEnabled() {
        // Reports the third ring selection flag, not the enabled flag written by setRingsEnabled.
        return this.thirdRingSelected;
    }

    @Override
    public void setRingsEnabled(boolean paramBoolean) {
        this.enabled = paramBoolean;
    }

    @Override
    public void setRingsIndex(int index) {
        // Sets the selection flag before storing the index; -1 clears both.
        setThirdRingSelected(index != -1);
        this.thirdRingIndex = index;
    }

    @Override
    public boolean hasRings() {
        // Reflects whether the selected list was non-empty when it was last loaded or set.
        return this.ringListSelected;
    }

    @Override
    public DeviceEntity getDoorbellEntity() {
        return this.deviceEntity;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // A null intent leaves deviceEntity as it was, and the queries below need it set.
        if (intent != null)
            this.deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
    }

    @Override
    public ArrayList<RingsInfo> getRingsList() {
        // Returns the live list, so changes made by the caller are seen by selectRings.
        return this.ringInfoList;
    }

    @Override
    public void refreshRings() {
        ((DoorbellListView) this.mView.get()).showProgressDialog(StringRes2.loadingMessage, false);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                // The load chain continues to the bell music list whether or not this query
                // succeeded.
                RingSettingPresenter2.this.loadSoundRings();

                if (msg.what == 20000) {
                    // Both fields end up pointing at the same list object until setRingsNames
                    // replaces the selected one.
                    RingSettingPresenter2.this.relatedRingSnList = (ArrayList<String>) msg.obj;
                    RingSettingPresenter2.this.selectedRingSnList = (ArrayList<String>) msg.obj;
                    boolean bol;
                    if (RingSettingPresenter2.this.selectedRingSnList.size() > 0) {
                        bol = true;
                    } else {
                        bol = false;
                    }
                    // An empty result clears the flag that hasRings returns.
                    RingSettingPresenter2.this.setRingListSelected(bol);
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get())
                            .showRingsNames(RingSettingPresenter2.this.selectedRingSnList);
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.loadFailed, 0);
                }
            }
        };
        // Unlike the other calls, this query also sends the device type along with the serial.
        this.ringModel.queryRelatedRings(this.deviceEntity.getDeviceType(), this.deviceEntity.getSN(), handler);
    }

    public void saveSelectedRingList(List<String> list) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 20000) {
                    // After a linkage save, only the sound index can still be pending.
                    RingSettingPresenter2.this.saveSoundRing();
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.saveFailed, 0);
                }
            }
        };
        this.thirdRingModel.addLinkage(this.deviceEntity.getSN(), list, handler);
    }

    public void setRingListSelected(boolean paramBoolean) {
        this.ringListSelected = paramBoolean;
    }

    public void saveThirdRingIndex(int index) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // If the view is gone, the result is dropped and the rest of the save chain does
                // not run.
                if (!((DoorbellListView) RingSettingPresenter2.this.mView.get()).isViewActive())
                    return;

                if (msg.what != 1) {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get())
                            .showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                } else if (((Boolean) msg.obj).booleanValue()) {
                    RingSettingPresenter2.this.saveRelatedAndSelectedRings();
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.saveFailed, 0);
                }
            }
        };
        this.thirdRingModel.notifyThirdRingType(this.deviceEntity.getSN(), index, handler);
    }

    public void setSoundSelected(boolean paramBoolean) {
        this.soundSelected = paramBoolean;
    }

    public void setThirdRingSelected(boolean paramBoolean) {
        this.thirdRingSelected = paramBoolean;
    }

    @Override
    public int getRingsCount() {
        // Returns the stored third ring index, which is -1 when none is chosen, not a count.
        return this.thirdRingIndex;
    }

    @Override
    public boolean isRingsSaved() {
        return this.enabled;
    }

    @Override
    public void setRingsNames(ArrayList<String> ringsName) {
        // The flag is set from the new list's size; an empty list clears it.
        setRingListSelected(ringsName.size() > 0);
        this.selectedRingSnList = ringsName;
    }

    @Override
    public void selectRings(int index) {
        // Example: index 2 with four entries checks entry 2 and unchecks 0, 1 and 3; -1 or an
        // index past the end unchecks all of them and only records the index.
        setSoundSelected(index != -1);
        this.soundIndex = index;
        int i = 0;

        while (true) {
            if (i >= ringInfoList.size()) {
                return;
            }

            if (i == index) {
                ringInfoList.get(i).setChecked(true);
            } else {
                ringInfoList.get(i).setChecked(false);
            }

            ++i;
        }
    }

    @Override
    public ArrayList<String> getRingsNames() {
        // Returns the live list; when it was last set by refreshRings, it is also the related
        // list.
        return this.selectedRingSnList;
    }

    public void saveRelatedRingList(List<String> list) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 20000) {
                    // The related list is saved first; the selected list and sound follow only if
                    // this succeeds.
                    RingSettingPresenter2.this.saveSelectedRingsAndSound();
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.saveFailed, 0);
                }
            }
        };
        this.ringModel.saveRelatedRings(this.deviceEntity.getSN(), list, handler);
    }

    public void saveSoundIndex(int index) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Last step of every save path that reaches it, so success here finishes the flow.
                if (msg.what == 20000) {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.saveSuccess, 20000);
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).onSaveSuccess();
                } else {
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).hideProgressDialog();
                    ((DoorbellListView) RingSettingPresenter2.this.mView.get()).showToastInfo(StringRes2.saveFailed, 0);
                }
            }
        };
        // The index is a position in ringInfoList as loaded by loadSoundRings.
        this.soundRingModel.setBellMusic(this.deviceEntity.getSN(), index, handler);
    }

    @Override
    public void clearRings() {
        ((DoorbellListView) this.mView.get()).showProgressDialog(StringRes2.loadingMessage, false);
        // The dialog stays up through the whole save chain and is hidden only at its end or on the
        // first failure.
        saveAllRings();
    }
}
