/*
 * Handles the confirm button of the unshare dialog that showUnshareDialog builds, removing the
 * current user's access to a shared cloud device. Channel-shared devices go through
 * DeviceCloudApi.batchDelChnShare on a pool thread with an empty channel list, and the result is
 * turned into a code that is posted to onShareConfigResult on the UI thread. All other devices are
 * handed to UnShareConfigTask, with the presenter as its OnShareConfigResultListener.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import com.cloud.buss.task.UnShareConfigTask;
import com.talberel.autonet.dhcorecommon.bean.BatchDelChnShareResp;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import config2.DeviceCloudApi;

import app.resources2.StringRes2;

import app.contract2.DeviceVersionView;

class DeleteCloudShareListener implements CommonAlertDialog.OnClickListener {
    final DeviceManagePresenter presenter;
    final Device device;

    DeleteCloudShareListener(DeviceManagePresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        ((DeviceVersionView) presenter.getmView().get()).showProgressDialog(StringRes2.LOADING, false);

        // 分享设备
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().judgeIsChannelShare()) {
            // The network call runs off the UI thread. The view's activity is then used to post
            // the result back, so the view must still be attached when the call ends.
            ThreadPool.getInstance().execute(() -> {
                // -1 stays as the failure code when the call throws or returns any other code.
                int flag = -1;
                try {
                    BatchDelChnShareResp resp = DeviceCloudApi.batchDelChnShare(device.getCloudDevice().getSN(), ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(),
                            new ArrayList<>());
                    // A response code of "10000" is mapped to 20000, the value onShareConfigResult
                    // treats as success. For example, code "10001" keeps flag at -1, and the user
                    // sees DELETE_FAILED.
                    if (null != resp && "10000".equals(resp.code)) {
                        flag = 20000;
                    }
                } catch (Exception e) {

                }
                final int finalFlag = flag;
                ((DeviceVersionView) presenter.getmView().get()).getActivity().runOnUiThread(()->{
                    presenter.onShareConfigResult(finalFlag);
                });
            });
            // Returning here keeps a channel-shared device from also going through
            // UnShareConfigTask.
            return;
        }

        // Past the guarded branch, device must be non-null. The list holds its single cloud
        // record.
        List list = new ArrayList();
        list.add(device.getCloudDevice());

        // When getCurrentPlatform() returns 100, the numeric account user id is sent as a string;
        // otherwise the open user id is sent.
        UnShareConfigTask unShareConfigTask = new UnShareConfigTask(
            (ProviderManager.getAppProvider().getCurrentPlatform() == 100 ?
            String.valueOf(ProviderManager.getAccountProvider().getUserId()) : ProviderManager.getAccountProvider().getUserInfo().getOpenUserId()),
                list, presenter);

        // Each click creates a new cached thread pool to run the task.
        unShareConfigTask .executeOnExecutor(Executors.newCachedThreadPool());
    }
}
