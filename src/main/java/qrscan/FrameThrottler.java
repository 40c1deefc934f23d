/*
 * Gates camera frames before passing them to each ScanCallback in the list. The first frame only
 * starts the clock, and frames are then dropped for 2000 ms. After that, frames within 500 ms of
 * the last analyzed one are skipped. Example: with a first frame at 0, 1900 is dropped, 2100
 * analyzed, 2400 dropped and 2650 analyzed.
 */
package qrscan;

import android.annotation.SuppressLint;

import androidx.camera.core.ImageProxy;

import java.util.ArrayList;
import java.util.List;

public class FrameThrottler {
    private static long MIN_INTERVAL_MS = 500; //帧与帧之间最小间隔
    private static long COOLDOWN_MS = 2000; //冷却时间

    private List<ScanCallback> analyzers = new ArrayList<>();
    private boolean enabled = true; // 启动后的首个冷却期内为 true
    private long lastTime = 0;

    public void setAnalyzers(List<ScanCallback> analyzers){
        this.analyzers.clear();
        this.analyzers.addAll(analyzers);
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void analyze(ImageProxy proxy) {
        long now = System.currentTimeMillis();
        //第一次进不扫描
        if (lastTime == 0) {
            lastTime = now;
            return;
        }

        long elapsed = now - lastTime;
        if (elapsed < COOLDOWN_MS && enabled) {
            return;
        }
        // Once past the cooldown, enabled stays false for good.
        enabled = false;

        if (elapsed < MIN_INTERVAL_MS) {
            return;
        }

        for (ScanCallback analyzer : analyzers) {
            analyzer.analyze(proxy);
        }

        lastTime = now;
    }
}
