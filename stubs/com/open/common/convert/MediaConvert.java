// Stand-in for the open SDK's native media converter com.open.common.convert.MediaConvert (outside code, not served):
// records and converts streams to files in native code; a plain stand-in: a file's conversion copies the source to the
// destination as it is (the stand-in's record files hold no frames to remux) and reports its end (progress 100) to the
// converter's listener, on a thread of its own as the native converter does; a source that isn't there is refused (-1).
// The conversion of data put into it (putData, startConvertReal) needs the native encoder: it fails (-1).
package com.open.common.convert;

import com.open.opensdk.LCOpenSDK_ConvertListener;
import com.open.opensdk.LCOpenSDK_ConvertOsdInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MediaConvert {
    private static final AtomicLong handles = new AtomicLong();
    /** Each converter's listener and task index, by handle. */
    private static final Map<Long, Object[]> converters = new ConcurrentHashMap<>();

    public static long createObject() {
        long handle = handles.incrementAndGet();
        converters.put(handle, new Object[]{null, -1});
        return handle;
    }
    public static void destroyObject(long handle) { converters.remove(handle); }
    public static int getRemainEncodeData(long handle) { return 0; }
    public static int putData(byte[] data, int len, long handle) { return -1; }
    public static int putDataEx(byte[] data, int len, String time, long handle) { return -1; }
    public static int putDataWithFramerate(byte[] data, int len, int frameRate, long handle) { return -1; }
    public static int putDataWithOsdOpt(byte[] data, int len, LCOpenSDK_ConvertOsdInfo osd, long handle) { return -1; }
    public static void setIndex(int index, long handle) {
        Object[] converter = converters.get(handle);
        if (converter != null) converter[1] = index;
    }
    public static void setListener(LCOpenSDK_ConvertListener listener, long handle) {
        Object[] converter = converters.get(handle);
        if (converter != null) converter[0] = listener;
    }
    public static int startConvert(String src, String dst, int convertType, long handle) { return convert(src, dst, handle); }
    public static int startConvertReal(int convertType, String dst, int rate, String source, long handle) { return -1; }
    public static int startConvertWithCustomRate(String src, String dst, int convertType, int rate, long handle) { return convert(src, dst, handle); }
    public static int stopConvert(long handle) { return converters.containsKey(handle) ? 0 : -1; }

    /** Copies src to dst (making its folder) and reports the end: 0, or -1 for an unknown converter or no source. */
    private static int convert(String src, String dst, long handle) {
        Object[] converter = converters.get(handle);
        if (converter == null || src == null || dst == null || !new File(src).isFile()) return -1;
        final LCOpenSDK_ConvertListener listener = (LCOpenSDK_ConvertListener) converter[0];
        final int index = (Integer) converter[1];
        new Thread(() -> {
            File to = new File(dst);
            if (to.getParentFile() != null) to.getParentFile().mkdirs();
            try {
                Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (listener != null) listener.onConvertProgress(100, index);
            } catch (IOException e) {
                if (listener != null) listener.onConvertError(-1, index);
            }
        }, "MediaConvert").start();
        return 0;
    }
}
