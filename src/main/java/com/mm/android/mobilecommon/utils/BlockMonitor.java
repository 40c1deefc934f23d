/*
 * Logs the main thread's sampled stacks for messages that run longer than 20 ms. The constructor
 * makes LooperMonitor the main Looper's message printer, which the Looper calls before and after
 * each dispatch. On start, StackSampler posts work to a background HandlerThread that captures the
 * main thread's stack after 800 ms and then every second into a shared map keyed by time. On end,
 * sampling stops, and for a long message the entries inside its time window are logged.
 * getInstance returns null until init has run.
 */
package com.mm.android.mobilecommon.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BlockMonitor {
    private static final String TAG = "BlockMonitor";
    private static final int HIT_TIME = 20;

    private static volatile BlockMonitor INSTANCE;
    private final StackSampler mStackSampler;

    private BlockMonitor() {
        // Uses a 1000 ms interval and the default cap of 100 entries.
        mStackSampler = new StackSampler(Looper.getMainLooper().getThread(), 1000);

        /**设置主线程的log打印对象*/
        Looper.getMainLooper().setMessageLogging(new LooperMonitor());
    }

    public static BlockMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * The double check on the volatile INSTANCE installs only one monitor, and so one Looper
     * printer, even when init is called repeatedly or from several threads.
     */
    public static void init() {

        if (INSTANCE == null) {

            synchronized (BlockMonitor.class) {
                if(INSTANCE == null) {
                    INSTANCE = new BlockMonitor();
                }
            }
        }
    }

    StackSampler getStackSampler() {
        return mStackSampler;
    }

    /**采集线程堆栈*/
    private static class StackSampler {
        private static final int DEFAULT_MAX_ENTRY_COUNT = 100;
        private static final int DEFAULT_SAMPLE_INTERVAL = 300;
        /**
         * The map is static, so all samplers share it. Its insertion order lets doSample drop the
         * oldest entry.
         */
        private static final LinkedHashMap<Long, String> sStackMap = new LinkedHashMap<>();
        static final SimpleDateFormat TIME_FORMATTER
                = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
        static final String SEPARATOR = "\r\n";

        private AtomicBoolean mShouldSample = new AtomicBoolean(false);
        private Thread mCurrentThread;

        private int mMaxEntryCount;
        private long mSampleInterval;

        StackSampler(Thread thread, int maxEntryCount, long sampleInterval) {
            mCurrentThread = thread;
            mMaxEntryCount = maxEntryCount;
            // An interval of 0 falls back to 300 ms.
            mSampleInterval = (0 == sampleInterval) ? DEFAULT_SAMPLE_INTERVAL : sampleInterval;
        }

        StackSampler(Thread thread, long sampleInterval) {
            this(thread, DEFAULT_MAX_ENTRY_COUNT, sampleInterval);
        }


        private void doSample() {

            StringBuilder stringBuilder = new StringBuilder();
            //append the main thread's StackTraceElements to StringBuilder
            for (StackTraceElement stackTraceElement : mCurrentThread.getStackTrace()) {
                stringBuilder
                        .append(stackTraceElement.toString())
                        .append(SEPARATOR);
            }

            synchronized (sStackMap) {
                // At the cap, the oldest key is removed before the new one is added. A cap of 0 or
                // less turns off eviction.
                if (sStackMap.size() == mMaxEntryCount && mMaxEntryCount > 0) {
                    //删除第一个元素
                    sStackMap.remove(sStackMap.keySet().iterator().next());
                }

                //System.currentTimeMillis() represent the time main thread was going to handle the message,
                //not the finish time
                sStackMap.put(System.currentTimeMillis(), stringBuilder.toString());
            }
        }

        //获取计时线程的Handler
        private Handler getTimerThreadHandler() {
            return HandlerThreadFactory.getTimerThreadHandler();
        }

        /**
         * The runnable reposts itself only while mShouldSample is true, so stop ends the chain
         * even if a sample is running.
         */
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                doSample();
                if (mShouldSample.get()) {
                    getTimerThreadHandler().postDelayed(mRunnable, mSampleInterval);
                }
            }
        };

        /**
         * Only samples taken strictly between the two times are logged, then the map is emptied.
         * Because the first sample waits 800 ms, a message lasting between 20 ms and 800 ms finds
         * no entries and logs nothing.
         */
        void printThreadStackEntries(long startTime, long endTime) {
            synchronized (sStackMap) {
                Iterator<Long> iterator = sStackMap.keySet().iterator();
                while (iterator.hasNext()) {
                    long key = iterator.next();
                    if (startTime < key && key < endTime) {
                        Log.d(TAG, TIME_FORMATTER.format(key)
                                + " took " + (endTime - startTime)
                                + "ms" + SEPARATOR + SEPARATOR + sStackMap.get(key));
                    }
                }

                sStackMap.clear();
            }
        }

        //开始线程栈采样
        public void start() {
            //if already sampling thread
            if (mShouldSample.get()) {
                return;
            }

            mShouldSample.set(true);
            // Removing any pending run before posting keeps a single sampling chain on the timer
            // thread.
            getTimerThreadHandler().removeCallbacks(mRunnable);

            //延时开始采样
            getTimerThreadHandler().postDelayed(mRunnable, 800);
        }

        //停止栈采样
        void stop() {
            //if not sampling thread, ignore
            if (!mShouldSample.get()) {
                return;
            }

            mShouldSample.set(false);
            getTimerThreadHandler().removeCallbacks(mRunnable);
        }
    }

    private static class LooperMonitor implements Printer {
        private long mStartTime;
        /**
         * The first line received counts as a start, and each call flips the flag, so pairs match
         * only while every start gets its end.
         */
        private boolean mIsStart = true; //日志打印指示

        private BlockMonitor getBlockMonitor() {
            return BlockMonitor.getInstance();
        }

        private void notifyBlockEvent(long endTime) {
            getBlockMonitor().getStackSampler().printThreadStackEntries(mStartTime, endTime);
        }

        @Override
        public void println(String x) {
            /**
             * Looper会打印两条log, 一对用着判断msg执行的开始与结束
             */
            boolean isValid = mIsStart;
            long currentTime = System.currentTimeMillis();

            if (isValid) {
                mStartTime = currentTime;
                getBlockMonitor().getStackSampler().start();
            } else {
                // Only messages longer than HIT_TIME (20 ms) are reported; shorter ones just stop
                // sampling.
                if (currentTime - mStartTime > HIT_TIME) {
                    //判断是卡顿
                    notifyBlockEvent(currentTime);
                }

                //执行完message,结束堆栈抽样
                getBlockMonitor().getStackSampler().stop();
            }

            mIsStart = !mIsStart;
        }

    }
    //获取计时线程
    private static class HandlerThreadFactory {
        /**
         * Made when HandlerThreadFactory is first used, starting one thread shared by all
         * sampling.
         */
        private static HandlerThreadWrapper sLoopThread = new HandlerThreadWrapper("loop");

        private HandlerThreadFactory() {
            throw new InstantiationError("Must not instantiate this class");
        }

        public static Handler getTimerThreadHandler() {
            return sLoopThread.getHandler();
        }

        private static class HandlerThreadWrapper{
            private Handler handler = null;

            public HandlerThreadWrapper(String tag) {
                HandlerThread handlerThread = new HandlerThread("BlockCanary-" + tag);
                handlerThread.start();
                // getLooper waits until the started thread's Looper is ready, so the Handler posts
                // to that thread.
                handler = new Handler(handlerThread.getLooper());
            }

            public Handler getHandler() {
                return handler;
            }
        }
    }
}
