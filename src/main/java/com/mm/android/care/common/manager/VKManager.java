/*
 * Fetches video keys (VK) from devices through INetSDK and reports each result on EventBus as a
 * VKEvent. Channel ids queued by addTask(Integer) are drained one at a time, under the
 * VKManager.class lock, by the loop that init starts. addTask(String) instead runs a device-level
 * fetch on an RxThread. After a successful fetch, this object is attached as the SDK's VK
 * callback, and the login and attach handles are stored in attackCahce. invoke reads that map to
 * link later key updates to an id, and detachVK and unInit read it to detach.
 */
package com.mm.android.care.common.manager;

import android.content.Context;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ATTACH_VK;
import com.company.NetSDK.NET_IN_GET_VKINFO;
import com.company.NetSDK.NET_MEDIA_ENCRYPT_INFO;
import com.company.NetSDK.NET_OUT_ATTACH_VK;
import com.company.NetSDK.NET_OUT_GET_VKINFO;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dmss.event.VKEvent;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.LibUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements CB_fAttachVK so that AttachVK can be given this instance as its callback; see invoke.
 */
public class VKManager implements CB_fAttachVK {


    /**
     * Private, so the only instance is the one Holder builds.
     */
    private VKManager() {

    }


    /**
     * Returns the single instance that Holder creates on first use.
     */
    public static VKManager getInstace() {

        return Holder.getInstance();
    }

    // 待获取vk的通道队列
    private LinkedList<Integer> tasks = new LinkedList<>();

    /**
     * 缓存取到vk值。
     * Key: channelid
     * Value: vk
     */
    private HashMap<Integer, String> vkCache = new HashMap<>();

    /**
     * 保存注册回调的相关信息，方便退出的时候释放。
     * Key: channel id
     * value: LoginHandle + , + attach handle
     * Concurrent, so invoke, on the SDK's callback thread, reads it without waiting for the lock
     * that the worker holds through its SDK calls.
     */
    private Map<Integer, String> attackCahce = new ConcurrentHashMap<>();

    /**
     * One worker thread that runs addTask(Integer), detachVK, removeCahce and removeTask jobs in
     * submission order. Each job also takes the VKManager.class lock, so it waits for any fetch in
     * progress.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();

    // 关闭
    private boolean stop = false;


    /**
     * Adds run on the pool's single thread, so they enqueue in call order.
     * Duplicate ids are kept and fetched twice.
     */
    public void addTask(final Integer channelid) {
        pool.execute(new Runnable() {

            @Override
            public void run() {

                synchronized (VKManager.class) {
                    tasks.add(channelid);
                }
            }
        });

    }

    /**
     * Detaches the AttachVK registration stored for this id, on the pool thread under the class
     * lock. An unknown id does nothing, and a value that does not split into exactly two parts
     * stays in the map.
     */
    public void detachVK(final Integer channelid) {
        pool.execute(new Runnable() {

            @Override
            public void run() {

                synchronized (VKManager.class) {

                    String value = attackCahce.get(channelid);
                    if (value == null) {
                        return;
                    }
                    String[] temp = value.split(",");
                    if (temp.length == 2) {
                        // The second part is the attach handle; the login handle in the first part
                        // is not needed to detach. The entry is removed before the SDK call, so
                        // invoke no longer matches it.
                        long attackHandle = Long.parseLong(temp[1]);
                        attackCahce.remove(channelid);
                        INetSDK.DetachVK(attackHandle, 5000);

                    }
                }
            }
        });

    }

    /**
     * Starts the fetch loop on DMSSThreadPool, where it runs until stop is set. Each call starts
     * another loop, and all loops share tasks under the same lock.
     */
    public void init(final Context context) {
        DMSSThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // unInit sets stop and nothing resets it, so calling init after unInit starts a
                // loop that exits at once.
                while (!stop) {
                    // The whole fetch, including login and every SDK call, runs while holding the
                    // lock. Pool jobs therefore cannot change tasks until this id is finished.
                    synchronized (VKManager.class) {
                        if (tasks.size() > 0) {
                            // The head is read but left in the list until an outcome is reached;
                            // every path below ends with removeFirst.
                            int channelid = tasks.getFirst();
                            Channel channel = null;
                            Device device = null;
                            boolean isPass = false;
                            // Ids above 1000000 are looked up in the account's ChannelDao after
                            // subtracting that offset, so 1000005 reads channel 5. That channel's
                            // device is then found by serial number. Exactly 1000000 and below go
                            // to ChannelManager.
                            if (channelid > 1000000) {
                                ChannelDao channelDao = ChannelDao.getInstance(context,
                                        ProviderManager.getAccountCustomProvider().getUsername(3));
                                ChannelEntity entity = channelDao.getChannelEntityById(channelid - 1000000);
                                if (entity != null) {
                                    channel = entity.toChannel();
                                }
                                if (channel != null) {
                                    DeviceDao deviceDao = DeviceDao.getInstance(context,
                                            ProviderManager.getAccountCustomProvider().getUsername(3));
                                    String sn = channel.getChannelEntity().getDeviceSN();
                                    DeviceEntity deviceEntity = deviceDao.getDeviceBySN(sn);
                                    if (deviceEntity != null) {
                                        // Platform 2 sets isPass, which only this DAO branch can
                                        // do, and makes the next check end the task with an empty
                                        // key.
                                        isPass = deviceEntity.getDevPlatform() == 2 ? true : false;
                                        device = deviceEntity.toDevice();
                                    }
                                }

                            } else {
                                channel = ChannelManager.instance().getChannelByID(channelid);
                                device = DeviceManager.instance().getDeviceByChannelID(channelid);
                            }

                            // A missing channel or device, or a platform-2 device, ends the task
                            // with an empty key. continue goes back to the loop head without the
                            // 200 ms sleep, so the next queued id is tried at once.
                            if (channel == null || device == null || isPass) {
                                EventBus.getDefault().post(new VKEvent(channelid, ""));
                                tasks.removeFirst();
                                continue;
                            }
                            // 云端设备的密码需要用aesDecrypt256解密
                            if (device.getId() >= 1000000) {
                                // The decrypted password replaces the encrypted one on this Device
                                // object before login uses it.
                                device.setPassWord(LibUtil
                                        .aesDecrypt256(ProviderManager.getAccountProvider().getLoginPassword(),
                                                device.getPassWord()));
                            }
                            LoginHandle handle = LoginModule.instance().getLoginHandleCare(device);

                            // A zero handle means login failed; the task ends with an empty key.
                            if (handle.handle == 0L) {
                                LogHelper.d("dmssopt", "BasePreviewPresenter, login device failed...", null);

                                EventBus.getDefault().post(new VKEvent(channelid, ""));

                                tasks.removeFirst();
                                continue;
                            }

                            boolean ret = false;

                            NET_MEDIA_ENCRYPT_INFO output = new NET_MEDIA_ENCRYPT_INFO();

                            LogHelper.d("dmssopt", "BasePreviewPresenter, " +
                                    "before call GetConfig...", null);
                            // Fills the media encryption info for the device with a 5 * 1000
                            // timeout. Only the key-frame encryption flag is used below.
                            ret = INetSDK.GetConfig(handle.handle,
                                    9, -1, output,
                                    5 * 1000, null);

                            LogHelper.d("dmssopt", "BasePreviewPresenter, after call GetConfig...", null);

                            if (ret) {
                                LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig output: " + output.toString(), null);
                                // With key-frame encryption off, no key is needed, so an empty key
                                // is posted and the task ends.
                                if (!output.bKeyFrameEncryptEnable) {
                                    LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt DISABLE", null);

                                    EventBus.getDefault().post(new VKEvent(
                                            channelid, ""));


                                    tasks.removeFirst();
                                    continue;
                                } else {
                                    LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt ENABLE", null);
                                }
                            } else {
                                // toHexString prints the int as unsigned, so a code with the top
                                // bit set gives eight hex digits. Only 80000015 ends the task
                                // here; any other error still goes on to try GetVK.
                                String hex = Integer.toHexString(INetSDK.GetLastError());

                                LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig return error:"+hex, null);
                                if (hex.equals("80000015")) {

                                    EventBus.getDefault().post(new VKEvent(
                                            channelid, ""));

                                    tasks.removeFirst();
                                    continue;
                                }
                            }

                            NET_IN_GET_VKINFO in = new NET_IN_GET_VKINFO();
                            // GetVK is given the channel's number on the device, not the app-side
                            // channelid.
                            in.nChannelID = channel.getNum();

                            NET_OUT_GET_VKINFO out = new NET_OUT_GET_VKINFO();

                            LogHelper.d("dmssopt", "VKManager, before call GetVK...", null);

                            ret = INetSDK.GetVK(handle.handle, in, out, 5 * 1000);

                            LogHelper.d("dmssopt", "VKManager, after call GetVK...", null);

                            if (ret) {
                                NET_VKINFO info = out.stuVKInfo;
                                // The key id and key are built into the single string that is
                                // cached and posted.
                                final String vk = StringUtility.getVk(info.szVKID, info.szVK);

                                // Kept until removeCahce drops the entry for this id.
                                vkCache.put(channelid, vk);

                                EventBus.getDefault().post(new VKEvent(
                                        channelid, vk));

                                NET_IN_ATTACH_VK vkin = new NET_IN_ATTACH_VK();
                                vkin.nChannelID = channel.getNum();
                                // Registers this instance so that later key changes arrive through
                                // invoke.
                                vkin.cbAttachVK = VKManager.this;
                                NET_OUT_ATTACH_VK vkout = new NET_OUT_ATTACH_VK();
                                long attHandler = 0;

                                LogHelper.d("dmssopt", "VKManager, before call AttachVK...", null);

                                attHandler = INetSDK.AttachVK(handle.handle,
                                        vkin, vkout, 5 * 1000);

                                LogHelper.d("dmssopt", "VKManager, after call AttachVK...", null);

                                // Only a nonzero attach handle is stored, as
                                // loginHandle,attachHandle (for example 123,456), replacing any
                                // earlier entry for the id. invoke, detachVK and unInit rely on
                                // this format.
                                if (attHandler != 0) {
                                    attackCahce.put(channelid, handle.handle
                                            + "," + attHandler);
                                }
                            } else {

                                // A failed GetVK posts the string getcapsbutclosed in place of a
                                // key, which differs from the empty key of the other outcomes.
                                EventBus.getDefault().post(new VKEvent(channelid,
                                        "getcapsbutclosed"));


                            }
                            // Removes the id this pass processed. It is still the head because
                            // every change to tasks needs the lock held here.
                            tasks.removeFirst();
                        }
                    }
                    try {
                        // Pauses 200 ms between polls, outside the lock, so pool jobs can take the
                        // lock in between.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * UI通知
     * SDK回调通知
     */
    @Override
    public void invoke(long arg0, long arg1, int arg2, NET_VKINFO arg3) {
        // Runs on the SDK callback thread without the class lock. A linear scan finds the id whose
        // stored value equals arg0 + "," + arg1, the login and attach handle pair saved after
        // AttachVK.
        Iterator<Map.Entry<Integer, String>> iterator = attackCahce.entrySet()
                .iterator();

        int channleid = -1;
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();

            // The first matching entry wins. Entries from addTask(String) are keyed by device id,
            // so the id found may be a device id.
            if (entry.getValue().equals(arg0 + "," + arg1)) {
                channleid = entry.getKey();
                break;
            } else {
                continue;
            }

        }
        // A callback for a pair no longer stored, for example after detachVK, is dropped.
        if (channleid == -1) {
            return;
        }
        String vk = StringUtility.getVk(arg3.szVKID, arg3.szVK);
        // Uses the three-argument VKEvent, passing the found id in both leading positions.
        EventBus.getDefault().post(
                new VKEvent(channleid, channleid, vk));

    }

    /**
     * @des 释放资源
     */
    public void unInit() {
        // stop is set first, so the fetch loop ends after its current pass. The detach and Cleanup
        // job then waits for the class lock and so does not run in the middle of a fetch.
        stop = true;

        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (VKManager.class) {
                if (attackCahce.size() > 0) {
                    // Detaches each stored attach handle. A value that does not split into two
                    // parts is skipped, and an unparsable handle is printed and skipped.
                    Set<Map.Entry<Integer, String>> entrys = attackCahce.entrySet();
                    for (Map.Entry<Integer, String> entry : entrys) {
                        String value = entry.getValue();
                        String[] values = value.split(",");
                        if (values.length == 2) {
                            try {
                                long attackHandle = Long.parseLong(values[1]);
                                INetSDK.DetachVK(attackHandle, 5000);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Cleanup runs after all detaches, even when nothing was attached.
                INetSDK.Cleanup();
                }
            }
        });

    }

    /**
     * @des 根据channelid移除vk缓存
     */
    public void removeCahce(final Integer channelid) {
        // Queued on the pool thread, so it runs after earlier pool jobs and waits for any fetch
        // holding the lock.
        pool.execute(new Runnable() {

            @Override
            public void run() {

                synchronized (VKManager.class) {
                    vkCache.remove(channelid);
                }
            }
        });

    }

    /**
     * @des 添加取vk任务
     */

    public void addTask(String deviceId) {

        // Fetches a device-wide key on an RxThread worker instead of through the queue. It never
        // touches tasks or vkCache and takes the class lock only to store the attach handle, so it
        // can run alongside the fetch loop.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                Context context = ProviderManager.getAppProvider()
                        .getAppContext();
                boolean isPas = false;
                Device device = null;
                // deviceId must be a decimal integer, or Integer.valueOf throws
                // NumberFormatException.
                int id = Integer.valueOf(deviceId);
                // From 1000000 up, the id is read directly from DeviceDao with no offset, unlike
                // channel ids in init.
                if (id >= 1000000) {
                    DeviceDao deviceDao = DeviceDao.getInstance(context,
                            ProviderManager.getAccountCustomProvider().getUsername(3));
                    DeviceEntity deviceEntity = deviceDao.getDeviceById(id);
                    if (deviceEntity != null) {
                        isPas = deviceEntity.getDevPlatform() == 2 ? true : false;
                        device = deviceEntity.toDevice();
                    }
                } else {
                    device = DeviceManager.instance().getDeviceByID(id);
                }

                if (device == null || isPas) {
                    // Device-level events use the three-argument VKEvent, with 0 first and the
                    // device id second.
                    EventBus.getDefault().post(new VKEvent(0, id, ""));
                    return;
                }
                if (device.getId() >= 1000000) {
                    device.setPassWord(LibUtil
                            .aesDecrypt256(ProviderManager.getAccountProvider().getLoginPassword(),
                                    device.getPassWord()));
                }
                LoginHandle handle = LoginModule.instance().getLoginHandleCare(device);
                if (handle.handle == 0L) {
                    LogHelper.d("dmssopt", "BasePreviewPresenter, login device failed...", null);

                    EventBus.getDefault().post(new VKEvent(
                            0, id, ""));

                    return;
                }
                boolean ret = false;

                NET_MEDIA_ENCRYPT_INFO output = new NET_MEDIA_ENCRYPT_INFO();

                LogHelper.d("dmssopt", "BasePreviewPresenter, " +
                        "before call GetConfig...", null);
                ret = INetSDK.GetConfig(handle.handle,
                        9, -1, output,
                        5 * 1000, null);

                LogHelper.d("dmssopt", "BasePreviewPresenter, after call GetConfig...", null);

                if (ret) {
                    LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig output: " + output.toString(), null);
                    if (!output.bKeyFrameEncryptEnable) {
                        LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt DISABLE", null);

                        EventBus.getDefault().post(new VKEvent(0, id, ""));

                        return;
                    } else {
                        LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt ENABLE", null);
                    }
                } else {
                    String hex = Integer.toHexString(INetSDK.GetLastError());

                    LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig return error:"+hex, null);
                    if (hex.equals("80000015")) {

                        EventBus.getDefault().post(new VKEvent(0,
                                id, ""));

                        return;
                    }
                }
                NET_IN_GET_VKINFO in = new NET_IN_GET_VKINFO();
                // Channel 0 is used for both GetVK and AttachVK in this device-level fetch.
                in.nChannelID = 0;

                NET_OUT_GET_VKINFO out = new NET_OUT_GET_VKINFO();

                LogHelper.d("dmssopt", "VKManager.addTask, before call GetVK...", null);

                ret = INetSDK.GetVK(handle.handle, in, out, 5 * 1000);

                LogHelper.d("dmssopt", "VKManager.addTask, after call GetVK...", null);

                if (ret) {
                    NET_VKINFO info = out.stuVKInfo;
                    final String vk = StringUtility.getVk(info.szVKID, info.szVK);
                    EventBus.getDefault().post(new VKEvent(0, id, vk));
                    NET_IN_ATTACH_VK vkin = new NET_IN_ATTACH_VK();
                    vkin.nChannelID = 0;
                    vkin.cbAttachVK = VKManager.this;
                    NET_OUT_ATTACH_VK vkout = new NET_OUT_ATTACH_VK();
                    long attHandler = 0;

                    LogHelper.d("dmssopt", "VKManager, before call AttachVK...", null);

                    attHandler = INetSDK.AttachVK(handle.handle,
                            vkin, vkout, 5 * 1000);

                    LogHelper.d("dmssopt", "VKManager, after call AttachVK...", null);

                    // The entry is keyed by device id in the same map that holds channel ids;
                    // invoke and detachVK treat it like any other key.
                    if (attHandler != 0) {
                        synchronized (VKManager.class) {
                            attackCahce.put(id, handle.handle
                                    + "," + attHandler);
                        }
                    }
                } else {

                    EventBus.getDefault().post(new VKEvent(0, id,
                            "getcapsbutclosed"));


                }
            }
        };
        // Results reach listeners only through the VKEvents posted in doTask.
        mRxThread.createThreadWithThreadPool(task);

    }

    /**
     * Used by addTask(String); as an instance field it is set during construction, before any
     * method can run.
     */
    RxThread mRxThread = new RxThread();


    /**
     * @des 移除vk取token任务
     */
    public void removeTask(final Integer channelid) {
        // Drops the first queued occurrence of channelid. Because the argument is an Integer,
        // LinkedList.remove(Object) is chosen, not remove(int index). It cannot cancel a fetch in
        // progress, since that fetch holds the lock until its id is removed.
        pool.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (VKManager.class) {
                    tasks.remove(channelid);
                }
            }
        });

    }

    /**
     * Holds the single instance. The JVM creates it when getInstace first touches Holder, and
     * class initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private static final VKManager mInstance = new VKManager();

        static VKManager getInstance() {
            return mInstance;
        }
    }
}
