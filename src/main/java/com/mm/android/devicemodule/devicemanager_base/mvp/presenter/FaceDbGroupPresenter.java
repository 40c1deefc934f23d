/*
 * Builds the list of face databases a view can choose from and stores the user's choice per
 * channel in the AlarmSubscribeManager singleton. initData copies the cloud database entries and
 * marks those already stored for the current channel as selected. It then shows them with an
 * all-selected flag. applyFaceDbs writes the selected entries back into the manager's map. The
 * channel comes from the manager when alarm is enabled, otherwise from the intent's
 * currentChannel, so dispatchIntentData must run first when alarm is off.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import ability.FaceDbPresenter;
import ability.FaceDbView;

import app.face.AlarmSubscribeManager;

import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceDbGroupPresenter<T extends FaceDbView> extends BasePresenter<T> implements
        FaceDbPresenter {
    private Context context;
    /**
     * From the intent's "currentChannel"; -1 when that extra is absent and 0 when no intent was
     * dispatched.
     */
    private int channel;

    public FaceDbGroupPresenter(T finderView, Context context) {
        super(finderView);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            channel = intent.getIntExtra("currentChannel", -1);
        }
    }

    @Override
    public void initData() {
        //获取云端库信息
        List<FaceDBInfo> cloudFaceDbs = new ArrayList<>();
        // With alarm enabled the list comes from the manager's shared cloud info; otherwise it
        // comes from the per-channel info, and the empty list is kept when that channel has none.
        if (AlarmSubscribeManager.getInstance().isAlarmEnabled()) {
            cloudFaceDbs = AlarmSubscribeManager.getInstance().getFaceDbCloudInfo().getFaceDBInfos();
        } else {
            FaceDBCloudInfo faceDBCloudInfo = AlarmSubscribeManager.getInstance().getCloudInfo(channel);
            if (null != faceDBCloudInfo) {
                cloudFaceDbs = faceDBCloudInfo.getFaceDBInfos();
            }
        }
        //云端库信息部分字段重置
        ArrayList<FaceDBInfo> nFaceDbs = new ArrayList<>();
        // Copies only group id, name and channel number with selection cleared, so marking entries
        // below leaves the manager's cloud lists unchanged.
        for (FaceDBInfo faceDbInfo : cloudFaceDbs) {
            FaceDBInfo faceDbInfoN = new FaceDBInfo();
            faceDbInfoN.setGroupId(faceDbInfo.getGroupId());
            faceDbInfoN.setGroupName(faceDbInfo.getGroupName());
            faceDbInfoN.setChannelNum(faceDbInfo.getChannelNum());
            faceDbInfoN.setSelected(false);
            nFaceDbs.add(faceDbInfoN);
        }
        //标记选择过的库
        int curFaceDbChannel = AlarmSubscribeManager.getInstance().isAlarmEnabled() ? AlarmSubscribeManager.getInstance().getChannelNum() : channel;
        List<FaceDBInfo> selectedFaceDbs = AlarmSubscribeManager.getInstance().getFaceDbMap().get(curFaceDbChannel);
        if (null != selectedFaceDbs) {
            for (FaceDBInfo faceDBInfo : nFaceDbs) {
                for (FaceDBInfo selectedFaceDb : selectedFaceDbs) {
                    // Group ids match ignoring case; a cloud group missing from the stored
                    // selection stays unselected.
                    if (faceDBInfo.getGroupId().equalsIgnoreCase(selectedFaceDb.getGroupId())) {
                        faceDBInfo.setSelected(true);
                    }
                }
            }
        }

        // The flag is true when the stored selection has as many entries as the list, e.g. 3
        // stored of 3 shown; it compares counts only.
        mView.get().showFaceDbs(nFaceDbs, null != selectedFaceDbs && selectedFaceDbs.size() == nFaceDbs.size());
    }

    @Override
    public void applyFaceDbs(List<FaceDBInfo> faceDBInfos) {
        // Changes the manager's map in place.
        Map<Integer, List<FaceDBInfo>> faceDbMap = AlarmSubscribeManager.getInstance().getFaceDbMap();
        List<FaceDBInfo> faceDBInfoList = new ArrayList<>();

        for (FaceDBInfo faceDBInfo : faceDBInfos) {
            if (faceDBInfo.isSelected()) {
                faceDBInfoList.add(faceDBInfo);
            }
        }

        int curFaceDbChannel = AlarmSubscribeManager.getInstance().isAlarmEnabled() ? AlarmSubscribeManager.getInstance().getChannelNum() : channel;
        // An empty selection removes the channel's entry, so a later initData finds null and shows
        // nothing selected.
        if (faceDBInfoList.size() > 0) {
            faceDbMap.put(curFaceDbChannel, faceDBInfoList);
        } else {
            faceDbMap.remove(curFaceDbChannel);
        }
    }
}
