/*
 * Shares a set of devices with another user through the cloud batch-share call and turns the reply
 * into a BatchShareResult for a ShareResultView. showFriends stores the devices in deviceList and
 * asks the view to show share progress. shareToFriends then copies each device into a request bean
 * and calls DeviceCloudApi.batchDeviceShare in a task on a new RxSingleThread. A reply code of
 * 10000 sends the response data to shareHandler, which splits it into succeeded and failed devices
 * and passes the result plus deviceList to the view. Other codes and exceptions go straight to
 * showShareCount.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.util.Log;

import ability.FriendListPresenter;
import ability.ShareResultView;

import app.state.DeviceItem;

import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareParam;
import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareResp;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.DeviceShareResult;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxSingleThread;

import config2.DeviceCloudApi;

import java.util.ArrayList;
import java.util.List;

public class DeviceSharePresenter2<T extends ShareResultView> extends BasePresenter<T> implements FriendListPresenter{
    /**
     * Every showFriends call replaces the contents of this list with its devices, and those
     * devices are passed to showShareResult.
     */
    List<DeviceItem> deviceList=new ArrayList();

    /**
     * Field initializers run after super(view) returns, so mView has already been set by the base
     * constructor when the view's context is read here. Only message 1 carries data; the progress
     * dialog is hidden for every message.
     */
    final LCBusinessHandler shareHandler=new LCBusinessHandler(mView.get().getContextInfo()) {
        @Override
        public void handleBusiness(Message msg) {


            if(msg.what==1){
                // msg.obj holds resp.data, which shareToFriends posts with message 1.
                BatchDeviceShareResp.DataBean batchDeviceShareData= (BatchDeviceShareResp.DataBean)msg.obj;

                BatchShareResult batchShareResult=new BatchShareResult();
                // Target user fields are copied unchanged so the view can show who received the
                // devices.
                batchShareResult.setTargetOpenUserId(batchDeviceShareData.targetOpenUserId);
                batchShareResult.setUsername(batchDeviceShareData.targetUserName);
                batchShareResult.setUserAccount(batchDeviceShareData.targetAccount);
                batchShareResult.setUserAvatarUrl(batchDeviceShareData.targetAvatar);

                List<DeviceShareResult> shareResultList=new ArrayList<>();

                List<DeviceShareResult>successList=new ArrayList<>();
                List<DeviceShareResult>faildList=new ArrayList<>();
                // Each succeeded device becomes a DeviceShareResult without a fail code, in the
                // order of the response list.
                for(BatchDeviceShareResp.DataBean.SucShareDeviceListBean bean:batchDeviceShareData.sucShareDeviceList){
                    DeviceShareResult sucItem = new DeviceShareResult();
                    sucItem.setDeviceSN(bean.getDeviceId());
                    sucItem.setDeviceName(bean.getDeviceName());
                    sucItem.setDeviceCatalog(bean.getDeviceCatalog());
                    sucItem.setOnline(bean.getDeviceOnline());
                    sucItem.setHwid(bean.getHwId());
                    sucItem.setSourceType(bean.getSourceType());
                    sucItem.setDeviceModel(bean.getDeviceModel());
                    sucItem.setPermission(bean.getPermission());
                    shareResultList.add(sucItem);
                    successList.add(sucItem);
                }


                // Failed devices are mapped the same way plus their fail code. The view tells them
                // apart by which list they land in.
                for(BatchDeviceShareResp.DataBean.FailShareDeviceListBean bean:batchDeviceShareData.failShareDeviceList){
                    DeviceShareResult sucItem = new DeviceShareResult();
                    sucItem.setDeviceSN(bean.getDeviceId());
                    sucItem.setDeviceName(bean.getDeviceName());
                    sucItem.setDeviceCatalog(bean.getDeviceCatalog());
                    sucItem.setOnline(bean.getDeviceOnline());
                    sucItem.setHwid(bean.getHwId());
                    sucItem.setSourceType(bean.getSourceType());
                    sucItem.setDeviceModel(bean.getDeviceModel());
                    sucItem.setFailCode(bean.getFailCode());
                    sucItem.setPermission(bean.getPermission());
                    shareResultList.add(sucItem);
                    faildList.add(sucItem);
                }


                batchShareResult.setSuccessShareList(successList);

                batchShareResult.setFaildShareList(faildList);
                // deviceList holds whatever the latest showFriends call stored, not necessarily
                // the devices sent in this request.
                mView.get().showShareResult(batchShareResult,deviceList);
            }

            mView.get().hideProgressDialog();

        }
    };


    public DeviceSharePresenter2(T view) {
        super(view);

    }

    @Override
    public void showFriends(List<DeviceItem> desInfo) {
        // Clearing before addAll replaces the earlier selection instead of extending it. For
        // example, a call with three devices after one with five leaves three.
        deviceList.clear();
        deviceList.addAll(desInfo);

        // Only progress is shown here; nothing is sent until shareToFriends.
        mView.get().showShareProgress(true);

    }



    @Override
    public void shareToFriends(final List<DeviceItem> unBindList, final String token, final String userId) {


        // token and userId are passed to the API unchanged, together with the built list.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(shareHandler) {
            @Override
            public void doTask() {

                mView.get().showProgressDialog();

                List<BatchDeviceShareParam.ShareDeviceInfosBean> deviceArray = new ArrayList();



                // Devices are copied field by field in list order, so an empty unBindList sends an
                // empty array.
                for (DeviceItem desInfo: unBindList) {
                    BatchDeviceShareParam.ShareDeviceInfosBean shareDeviceInfosBean = new BatchDeviceShareParam.ShareDeviceInfosBean();
                    shareDeviceInfosBean.setDeviceId(desInfo.getDeviceId());
                    shareDeviceInfosBean.setDeviceName(desInfo.getDeviceName());
                    shareDeviceInfosBean.setArcAuth(desInfo.getArcAuth());
                    shareDeviceInfosBean.setFunctions(desInfo.getFunctions());
                    shareDeviceInfosBean.setDeviceCatalog(desInfo.getDeviceCatalog());
                    shareDeviceInfosBean.setDeviceOnline(desInfo.getDeviceOnline());
                    shareDeviceInfosBean.setIsPaasDevice(desInfo.getIsPaasDevice());
                    shareDeviceInfosBean.setSourceType(desInfo.getSourceType());
                    shareDeviceInfosBean.setHwId(desInfo.getHwId());
                    shareDeviceInfosBean.setManager(desInfo.getManager());
                    shareDeviceInfosBean.setDeviceModel(desInfo.getDeviceModel());
                    deviceArray.add(shareDeviceInfosBean);


                }
                try {
                    BatchDeviceShareResp resp = DeviceCloudApi.batchDeviceShare(deviceArray,token,userId);

                    // Only 10000 counts as success. Any other code hides the progress dialog and
                    // is passed to showShareCount as is, without going through shareHandler.
                    if(resp.code==10000){
                        shareHandler.obtainMessage(1,resp.data).sendToTarget();
                    }else{
                        mView.get().hideProgressDialog();
                        mView.get().showShareCount(resp.code);
                    }


                } catch (Exception e) {

                    // Default code for exceptions that carry none. A BusinessException reports its
                    // own errorCode, while any other exception type reports 50040035.
                    int shareCode=50040035;
                    if(e instanceof BusinessException){
                        BusinessException businessException=(BusinessException)e;

                        shareCode=businessException.errorCode;

                    }
                    mView.get().showShareCount(shareCode);
                    // Logs the localized message, or toString() when that is null, so the logged
                    // text is never null.
                    Log.e(this.getClass().getSimpleName(),e.getLocalizedMessage()==null?e.toString():e.getLocalizedMessage());
                    mView.get().hideProgressDialog();
                }


            }
        };

        // A new RxSingleThread is created for each call, so repeated calls each get their own
        // task.
        RxSingleThread rxSingleThread = new RxSingleThread();
        rxSingleThread.createThread(rxOnSubscribe);

    }


}
