// Stand-in for the open SDK's renderer com.open.opensdk.LCOpenSDK_PlayWindow (outside code, not served): a player
// window that decodes and draws a stream; a plain stand-in: it draws nothing, keeps the values set on it, and when asked to
// play it reports the stream as begun to its listener, as the renderer does once the first frame is decoded. Its state
// (getPlayerStatus, numbered as the players' PlayState: 0 playing, 1 stopped, 2 paused, 3 requesting) is stopped at first
// and after a stop, requesting once asked to play, playing once the stream is reported begun, paused after a pause of a
// played stream and playing again after its resume. A snapshot of a played stream is a blank picture of the window's
// size, and its recording a file with no frames; a played stream's sound turns on and off (there is none to hear), and a
// window that plays no stream refuses to turn it on. Where the play request names its start (a camera's JSON with
// needBeginTime, in seconds) the window reports that position (onPlayerTime, in seconds) once the stream is begun, and
// a seek of a played stream it reports as the stream begun again (playing) at the asked position; it reports no time else
// (no frames come to time).
package com.open.opensdk;

public class LCOpenSDK_PlayWindow {
    private int index;
    private long playGroupHandle;
    private float scale = 1f;
    private LCOpenSDK_EventListener windowListener;
    private long mediaStream;
    private float playSpeed = 1f;
    private boolean recording;
    private android.view.View windowView;
    private float translateX, translateY;
    private boolean played;
    /** Counts play and stop requests, so that a report of a stream already stopped is dropped. */
    private int playRequest;
    /** The state that getPlayerStatus reports, numbered as the players' PlayState. */
    private static final int PLAYING = 0, STOPPED = 1, PAUSED = 2, REQUESTING = 3;
    private int status = STOPPED;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The renderer reports a begun stream from its own thread; its listeners expect the report on the main thread. */
    private void reportPlayBegan(long start) {
        final int request = ++playRequest;
        status = REQUESTING;
        mainHandler.post(() -> {
            if (request != playRequest || windowListener == null) return;
            played = true;
            status = PLAYING;
            windowListener.onPlayBegan(index);
            if (start > 0) windowListener.onPlayerTime(index, start);
        });
    }

    /** A seek of a played stream: the stream is reported begun again, then its asked position (seconds), on the main thread. */
    private void reportSeek(long seconds) {
        final int request = playRequest;
        mainHandler.post(() -> {
            if (request != playRequest || !played || windowListener == null) return;
            status = PLAYING;
            windowListener.onPlayBegan(index);
            windowListener.onPlayerTime(index, seconds);
        });
    }

    private static final java.util.regex.Pattern NEED_BEGIN_TIME = java.util.regex.Pattern.compile("\"needBeginTime\":(\\d+)");

    private void stopped() { playRequest++; played = false; status = STOPPED; }

    public void setWindowListener(LCOpenSDK_EventListener listener) { this.windowListener = listener; }
    /** The contexts the player tags its callbacks with (main and brother stream); none without a renderer. */
    public String getCustomContext() { return null; }
    public String getCustomBroContext() { return null; }
    public void uninitPlayWindow() { stopped(); windowListener = null; }
    /** The window draws into a plain surface of its own, placed in the given view by the caller. */
    public void initPlayWindow(android.content.Context context, android.view.View view, int windowId) { index = windowId; windowView = new android.view.SurfaceView(context); }
    public android.view.View getWindowView() { return windowView; }
    public static float getPlayGroupSpeed(long playGroupHandle) { return 1f; }
    public float getTranslateX() { return translateX; }
    public float getTranslateY() { return translateY; }
    public void doTranslate(float x, float y) { translateX = x; translateY = y; }
    public void doScale(int scaleType) {}
    public void seek(long seconds) {}
    public void setPlayMethod(int startTime, int slowTime, int fastTime, int failedTime) {}

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public float getScale() { return scale; }
    public void setIdentity() { scale = 1f; }
    public boolean setWindowSize(int width, int height) { return false; }
    public boolean isStreamPlayed() { return played; }
    public void doEZoomBegin() {}
    public void doEZooming(float scale) { this.scale = scale; }
    public void doEZoomEnd() {}
    public void doTranslateBegin() {}
    public void doTranslating(float x, float y) {}
    public void doTranslateEnd() {}
    public long getPlayGroupHandle() { return playGroupHandle; }
    public void setPlayGroupHandle(long playGroupHandle) { this.playGroupHandle = playGroupHandle; }
    public int addToPlayGroup() { return 0; }
    public int delFromPlayGroup() { return 0; }
    public static long openPlayGroup() { return 0; }
    public static void closePlayGroup(long groupHandle) {}

    // The fish-eye view and the rest need the renderer: they do nothing here and report
    // failure (-1 or false).
    public int addFileList(String a0, boolean a1) { return -1; }
    public void changePlayParams(String a0) {}
    public boolean chooseAudio(int a0, boolean a1) { return false; }
    public void disableFishEye() {}
    public void doingFishEye(float a0, float a1) {}
    public boolean enableAntiAlias(boolean a0) { return false; }
    public boolean enableAutoTrack(boolean a0, int a1) { return false; }
    public boolean enableFishEye() { return false; }
    public boolean endFishEye() { return false; }
    public boolean fishEyeCheckPointPosition(int a0, int a1, int a2) { return false; }
    public int fishEyeCtrlBegin(int a0, float a1, float a2) { return -1; }
    public void fishEyeCtrlDoing(int a0, float a1, float a2) {}
    public int fishEyeCtrlEnd(int a0) { return -1; }
    public boolean fishEyeDragPic(int a0, int a1, int a2, int a3, int[][] a4) { return false; }
    public boolean fishEyeExtend(int a0, int a1, int a2, int[][] a3) { return false; }
    public boolean fishEyeGetOptInfo(int a0, int a1, int a2, int a3, int[][] a4, int[][] a5) { return false; }
    public boolean fishEyeMove(int a0, int a1, int a2, int[][] a3) { return false; }
    public boolean fishEyeRotate(int a0, int a1, int[][] a2) { return false; }
    public boolean fishEyeSetOptInfo(int a0, int a1) { return false; }
    public int getAudioChannelNum() { return -1; }
    public int getCurrentStreamMode() { return -1; }
    public String getHandleKey() { return ""; }
    public long getMediaStreamHandler() { return mediaStream; }
    public boolean getPlayAndLoginHandle(long[] a0, long[] a1) { return false; }
    public float getPlaySpeed() { return playSpeed; }
    public int getPlayerStatus() { return status; }
    public int[] getStreamResolution() { return new int[]{0, 0}; }
    public int inputVideoData(byte[] a0, int a1) { return -1; }
    public boolean isFishEyeStream() { return false; }
    public boolean isOptHandleOK(String a0) { return false; }
    public boolean isRecording() { return recording; }
    public void pause() { if (status == PLAYING) status = PAUSED; }
    public void pauseAsync() { pause(); }
    public static int pausePlayGroup(long a0, boolean a1) { return -1; }
    /** Turns the played stream's sound on: 0, or -1 when no stream is played. */
    public int playAudio() { return played ? 0 : -1; }
    public void playBrotherWithJsonString(int a0, String a1) {}
    public void playCloud(String a0, String a1, String a2, String a3, String a4, int a5, int a6, int a7) { reportPlayBegan(0); }
    public void playContinuousFrame() {}
    public void playNextFrame() {}
    public void playRtspPlayback(String a0, String a1, int a2, String a3, String a4, long a5, long a6, int a7) { reportPlayBegan(0); }
    public void playRtspPlaybackByUtcTime(String a0, String a1, String a2, int a3, long a4, long a5) { reportPlayBegan(0); }
    public void playWithJsonString(String a0) {
        java.util.regex.Matcher start = NEED_BEGIN_TIME.matcher(a0 == null ? "" : a0);
        reportPlayBegan(start.find() ? Long.parseLong(start.group(1)) : 0);
    }
    public void renderPrivateData(int a0) {}
    public void resume() { if (status == PAUSED) status = PLAYING; }
    public void resumeAsync() { resume(); }
    public boolean rewake() { return false; }
    public void seekAsync(int a0) {}
    public void seekAsync(long a0) { reportSeek(a0); }
    public void seekAsyncEx(long a0, long a1, String a2) { reportSeek(a0); }
    public static void seekAsyncPlayGroupEx(long a0, long a1, long a2, String a3) {}
    public void seekEx(long a0, long a1, String a2) { reportSeek(a0); }
    public static void seekPlayGroup(long a0, long a1) {}
    public int sendVideoData(byte[] a0, int a1) { return -1; }
    public boolean setCacheMode(int a0) { return false; }
    public void setDecodeEngine(int a0) {}
    public void setEffectMode(int a0) {}
    public int setFishEyeMode(int a0, int a1, int a2) { return -1; }
    public void setHistoricalEnable(boolean a0, int a1) {}
    public void setIvsEnable(int a0, int a1) {}
    public void setKey(String a0) {}
    public void setMediaStream(long a0) { mediaStream = a0; }
    public void setOSDInfo(LCOpenSDK_ConvertOsdInfo a0) {}
    public static int setPlayGroupCacheMode(long a0, int a1) { return -1; }
    public static void setPlayGroupSpeed(long a0, float a1) {}
    public void setPlaySDKLog(int a0) {}
    public void setPlaySpeed(float a0) { playSpeed = a0; }
    public long setRealPlayPolicy(int a0, int a1, int a2) { return 0; }
    public void setSEnhanceMode(int a0) {}
    public int setStreamMediaEnable(int a0, boolean a1, String a2) { return -1; }
    public boolean setViewProportion(int a0, int a1) { return false; }
    /** Writes a blank JPEG of the window's size at path (making its folder): 0, or -1 when no stream is played. */
    public int snapShot(String path) {
        if (!played) return -1;
        int width = windowView == null ? 1 : Math.max(1, windowView.getWidth());
        int height = windowView == null ? 1 : Math.max(1, windowView.getHeight());
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            return picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
        } catch (java.io.IOException e) {
            return -1;
        }
    }
    public void snapShotAsync(String path) {}
    public boolean startFishEye(float a0, float a1) { return false; }
    /** Records a played stream into a file at path (making its folder; no frames come, so it stays empty): 0, else -1. */
    public int startRecord(String path, int fileType, long size, int record) {
        if (!played) return -1;
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            return -1;
        }
        recording = true;
        return 0;
    }
    public static void stepPlayGroup(long a0) {}
    /** Turns the sound off (a stopped stream's is off already): 0. */
    public int stopAudio() { return 0; }
    public void stopBrotherPlay() {}
    public void stopCloud() { stopped(); }
    public void stopPlay() { stopped(); }
    public void stopPlay(boolean a0) { stopped(); }
    public int stopRecord() { recording = false; return 0; }
    public void stopRtspPlayback() { stopped(); }
    public void stopRtspReal() { stopped(); }
    public int switchResolution(int a0, int a1, int a2) { return -1; }
    public boolean switcherPlayer(boolean a0, boolean a1) { return false; }
    public int updateFileList(String a0) { return -1; }
}
