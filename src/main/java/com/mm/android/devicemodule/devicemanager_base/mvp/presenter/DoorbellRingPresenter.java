/*
 * Loads and saves a doorbell's ring configuration through three models, starting each request from
 * the previous one's handler. Loading runs refreshRecords, then loadRingList, then queryRingIndex,
 * which fill the linked ring lists, the available rings and the linked bell index. Each later
 * loading step starts whether or not the earlier one succeeded. Saving, started by loadRecords,
 * walks a fixed sequence of stages and skips those with nothing pending; each stage's success
 * handler moves on to the remaining stages, and any failure hides the dialog and stops the chain.
 * The interface getters return these fields under the interface's method names.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ability.DoorbellRecordsPresenter;
import ability.RingsView;

import app.devicecontrol.BellRingGateway;
import app.devicecontrol.ChimeLinkageLoader;
import app.devicecontrol.DoorbellLinkManager;
import app.devicecontrol.LinkageOperator;
import app.devicecontrol.RemoteDeviceTask;
import app.devicecontrol.RingSettingsApi;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DoorbellRingPresenter<T extends RingsView, F extends RemoteDeviceTask, H extends RingSettingsApi, K extends LinkageOperator> extends BasePresenter<T> implements DoorbellRecordsPresenter {
    private DeviceEntity deviceEntity;
    private Context context;
    private F deviceModel;
    private H bellModel;
    private K ringModel;
    /**
     * Rings shown by the view; deleteRecord changes their checked flags in place.
     */
    private ArrayList<RingsInfo> ringsInfos;
    private ArrayList<String> selectedRings;
    /**
     * Starts empty and is replaced by the list refreshRecords receives.
     */
    private ArrayList<String> aboutedRings;
    private boolean soundChanged = false;
    private boolean ringChanged = false;
    private boolean thirdChanged = false;
    private boolean ringEnabled = true;
    /**
     * In both indexes, -1 means that save stage has nothing pending.
     */
    private int selectedSoundIndex = -1;
    private int thirdBellIndex = -1;


    public DoorbellRingPresenter(T refreshView, Context context) {
        super(refreshView);
        this.context = context;
        // These casts are unchecked under erasure; each model is used only through its bound
        // interface.
        this.deviceModel = (F) new ChimeLinkageLoader();
        this.bellModel = (H) new BellRingGateway();
        this.ringModel = (K) new DoorbellLinkManager();
        this.aboutedRings = new ArrayList<>();
        this.ringsInfos = new ArrayList<>();
    }


    /**
     * Final loading step. On code 1, msg.obj holds an int that is stored through setRecordsPage; 1
     * shows the chime_not_supported tip and 2 shows chime_not_set. Example: res 2 sets
     * thirdBellIndex to 2 and soundChanged to true, and shows chime_not_set. Because any res other
     * than -1 stays in thirdBellIndex, the next save begins with saveThirdBell.
     */
    private void queryRingIndex() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    int res = (int) msg.obj;
                    setRecordsPage(res);
                    if (res == 1 || res == 2) {
                        mView.get().showRingTip(res == 1 ? context.getString(StringRes2.chime_not_supported) : context.getString(StringRes2.chime_not_set));
                    }
                } else {
                    mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        ringModel.queryLinkedDoors(deviceEntity.getSN(), handler);
    }

    /**
     * 按序保存: 门铃序号 > 关联铃声列表 > 选中铃声列表 > 提示音序号
     */
    private void saveRingSettings() {
        // Picks the first stage with pending data. For example, with thirdBellIndex -1,
        // aboutedRings empty, selectedRings ["a"] and selectedSoundIndex 2, it calls saveRingList,
        // whose success runs saveSelectedSound and then saveSoundIndex(2). When the earlier stages
        // are empty, selectedRings must already be set by refreshRecords or setRecordIds, because
        // its size is read here.
        if (thirdBellIndex != -1) {
            LogHelper.d("blue", "save third bell index = " + thirdBellIndex, null);
            saveThirdBell(thirdBellIndex);
        } else if (aboutedRings.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);
            for (String str : aboutedRings) {
                LogHelper.d("blue", "save abouted ringlist = " + str, null);

            }
            saveAboutedRingList(aboutedRings);
        } else if (selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String str : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + str, null);

            }
            saveRingList(selectedRings);
        } else if (selectedSoundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + selectedSoundIndex, null);
            saveSoundIndex(selectedSoundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringRes2.save_success, 20000);
            mView.get().showRingEmpty();
        }

    }

    /**
     * 仅保存铃音文件和铃声
     */
    private void saveAboutedRingsOnly() {

        // Entered after saveThirdBell succeeds: the same sequence without the bell stage.
        if (aboutedRings.size() > 0) {
            LogHelper.d("blue", "save abouted ringlist", null);
            for (String str : aboutedRings) {
                LogHelper.d("blue", "save abouted ringlist = " + str, null);

            }
            saveAboutedRingList(aboutedRings);
        } else if (selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String str : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + str, null);

            }
            saveRingList(selectedRings);
        } else if (selectedSoundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + selectedSoundIndex, null);
            saveSoundIndex(selectedSoundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringRes2.save_success, 20000);
            mView.get().showRingEmpty();
        }

    }


    /**
     * Entered after the linked-ring stage succeeds: selected rings first, then the sound index.
     */
    private void saveSelectedRings() {
        if (selectedRings.size() > 0) {
            LogHelper.d("blue", "save selected ringlist", null);
            for (String str : selectedRings) {
                LogHelper.d("blue", "save selected ringlist = " + str, null);

            }
            saveRingList(selectedRings);
        } else if (selectedSoundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + selectedSoundIndex, null);
            saveSoundIndex(selectedSoundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringRes2.save_success, 20000);
            mView.get().showRingEmpty();
        }
    }

    /**
     * Last optional stage, entered after saveRingList succeeds.
     */
    private void saveSelectedSound() {
        if (selectedSoundIndex != -1) {
            LogHelper.d("blue", "save selected sound index = " + selectedSoundIndex, null);
            saveSoundIndex(selectedSoundIndex);
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringRes2.save_success, 20000);
            mView.get().showRingEmpty();
        }
    }


    /**
     * Second loading step. Its handler calls queryRingIndex before checking the result, so the
     * index query runs even when the ring list request fails.
     */
    public void loadRingList() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler loadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                queryRingIndex();
                if (msg.what == 20000) {
                    ringsInfos = (ArrayList<RingsInfo>) msg.obj;
                    mView.get().showRingList(ringsInfos);
                } else {
                    mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        bellModel.queryRingStatus(deviceEntity.getSN(), loadHandler);
    }



    @Override
    public boolean isRecordsEmpty() {
        return soundChanged;
    }

    @Override
    public void setRecordsVisible(boolean show) {
        // ringEnabled is only read back by isRecordsLoading.
        ringEnabled = show;
    }

    @Override
    public void setRecordsPage(int page) {
        // Any page other than -1 sets soundChanged and becomes the bell index that the next save
        // writes.
        setSoundChanged(page != -1);
        thirdBellIndex = page;
    }

    @Override
    public boolean hasMoreRecords() {
        return ringChanged;
    }

    @Override
    public DeviceEntity getRecordsDevice() {
        return deviceEntity;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public void refreshRecords() {
        // First loading step; its handler always continues with loadRingList, whatever the result.
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                loadRingList();
                if (msg.what == 20000) {
                    // Both fields take the same list object, so until setRecordIds replaces
                    // selectedRings, the linked-ring and selected-ring stages save one shared
                    // list.
                    aboutedRings = (ArrayList<String>) msg.obj;
                    selectedRings = (ArrayList<String>) msg.obj;
                    setRingChanged(selectedRings.size() > 0);
                    mView.get().showRingNames(selectedRings);
                } else {
                    mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        deviceModel.queryDeviceSetting(deviceEntity.getDeviceType(), deviceEntity.getSN(), refreshHandler);

    }

    @Override
    public ArrayList<RingsInfo> getRecordsList() {
        return ringsInfos;
    }

    @Override
    public void loadRecords() {
        // Shows the dialog that the last save stage, or any failure, hides.
        mView.get().showProgressDialog(StringRes2.loading, false);
        saveRingSettings();
    }

    public void setRingChanged(boolean ringChanged) {
        this.ringChanged = ringChanged;
    }

    public void saveThirdBell(final int thirdBellIndex) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Returns without touching the dialog when the view is no longer active.
                if (!mView.get().isViewActive())
                    return;
                // Code 1 with a true result continues with saveAboutedRingsOnly, while false
                // reports save_failed; any other code turns msg.arg1 into an error tip.
                if (msg.what == 1) {
                    if (((boolean) msg.obj)) {
                        saveAboutedRingsOnly();
                    } else {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringRes2.save_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };
        ringModel.setLinkedRingtone(deviceEntity.getSN(), thirdBellIndex, handler);
    }

    public void saveRingList(List<String> selectedRing) {
        // Selected-ring stage, sent through deleteLinkedChimes; success continues with
        // saveSelectedSound.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 20000) {
                    saveSelectedSound();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.save_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        ringModel.deleteLinkedChimes(deviceEntity.getSN(), selectedRing, handler);
    }

    public void setThirdChanged(boolean thirdChanged) {
        this.thirdChanged = thirdChanged;
    }

    public void setSoundChanged(boolean soundChanged) {
        this.soundChanged = soundChanged;
    }

    @Override
    public int getRecordsCount() {
        return thirdBellIndex;
    }

    @Override
    public boolean isRecordsLoading() {
        return ringEnabled;
    }

    @Override
    public void deleteRecord(int position) {
        // Checks only the ring at position and clears all the others. Example: position 1 of three
        // rings gives false, true, false, while -1 clears every ring and leaves the sound stage
        // empty. ringsInfos must already hold the loaded list for the marks to appear.
        setThirdChanged(position != -1);
        selectedSoundIndex = position;
        for (int i = 0; i < ringsInfos.size(); i++) {
            RingsInfo ringsInfo = ringsInfos.get(i);
            if (i == position) {
                ringsInfo.setChecked(true);
            } else {
                ringsInfo.setChecked(false);
            }
        }
    }

    @Override
    public void setRecordIds(ArrayList<String> recordIds) {
        // A non-empty list sets ringChanged, which hasMoreRecords reports.
        setRingChanged(recordIds.size() > 0);
        selectedRings = recordIds;
    }

    public void saveAboutedRingList(List<String> selectedRing) {
        // Linked-ring stage, sent through deviceModel.queryDeviceList; success continues with
        // saveSelectedRings, and failure shows request_failed instead of save_failed.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 20000) {
                    saveSelectedRings();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        deviceModel.queryDeviceList(deviceEntity.getSN(), selectedRing, handler);
    }

    @Override
    public ArrayList<String> getRecordIds() {
        return selectedRings;
    }

    public void saveSoundIndex(int soundIndex) {
        // Last stage: bellModel.queryRingSettings carries the sound index, and success ends the
        // whole save.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 20000) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.save_success, 20000);
                    mView.get().showRingEmpty();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.save_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        bellModel.queryRingSettings(deviceEntity.getSN(), soundIndex, handler);
    }
}
