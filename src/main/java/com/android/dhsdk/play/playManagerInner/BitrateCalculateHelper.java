/*
 * Estimates a stream bitrate per window and stream type from frame sizes and timestamps that the
 * caller feeds in. Each key keeps a queue of at most five recent frames plus the time of the last
 * emitted result. Once a key has two or more frames and more than one second has passed since its
 * last emission, the callback gets a value. Nothing is recorded until setEnable(true), and clear
 * drops all queues and times.
 */
package com.android.dhsdk.play.playManagerInner;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class BitrateCalculateHelper {

    /**
     * Bounds each queue: after an offer brings it to six entries, the oldest is polled, so
     * calculations span the last five frames.
     */
    public static final int BITRATE_CAL_WINDOW_SIZE = 5;

    private boolean enable;
    /**
     * Maps a combined key to its frames. A ConcurrentHashMap guards the maps, but the LinkedList
     * queues inside them have no locking of their own.
     */
    private final Map<Integer, Queue<BitrateInfo>> bitrateInfoMap = new ConcurrentHashMap<>();
    private final Map<Integer, Long> lastEmitTimeMap = new ConcurrentHashMap<>();


    private OnBitrateCalCallback onBitrateCalCallback;


    public void addBitrateDate(int winIndex, int bitrateType, @NonNull BitrateInfo bitrateInfo){
        // 比特率计算过程：
        // 对比特率数据进行缓存，按窗口和码流类型分
        // 每当有数据插入，都进行判断：
        //    1）当queue size >= 2。则进行计算比特率。距上次回调超过1s才计算一次
        //    2）当queue size < 2，表明目前收到的码流比较少，则不进行计算
        //    3）没有记录过更新时间时，则记录一下当前更新时间

        if (!enable) {
            return;
        }

        // Packs both ids into one int, for example window 3, type 2 becomes 3002, which the
        // callback splits back with /1000 and %1000; this round trip holds only while bitrateType
        // is between 0 and 999.
        int key = winIndex * 1000 + bitrateType;

        Queue<BitrateInfo> frameInfos;
        if (!bitrateInfoMap.containsKey(key)) {
            frameInfos = new LinkedList<>();
            bitrateInfoMap.put(key, frameInfos);
        } else {
            frameInfos = bitrateInfoMap.get(key);
        }

        if (frameInfos != null) {
            frameInfos.offer(bitrateInfo);

            if (frameInfos.size() > BITRATE_CAL_WINDOW_SIZE) {
                frameInfos.poll();
            }

            if (frameInfos.size() >= 2) {
                // 至少有两个以上，可以进行比特率计算
                if (lastEmitTimeMap.get(key) != null && onBitrateCalCallback != null) {
                    long lastTimeEmit = lastEmitTimeMap.get(key);
                    long current = System.currentTimeMillis();
                    // 当前时间戳 - 上次回调时间大于1s，则进行计算，并回调
                    if ((current - lastTimeEmit) <= 1000) {
                        return;
                    }

                    float bitrate = getBitrateCalResult(frameInfos, bitrateInfo);
                    onBitrateCalCallback.onResult(key / 1000, key % 1000, bitrate);
                    lastEmitTimeMap.put(key, current);
                } else if (lastEmitTimeMap.get(key) == null) {
                    // 如果没有时间戳，则表明是第一次插入，做记录就可以了
                    lastEmitTimeMap.put(key, System.currentTimeMillis());
                }
            } else if(frameInfos.size() >= 0 && lastEmitTimeMap.get(key) == null) {
                // 当前数据小于2个，表示不满足比特率计算条件，并且没有时间戳，则记录一下时间戳当前时间，之后
                // 的逻辑会依此为基准。
                lastEmitTimeMap.put(key, System.currentTimeMillis());
            }
        }
    }

    /**
     * Sums the bytes of every queued frame, the head included, and divides by the span from the
     * head's timestamp to the current frame. For example, 51200 bytes over 2000 ms gives
     * 51200/1024/2000*1000 = 25, which is kilobytes per second when timestamps are in
     * milliseconds. A zero or negative span returns 0.
     */
    private float getBitrateCalResult(@NonNull Queue<BitrateInfo> frames, @NonNull BitrateInfo current){
        int totalByteLen = 0;
        for (BitrateInfo e : frames) {
            totalByteLen = totalByteLen + e.dateLen;
        }

        long timeDelta = 0;
        BitrateInfo head = frames.peek();
        if (head != null) {
            timeDelta = (current.timestamp - head.timestamp);
        }

        if (timeDelta > 0) {
            return (totalByteLen / 1024f / timeDelta) * 1000f;
        } else {
            return 0f;
        }
    }


    public void clear(){
        lastEmitTimeMap.clear();
        bitrateInfoMap.clear();
    }
    public boolean isEnable() {
        return enable;
    }

    public OnBitrateCalCallback getOnBitrateCalCallback() {
        return onBitrateCalCallback;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnBitrateCalCallback(OnBitrateCalCallback onBitrateCalCallback) {
        this.onBitrateCalCallback = onBitrateCalCallback;
    }

    public interface OnBitrateCalCallback {
        void onResult(int winIndex, int bitrateType, float bitrateValue);
    }

    public static final class BitrateInfo {
        /**
         * dateLen is the frame's byte count and timestamp is its time, which getBitrateCalResult
         * treats as milliseconds.
         */
        public BitrateInfo(int dateLen, long timestamp){
            this.dateLen = dateLen;
            this.timestamp = timestamp;
        }

        public int dateLen;
        public long timestamp;
    }
}
