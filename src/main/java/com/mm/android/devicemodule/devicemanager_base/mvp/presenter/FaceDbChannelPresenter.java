/*
 * Lists the face databases for one channel as selectable items and writes the user's choice back
 * into a per-channel map held by AlarmSubscribeManager. dispatchIntentData sets currentChannel and
 * should run before initData or loadFaceDb. When the manager's isEnabled() is true, the manager's
 * own channel number and face-db cloud info are used instead of currentChannel. initData builds
 * unselected copies, ticks those matching the stored selection and hands them to the view.
 * loadFaceDb stores only the selected items, or drops the channel's entry.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import app.contract2.FaceDbPresenter;
import app.contract2.FaceDbView;

import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import image2.AlarmSubscribeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceDbChannelPresenter<T extends FaceDbView> extends BasePresenter<T> implements FaceDbPresenter {
    private Context context;
    private int currentChannel;

    public FaceDbChannelPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Falls back to -1 when the extra is absent; a null intent leaves the field unchanged
            // (0 if never set).
            currentChannel = intent.getIntExtra("currentChannel", -1);
        }
    }

    @Override
    public void initData() {
        // Stays empty when the per-channel cloud info lookup returns null, so the view then
        // receives an empty list.
        ArrayList<FaceDBInfo> faceDbs = new ArrayList<>();
        if (AlarmSubscribeManager.getInstance().isEnabled()) {
            faceDbs = AlarmSubscribeManager.getInstance().getFaceDbCloudInfo().getFaceDBInfos();
        } else {
            FaceDBCloudInfo cloudInfo = AlarmSubscribeManager.getInstance().getCloudInfo(currentChannel);
            if (cloudInfo != null) {
                faceDbs = cloudInfo.getFaceDBInfos();
            }
        }
        ArrayList<FaceDBInfo> dbInfos = new ArrayList<>();
        for (FaceDBInfo dbInfo : faceDbs) {
            // Copies carry only id, name and channel, so toggling selection in the view leaves the
            // manager's cached entries untouched.
            FaceDBInfo liteDb = new FaceDBInfo();
            liteDb.setGroupId(dbInfo.getGroupId());
            liteDb.setGroupName(dbInfo.getGroupName());
            liteDb.setChannelNum(dbInfo.getChannelNum());
            liteDb.setSelected(false);
            dbInfos.add(liteDb);
        }
        List<FaceDBInfo> selectedDbInfos = AlarmSubscribeManager.getInstance().getFaceDbs().get(AlarmSubscribeManager.getInstance().isEnabled()?AlarmSubscribeManager.getInstance().getChannelNum():currentChannel);
        if (selectedDbInfos != null) {
            for (FaceDBInfo faceDBInfo : dbInfos) {
                for (FaceDBInfo selectedFaceDBInfo : selectedDbInfos) {
                    // Group ids match ignoring case, so each stored selection marks the listed
                    // database with the same id.
                    if (faceDBInfo.getGroupId().equalsIgnoreCase(selectedFaceDBInfo.getGroupId())) {
                        faceDBInfo.setSelected(true);
                    }
                }
            }
        }
        // The flag compares counts only: 3 stored selections against 3 listed databases gives
        // true, 2 of 3 gives false.
        mView.get().showFaceDb(dbInfos, (selectedDbInfos != null && selectedDbInfos.size() == dbInfos.size()));
    }

    @Override
    public void loadFaceDb(List<FaceDBInfo> faceDBInfos) {
        Map<Integer, List<FaceDBInfo>> channelFaceDBS = AlarmSubscribeManager.getInstance().getFaceDbs();
        List<FaceDBInfo> faceDBList = new ArrayList<>();
        for (FaceDBInfo faceDBInfo : faceDBInfos) {
            if (faceDBInfo.isSelected()) {
                faceDBList.add(faceDBInfo);
            }
        }
        int channel = AlarmSubscribeManager.getInstance().isEnabled()?AlarmSubscribeManager.getInstance().getChannelNum():currentChannel;
        if (faceDBList.size() > 0) {
            // An empty selection removes the channel key instead of storing an empty list, so a
            // later initData gets null and marks nothing selected.
            channelFaceDBS.put(channel, faceDBList);
        } else {
            channelFaceDBS.remove(channel);
        }
    }
}
