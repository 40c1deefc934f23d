/*
 * Keeps the list of cameras shown in player windows and lets callers add, append, move, swap and
 * remove them by window index. Each CameraInfo sits both in the repository list, whose order gives
 * the position reported to observers, and in indexMap, keyed by its fixed window index; the
 * methods that add or remove infos update both together. Most changes then notify observers, only
 * when any are registered, with a matching insert, change, move, swap, remove or whole-list event.
 * The maximum window count from the global config caps how many infos may exist, with 0 meaning no
 * cap. Int results are 0, or -1 when input, the cap or missing state rejects the call.
 */
package com.android.dhsdk.play.data;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCamera;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.common.RtspExtInfo;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CameraDataProxy implements ICameraDataListener, ICameraData {

    /**
     * Ordered infos; an info's position here is the index passed to observers, and it can differ
     * from its window index after moves, swaps or inserts at a position.
     */
    private final Repository<CameraInfo> cameraRepository;
    private final CameraDataObservable cameraDataObservable;
    /**
     * Supplies getMaxWindowCountLimit, read on each add or append; a value of 0 disables the cap.
     */
    private final IPlayGlobalConfigGet playGlobalConfigGet;

    /**
     * key= 窗口index   value =cameraInfo
     */
    private final SparseArray<CameraInfo> indexMap = new SparseArray<>();

    /**
     * Each proxy builds its own repository and observable, so window state is not shared between
     * instances.
     */
    public CameraDataProxy(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
        cameraRepository = new CameraRepository();
        cameraDataObservable = new CameraDataObservable();
    }

    /**
     * Returns the first value at or above next that the set does not hold: with set {0,1,3}, next
     * 0 gives 2 and next 3 gives 4. The loop ends because the set is finite.
     */
    private int findNextWinIndex(int next, Set<Integer> set) {
        for (; ; ) {
            if (set.contains(next)) {
                next++;
            } else {
                return next;
            }
        }
    }

    /**
     * 添加brotherCamera
     */
    @Override
    public int addBrotherCamera(int winIndex, Camera camera) {
        // 先更新数据
        int index = -1;
        // Only a window already in the map gets the brother camera; an unknown winIndex changes
        // nothing and the method still returns 0.
        if (indexMap.get(winIndex) != null) {
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.setBrotherCamera(camera);
            index = cameraRepository.indexOf(indexMap.get(winIndex));
        }
        if (cameraDataObservable.hasObservers()) {
            // A window present in the map but missing from the list (index -1) is updated without
            // a notification.
            if (index != -1) {
                cameraDataObservable.notifyItemChanged(winIndex, index, indexMap.get(winIndex));
            }
        }
        return 0;
    }

    @Override
    public int addBrotherCameras(List<Camera> brotherCameras) {
        List<CameraInfo> all = cameraRepository.getAll();
        // Either list being empty rejects the call, since there is nothing to pair.
        if (brotherCameras.isEmpty() || all.isEmpty()) {
            return -1;
        }
        // Brothers pair with infos by list position, not by window index: 3 brothers and 2 infos
        // set brothers on the first 2 infos and ignore the third.
        int size = Math.min(brotherCameras.size(), all.size());
        for (int i = 0; i < size; i++) {
            CameraInfo cameraInfo = all.get(i);
            if (cameraInfo != null) {
                Camera brotherCamera = brotherCameras.get(i);
                // 先更新数据
                cameraInfo.setBrotherCamera(brotherCamera);
                int index = cameraRepository.indexOf(cameraInfo);
                if (cameraDataObservable.hasObservers() && index != -1) {
                    cameraDataObservable.notifyItemChanged(cameraInfo.getWinIndex(), index, cameraInfo);
                }
            }
        }
        return 0;

    }

    @Override
    public int addCamera(int pos, int winIndex, Camera camera) {
        DHPlayerLog.debug("CameraDataProxy addCamera position= " + pos + "winIndex=" + winIndex
                + " camera=" + camera);
        // An occupied window keeps its info and list position; reset also drops any brother camera
        // before the new camera is stored, and observers see a change rather than an insert. This
        // reuse path is not capped by the window limit.
        if (this.indexMap.get(winIndex) != null) {
            //复用当前info
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.reset();
            cameraInfo.setCamera(camera);
            int index = cameraRepository.indexOf(cameraInfo);
            if (index != -1 && cameraDataObservable.hasObservers()) {
                cameraDataObservable.notifyItemChanged(winIndex, index, cameraInfo);
            }
        } else {
            List<CameraInfo> all = cameraRepository.getAll();
            int limit = playGlobalConfigGet.getMaxWindowCountLimit();
            // The cap counts every info, empty cameras included: with limit 4 and 4 infos a new
            // window is rejected.
            if (all != null && limit != 0) {
                if (limit <= all.size()) return -1;
            }
            CameraInfo cameraInfo = new CameraInfo(winIndex, camera);
            this.indexMap.put(winIndex, cameraInfo);
            // A negative pos appends at the end; otherwise the info is inserted at pos, which
            // ArrayList requires to be between 0 and the list size, and later infos shift one
            // place on.
            if (pos > -1) {
                cameraRepository.add(pos, cameraInfo);
                if (cameraDataObservable.hasObservers())
                    cameraDataObservable.notifyItemInserted(winIndex, pos, cameraInfo);
            } else {
                int index = cameraRepository.add(cameraInfo);
                if (index != -1 && cameraDataObservable.hasObservers())
                    cameraDataObservable.notifyItemInserted(winIndex, index, cameraInfo);
            }
        }
        return 0;
    }

    @Override
    public int addCameras(List<Camera> cameras) {
        if (cameras == null || cameras.isEmpty()) {
            return -1;
        }
        DHPlayerLog.debug("CameraDataProxy addCameras list size =" + cameras.size());
        List<CameraInfo> list = new ArrayList<>();
        // Replaces the whole layout: the map is cleared here and the repository's addAll clears
        // the list, so earlier infos go without per-item remove events; observers get one
        // notifyDataChanged with the new list.
        this.indexMap.clear();
        //首次设置clear所有窗口
        int addCameraSize = cameras.size();
        int limit = playGlobalConfigGet.getMaxWindowCountLimit();
        // With limit 4 and 6 cameras only the first 4 are kept; with limit 0 all are kept. Window
        // indexes are then assigned 0 to n-1 in list order.
        if (limit != 0 && limit < addCameraSize) {
            addCameraSize = limit;
        }
        for (int i = 0; i < addCameraSize; i++) {
            CameraInfo cameraInfo = new CameraInfo(i, cameras.get(i));
            list.add(cameraInfo);
            this.indexMap.put(i, cameraInfo);
        }
        cameraRepository.addAll(list);
        if (cameraDataObservable.hasObservers())
            cameraDataObservable.notifyDataChanged(list);
        return 0;
    }

    @Override
    public int appendCameras(List<Camera> cameras) {
        if (cameras == null || cameras.isEmpty()) {
            return -1;
        }
        DHPlayerLog.debug("CameraDataProxy appendCameras list size =" + cameras.size());
        // indexSet holds only the window indexes of non-empty cameras, so the indexes of the empty
        // windows removed below become free for reuse.
        Set<Integer> indexSet = new HashSet<>();
        List<CameraInfo> all = cameraRepository.getAll();
        // offset starts at the list size and drops by one per empty camera, so once those are
        // removed it equals the remaining list size and marks where the appended infos begin.
        int offset = all.size();
        List<CameraInfo> emptyList = new ArrayList<>();
        for (CameraInfo cameraInfo : all) {
            if (cameraInfo.getCamera() instanceof EmptyCamera) {
                emptyList.add(cameraInfo);
                offset--;
            } else {
                indexSet.add(cameraInfo.getWinIndex());
            }
        }

        //append之前先删除所有camera为空的窗口count已重新计算
        removeAllCamera(emptyList);

        int cameraAppendSize = cameras.size();
        int available = 0;
        int limit = playGlobalConfigGet.getMaxWindowCountLimit();
        // Example: limit 6, 4 remaining windows and 5 new cameras give available 2, so only the
        // first 2 cameras are appended. With 6 or more remaining the call returns -1, after the
        // empty windows have already been removed.
        if (limit != 0) {
            if (limit <= offset)//如果已有窗口数量>=limit 直接return 不执行后续逻辑
                return -1;
            available = limit - offset;
            if (available < cameraAppendSize) {
                cameraAppendSize = available;
            }

        }

        //为新camera分配未占用的窗口序号
        List<CameraInfo> list = new ArrayList<>();
        // Free window indexes are taken in rising order: with {0,2} in use, three new cameras get
        // 1, 3 and 4.
        int next = 0;
        for (int i = 0; i < cameraAppendSize; i++) {
            int winIndex = findNextWinIndex(next, indexSet);
            CameraInfo cameraInfo = new CameraInfo(winIndex, cameras.get(i));
            list.add(cameraInfo);
            this.indexMap.put(winIndex, cameraInfo);
            next = winIndex + 1;
        }
        // appendAll adds after the existing infos, so the new ones hold positions from offset
        // onward, which is the start position notifyDataAppended receives.
        cameraRepository.appendAll(list);

        if (cameraDataObservable.hasObservers())
            cameraDataObservable.notifyDataAppended(offset, list);
        return 0;
    }

    @Override
    public List<Camera> getAllCameras() {
        // Cameras come out in list order, not window order; an empty layout gives null rather than
        // an empty list.
        List<CameraInfo> all = cameraRepository.getAll();
        if (!all.isEmpty()) {
            List<Camera> cameras = new ArrayList<>();
            for (CameraInfo cameraInfo : all) {
                cameras.add(cameraInfo.getCamera());
            }
            return cameras;
        }
        return null;
    }

    @Override
    public Camera getCamera(int winIndex) {
        DHPlayerLog.debug("CameraDataProxy getCamera winIndex=" + winIndex);
        // An unknown window index gives null.
        CameraInfo cameraInfo = indexMap.get(winIndex);
        if (cameraInfo != null) {
            return cameraInfo.getCamera();
        }
        return null;
    }

    /**
     * 根据设备号和通道号获取winIndex，未找到返回-1
     */
    public int getWinIndexByDeviceInfo(String deviceId, String channelId) {
        // Scans in list order and returns the window index of the first camera that matches. IDs
        // are compared with exact equals, after the stored channel ID is turned into text with
        // String.valueOf.
        List<CameraInfo> all = cameraRepository.getAll();
        if (all.isEmpty()) return -1;
        for (int i = 0; i < all.size(); i++) {
            Camera camera = all.get(i).getCamera();
            // For RTSP live cameras the RTSP extension info is checked first, and the parameters'
            // device and channel fields are used only when it is absent. This and the next three
            // branches try a match only when both deviceId and channelId are non-empty.
            if(camera instanceof RTSPRTCamera && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)){
                RtspExtInfo rtspExtInfo = ((RTSPRTCamera)camera).getCameraParam().getRtspExtInfo();
                if(rtspExtInfo != null) {
                    if (!deviceId.equals(rtspExtInfo.getDeviceSN()) || !channelId.equals(String.valueOf(rtspExtInfo.getChannelId()))) continue;
                } else {
                    RTSPRTCameraParam cameraParam = ((RTSPRTCamera) camera).getCameraParam();
                    if(cameraParam != null){
                        if (!deviceId.equals(cameraParam.getDeviceId()) || !channelId.equals(String.valueOf(cameraParam.getChannelId()))) continue;
                    }else{
                        continue;
                    }
                }
            }else if(camera instanceof RTSPPBCamera && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)){
                RtspExtInfo rtspExtInfo = ((RTSPPBCamera)camera).getCameraParam().getRtspExtInfo();
                if(rtspExtInfo != null) {
                    if(!deviceId.equals(rtspExtInfo.getDeviceSN()) || !channelId.equals(String.valueOf(rtspExtInfo.getChannelId()))) continue;
                } else{
                    continue;
                }
            }else if(camera instanceof HttpRTCamera && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)){
                HttpExtInfo httpExtInfo = ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo();
                if(httpExtInfo != null) {
                    if(!deviceId.equals(httpExtInfo.getDeviceSN()) || !channelId.equals(String.valueOf(httpExtInfo.getChannelId()))) continue;
                } else{
                    HttpRTCameraParam cameraParam = ((HttpRTCamera)camera).getCameraParam();
                    if(cameraParam != null){
                        if(!deviceId.equals(cameraParam.getDeviceSn()) || !channelId.equals(String.valueOf(cameraParam.getChannelId()))) continue;
                    }else{
                        continue;
                    }

                }
            }else if(camera instanceof HttpPBCamera && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)){
                HttpExtInfo httpExtInfo = ((HttpPBCamera)camera).getCameraParam().getHttpExtInfo();
                if(httpExtInfo != null) {
                    if(!deviceId.equals(httpExtInfo.getDeviceSN()) || !channelId.equals(String.valueOf(httpExtInfo.getChannelId()))) continue;
                } else{
                    continue;
                }
            }else if(camera instanceof ICCRTCamera && !TextUtils.isEmpty(channelId)){
                ICCRTCameraParam cameraParam = ((ICCRTCamera) camera).getCameraParam();
                if(cameraParam != null){
                    if(!channelId.equals(cameraParam.getCameraID())) continue;
                }else{
                    continue;
                }
            }else{
                continue;
            }
            // Reached only when the camera's branch did not skip it.
            return all.get(i).getWinIndex();
        }
        return -1;
    }

    @Override
    public int moveCamera(int fromWinIndex, int toWinIndex) {
        DHPlayerLog.debug("CameraDataProxy moveCamera winIndex=" + fromWinIndex
                + " desPos=" + toWinIndex);
        // toWinIndex is used directly as the destination list position, not looked up in indexMap;
        // the moved info keeps its own window index, so the map needs no change. An unknown source
        // window or a destination at or past the list size gives -1.
        CameraInfo cameraInfo = indexMap.get(fromWinIndex);
        if (cameraInfo != null) {
            int index = cameraRepository.indexOf(cameraInfo);
            boolean move = cameraRepository.move(index, toWinIndex);
            if (move) {
                if (cameraDataObservable.hasObservers())
                    cameraDataObservable.notifyItemMoved(fromWinIndex, index, toWinIndex);
                return 0;
            }
        }
        return -1;
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera) {
        if (indexMap.get(winIndex) != null) {
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.reset();
            cameraInfo.setCamera(camera);
            return 0;
        }
        return -1;
    }

    @Override
    public void registerCameraDataObserver(CameraDataObserver cameraDataObserver) {
        // The check first keeps the same observer from being added twice.
        if (!cameraDataObservable.observerRegistered(cameraDataObserver))
            cameraDataObservable.registerObserver(cameraDataObserver);
    }
    @Override
    public void removeAllCamera() {
        DHPlayerLog.debug("CameraDataProxy removeAllCamera");
        // Clears list and map together; observers get notifyDataChanged with null instead of an
        // empty list.
        cameraRepository.removeAll();
        this.indexMap.clear();
        if (cameraDataObservable.hasObservers())
            cameraDataObservable.notifyDataChanged(null);
    }

    @Override
    public int removeCamera(int winIndex) {
        DHPlayerLog.debug("CameraDataProxy removeCamera winIndex =" + winIndex);
        CameraInfo cameraInfo = indexMap.get(winIndex);
        if (cameraInfo != null) {
            // The repository reports the position the info held before removal, which is what
            // observers get. The map entry is deleted even when the list did not hold the info,
            // and the call then returns 0 without a notification.
            int i = cameraRepository.remove(cameraInfo);
            this.indexMap.delete(winIndex);
            if (i != -1)
                if (cameraDataObservable.hasObservers())
                    cameraDataObservable.notifyItemRemoved(winIndex, i);
            return 0;
        }
        return -1;
    }

    @Override
    public int swapCamera(int fromWinIndex, int toWinIndex) {
        DHPlayerLog.debug("CameraDataProxy swapCamera fromWinIndex=" + fromWinIndex
                + " toWinIndex=" + toWinIndex);
        // Swapping a window with itself succeeds without touching anything.
        if (fromWinIndex == toWinIndex)
            return 0;
        CameraInfo fromId = this.indexMap.get(fromWinIndex);
        CameraInfo toId = this.indexMap.get(toWinIndex);
        if ((fromId != null) && (toId != null)) {
            //都为空 window则无法交换
            if ((fromId.getCamera() instanceof EmptyCamera)
                    && (toId.getCamera() instanceof EmptyCamera)) {
                return -1;
            }
            // The two infos trade list positions but keep their window indexes, so indexMap stays
            // as is; observers get both window indexes and both positions.
            int fromPos = cameraRepository.indexOf(fromId);
            int toPos = cameraRepository.indexOf(toId);
            boolean swap = cameraRepository.swap(fromPos, toPos);
            if (swap) {
                if (cameraDataObservable.hasObservers())
                    cameraDataObservable.notifyItemSwapped(fromWinIndex, toWinIndex, fromPos, toPos);
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void unregisterCameraDataObserver(CameraDataObserver cameraDataObserver) {
        if (cameraDataObservable.observerRegistered(cameraDataObserver))
            cameraDataObservable.unregisterObserver(cameraDataObserver);
    }


    /**
     * Works like the positioned addCamera with a negative pos: an occupied window is reused,
     * otherwise the cap is checked and the info is appended at the list end.
     */
    @Override
    public int addCamera(int winIndex, Camera camera) {
        DHPlayerLog.debug("CameraDataProxy addCamera winIndex=" + winIndex
                + " camera=" + camera);
        if (this.indexMap.get(winIndex) != null) {
            //复用当前info
            CameraInfo cameraInfo = indexMap.get(winIndex);
            cameraInfo.reset();
            cameraInfo.setCamera(camera);
            int index = cameraRepository.indexOf(cameraInfo);
            if (index != -1 && cameraDataObservable.hasObservers()) {
                cameraDataObservable.notifyItemChanged(winIndex, index, cameraInfo);
            }
        } else {
            List<CameraInfo> all = cameraRepository.getAll();
            int limit = playGlobalConfigGet.getMaxWindowCountLimit();
            if (all != null && limit != 0) {
                if (limit <= all.size()) return -1;
            }
            CameraInfo cameraInfo = new CameraInfo(winIndex, camera);
            this.indexMap.put(winIndex, cameraInfo);
            int index = cameraRepository.add(cameraInfo);
            if (index != -1 && cameraDataObservable.hasObservers())
                cameraDataObservable.notifyItemInserted(winIndex, index, cameraInfo);
        }
        return 0;
    }

    @Override
    public int addCameras(List<Camera> cameras, List<Integer> indexes) {
        // Cameras and indexes pair up by list position, so both lists must be non-empty and of
        // equal length.
        if (cameras == null || cameras.isEmpty() || indexes == null || indexes.isEmpty() || (cameras.size() != indexes.size())) {
            return -1;
        }
        DHPlayerLog.debug("CameraDataProxy addCameras list size =" + cameras.size());
        List<CameraInfo> list = new ArrayList<>();
        // Like addCameras(List), this replaces the whole layout, but each info takes its window
        // index from indexes; the cap keeps only the first limit pairs.
        this.indexMap.clear();
        //首次设置clear所有窗口
        int addCameraSize = cameras.size();
        int limit = playGlobalConfigGet.getMaxWindowCountLimit();
        if (limit != 0 && limit < addCameraSize) {
            addCameraSize = limit;
        }
        for (int i = 0; i < addCameraSize; i++) {
            int winIndex = indexes.get(i);
            CameraInfo cameraInfo = new CameraInfo(winIndex, cameras.get(i));
            list.add(cameraInfo);
            this.indexMap.put(winIndex, cameraInfo);
        }
        cameraRepository.addAll(list);
        if (cameraDataObservable.hasObservers())
            cameraDataObservable.notifyDataChanged(list);
        return 0;
    }

    @Override
    public int appendCameras(List<Camera> cameras, List<Integer> indexes) {
        if (cameras == null || cameras.isEmpty() || indexes == null || indexes.isEmpty() || (cameras.size() != indexes.size())) {
            return -1;
        }
        DHPlayerLog.debug("CameraDataProxy appendCameras list size =" + cameras.size());
        List<CameraInfo> all = cameraRepository.getAll();
        // offset ends as the count of non-empty infos, which is the list size once the empty ones
        // are removed and the position where the new infos start.
        int offset = all.size();
        List<CameraInfo> emptyList = new ArrayList<>();
        for (CameraInfo info : all) {
            if (info.getCamera() instanceof EmptyCamera) {
                emptyList.add(info);
                offset--;
            }
        }

        //append之前先删除所有camera为空的窗口count已重新计算
        removeAllCamera(emptyList);

        int cameraAppendSize = cameras.size();
        int available = 0;
        int limit = playGlobalConfigGet.getMaxWindowCountLimit();
        // Same cap rule as the other append: the empty windows are already removed even when the
        // call then returns -1.
        if (limit != 0) {
            if (limit <= offset)//如果已有窗口数量>=limit 直接return 不执行后续逻辑
                return -1;
            available = limit - offset;
            if (available < cameraAppendSize) {
                cameraAppendSize = available;
            }

        }

        List<CameraInfo> list = new ArrayList<>();
        for (int i = 0; i < cameraAppendSize; i++) {
            // No free index is searched for here; the caller's window indexes are used as given.
            int winIndex = indexes.get(i);
            CameraInfo cameraInfo = new CameraInfo(winIndex, cameras.get(i));
            list.add(cameraInfo);
            this.indexMap.put(winIndex, cameraInfo);
        }
        cameraRepository.appendAll(list);

        if (cameraDataObservable.hasObservers())
            cameraDataObservable.notifyDataAppended(offset, list);
        return 0;
    }

    @Override
    public void removeAllCamera(@NonNull List<CameraInfo> infoList) {
        DHPlayerLog.debug("CameraDataProxy removeAllCamera list size=" + infoList.size());
        // Each info is removed by window index through removeCamera, so every removal updates map
        // and list and sends its own notification. The given list must not be the repository's own
        // list, since removeCamera edits that list during the loop.
        for (CameraInfo cameraInfo : infoList) {
            removeCamera(cameraInfo.getWinIndex());
        }
    }

    @Override
    public int addCamera(Camera camera) {
        DHPlayerLog.debug("CameraDataProxy addCamera camera=" + camera);
        List<CameraInfo> all = cameraRepository.getAll();
        // The new window index is one past the highest in use, not the lowest free one: with
        // windows {0,3} the camera goes to 4, and with no windows to 0.
        if (all != null) {
            int limit = playGlobalConfigGet.getMaxWindowCountLimit();
            if (limit != 0) {
                if (limit <= all.size()) return -1;
            }
            int next = -1;
            for (CameraInfo cameraInfo : all) {
                next = Math.max(next, cameraInfo.getWinIndex());
            }
            next++;
            // The cap is checked again inside addCamera(winIndex, camera), which also decides
            // between reusing and appending.
            return addCamera(next, camera);
        }
        return -1;
    }

}
