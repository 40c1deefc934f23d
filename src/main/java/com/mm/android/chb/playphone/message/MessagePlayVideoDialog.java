/*
 * Shows one message event in a dialog with a title, a description, a subtitle and a time, then
 * fetches the event's video or picture and shows it, and lets the user copy it to the DCIM folder.
 * Control runs onViewCreated → initView → initData, which either plays an existing savePath or
 * asks for storage permission. A grant posts downloadTask on the main handler, and the task starts
 * a DownloadFileManager call whose listener plays the video or loads the picture. An event bus
 * update for the same eventId replaces fileType, srcImageArray and snapUploadStatus and reruns
 * that path. savePath, downloadCall, mCount, downloadSerial and viewDestroyed are shared by the
 * task, its callbacks and the lifecycle methods, and onDestroyView cancels the call and drops
 * every pending post.
 */
package com.mm.android.chb.playphone.message;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.utils.DownloadFileManager;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PathUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.StringIds;
import res.StringRes2;
import app.ids.ViewIds;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class MessagePlayVideoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Event data comes from newInstance, or back from the Bundle in onCreate after recreation; the
     * empty defaults keep equalsIgnoreCase calls from throwing when nothing was set.
     */
    private String deviceId = "";
    private String eventId = "";
    private String msgType = "";
    private String description = "";
    private String subtitle = "";
    private long eventTime = -1;
    /**
     * "01" picks the video download and an .mp4 copy on save, "02" the picture download and a .png
     * copy; any other value starts no download.
     */
    private String fileType = "";
    /**
     * JSON array text; only element 0 is ever read, as the download address.
     */
    private String srcImageArray = "";

    private TextView titleView;
    private TextView descriptionView;
    private TextView subtitleView;
    private TextView timeView;

    private VideoView videoView;
    private ImageView playButton;
    private ImageView pictureView;
    private ImageView closeButton;
    private ImageView saveButton;

    private FrameLayout downloadLayout;
    private LinearLayout loadingLayout;
    private TextView progressText;
    private ImageView loadingIcon;

    /**
     * Set from element 0 on each run of downloadTask; it keeps its earlier value when the array
     * fails to parse.
     */
    private String downloadUrl;
    /**
     * Last path segment of downloadUrl, used as the download name and as the name of the saved
     * video frame.
     */
    private String fileName;
    /**
     * Local file of the finished download; while it is empty the play and save buttons do nothing.
     */
    private String savePath;
    /**
     * The latest started call; it is cancelled before a new one starts and in onDestroyView.
     */
    private Call downloadCall;

    /**
     * "00" or empty shows the waiting tip and "02" the unavailable tip, and neither downloads;
     * "01" and any other value go on to download.
     */
    private String snapUploadStatus = "00";
    /**
     * Taken from loadingIcon's drawable in initView, so the layout must give that icon an
     * AnimationDrawable or the cast throws.
     */
    private AnimationDrawable loadingAnim;

    /**
     * Retry budget shared by the video and picture listeners and never reset here: failures at 3
     * and 2 each post a retry, and a failure at 1 shows the failed tip, so three attempts in all.
     */
    private int mCount = 3;
    /**
     * Set once in onDestroyView, so failure callbacks arriving later neither touch the views nor
     * post retries.
     */
    private boolean viewDestroyed = false;
    /** Counts started downloads, so the failure a cancelled, replaced call reports is ignored. */
    private int downloadSerial = 0;

    /**
     * Bound to the main looper, so downloadTask, its retries and the picture display all run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads status, array and fileType each time it runs, so retries and event updates always act
     * on the latest values.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("blue", "snapUploadStatus = " + snapUploadStatus + " , eventId = " + eventId, null);
            // 状态为空或"00"时不下载
            if (TextUtils.isEmpty(snapUploadStatus) || snapUploadStatus.equalsIgnoreCase("00")) {
                progressText.setText(StringRes2.snapWaitingTip);
                loadingIcon.setVisibility(View.GONE);
                return;
            } else if (snapUploadStatus.equalsIgnoreCase("01")) {
                progressText.setText("");
                loadingIcon.setVisibility(View.GONE);
            } else if (snapUploadStatus.equalsIgnoreCase("02")) {
                progressText.setText(StringRes2.snapUnavailableTip);
                loadingIcon.setVisibility(View.GONE);
                return;
            }

            // 从数组中取出下载地址
            if (!TextUtils.isEmpty(srcImageArray)) {
                // An empty array returns and leaves the progress text as set above; a
                // JSONException is only printed, and the old downloadUrl is then used.
                try {
                    JSONArray jsonArray = new JSONArray(srcImageArray);

                    if (jsonArray.length() == 0) {
                        return;
                    }
                    downloadUrl = jsonArray.getString(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            LogHelper.d("blue", "downloadUrl = " + downloadUrl, null);

            // 若地址是http开头的，则调用接口去请求
            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("http")) {
                // 从地址中取出fileName
                fileName = parseFileName(downloadUrl);

                LogHelper.d("blue", "fileName = " + fileName + " , fileAddrExtensionType = " + fileType, null);
                // Cancel first, then take the new serial: the old call's failure, which the cancel
                // itself may trigger, then finds serial != downloadSerial and neither posts a
                // retry nor spends mCount.
                cancelDownload();
                final int serial = ++downloadSerial;
                // For other fileType values the previous call has been cancelled, but nothing new
                // starts.
                if (fileType.equalsIgnoreCase("01")) {
                    // Only the video branch shows downloadLayout before the request; the picture
                    // branch reveals its own views on success.
                    downloadLayout.setVisibility(View.VISIBLE);
                    // video
                    downloadCall = DownloadFileManager.getInstance().downloadPRIVideoAsync(downloadUrl, fileName, new DownloadFileManager.OnDownloadListener() {
                        @Override
                        public void onStart() {
                            loadingIcon.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingAnim.start();
                        }

                        @Override
                        public void onProgress(int progress) {
                            progressText.setText(progress + "%");
                        }

                        @Override
                        public void onFailure() {
                            LogHelper.i("blue", "video download fail", null);
                            // Once the view is gone or a newer download replaced this one,
                            // neither the text is set nor a retry posted.
                            if (viewDestroyed || serial != downloadSerial) {
                                return;
                            }
                            LogHelper.i("blue", "mCount == " + mCount, null);
                            // For example, with mCount at 2 a failure posts a retry and drops it
                            // to 1, and the next failure ends with the failed tip.
                            if (mCount <= 1) {
                                progressText.setText(StringRes2.downloadFailedTip);
                                loadingIcon.setVisibility(View.GONE);

                            } else {
                                // The retry reruns the whole task after 500 ms, so it parses the
                                // array again and checks the status again, which may by then have
                                // been changed by an event.
                                mainHandler.postDelayed(downloadTask, 500);
                                mCount--;
                            }

                        }

                        @Override
                        public void onSuccess(String saveFilePath) {
                            LogHelper.i("blue", "saveFilePath = " + saveFilePath, null);
                            savePath = saveFilePath;
                            playLocalVideo(saveFilePath);
                            saveVideoFrame(savePath, fileName);
                        }
                    });


                } else if (fileType.equalsIgnoreCase("02")) {
                    // picture
                    downloadCall = DownloadFileManager.getInstance().downloadPRIPictureAsync(downloadUrl, fileName, new DownloadFileManager.OnDownloadListener() {
                        @Override
                        public void onStart() {
                            loadingIcon.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingAnim.start();
                        }

                        @Override
                        public void onProgress(int progress) {
                            progressText.setText(progress + "%");
                        }

                        @Override
                        public void onFailure() {
                            LogHelper.i("blue", "picture download fail", null);
                            if (viewDestroyed || serial != downloadSerial) {
                                return;
                            }
                            LogHelper.i("blue", "mCount == " + mCount, null);
                            if (mCount <= 1) {
                                progressText.setText(StringRes2.downloadFailedTip);
                                loadingIcon.setVisibility(View.GONE);
                            } else {
                                mainHandler.postDelayed(downloadTask, 500);
                                mCount--;
                            }
                        }

                        @Override
                        public void onSuccess(String saveFilePath) {
                            LogHelper.i("blue", "saveFilePath = " + saveFilePath, null);
                            final String showFilePath = "file://" + saveFilePath;
                            savePath = saveFilePath;

                            // A zero delay queues the view changes on the main looper after the
                            // current message instead of running them inside the callback.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingAnim.stop();
                                    loadingLayout.setVisibility(View.INVISIBLE);
                                    pictureView.setVisibility(View.VISIBLE);
                                    downloadLayout.setVisibility(View.INVISIBLE);
                                    saveButton.setVisibility(View.VISIBLE);
                                    // 展示图片
                                    Picasso.get().load(showFilePath).error(DrawableRes2.picturePlaceholder).placeholder(DrawableRes2.picturePlaceholder).noFade().config(Bitmap.Config.RGB_565).into(pictureView);
                                }
                            }, 0);
                            // 发event通知刷新图片状态
                            new MessageCenterEvent("message_pircam_refresh_image_status").notifyEvent();

                        }
                    });

                }

            }
        }
    };

    /**
     * Fields are set directly by the private constructor rather than through arguments;
     * onSaveInstanceState is what carries them across recreation.
     */
    public static MessagePlayVideoDialog newInstance(String deviceId, String eventId, String msgType,
                                                     String description, String subtitle, long eventTime,
                                                     String fileAddrExtensionType, String srcImageArray,
                                                     String snapUploadStatus) {
        return new MessagePlayVideoDialog(deviceId, eventId, msgType, description, subtitle, eventTime, fileAddrExtensionType, srcImageArray, snapUploadStatus);
    }

    private MessagePlayVideoDialog(String deviceId, String eventId, String msgType,
                                   String description, String subtitle, long eventTime,
                                   String fileAddrExtensionType, String srcImageArray,
                                   String snapUploadStatus) {
        this.deviceId = deviceId;
        this.eventId = eventId;
        this.msgType = msgType;
        this.description = description;
        this.subtitle = subtitle;
        this.eventTime = eventTime;
        this.fileType = fileAddrExtensionType;
        this.srcImageArray = srcImageArray;
        this.snapUploadStatus = snapUploadStatus;
    }

    /** Used when the framework recreates the dialog; its state comes back in onCreate. */
    public MessagePlayVideoDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has saved state; the defaults match the field initializers, and
        // savePath is not among the saved keys.
        if (savedInstanceState != null) {
            deviceId = savedInstanceState.getString("deviceId", "");
            eventId = savedInstanceState.getString("eventId", "");
            msgType = savedInstanceState.getString("msgType", "");
            description = savedInstanceState.getString("description", "");
            subtitle = savedInstanceState.getString("subtitle", "");
            eventTime = savedInstanceState.getLong("eventTime", -1);
            fileType = savedInstanceState.getString("fileType", "");
            srcImageArray = savedInstanceState.getString("srcImageArray", "");
            snapUploadStatus = savedInstanceState.getString("snapUploadStatus", "00");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read back in onCreate.
        outState.putString("deviceId", deviceId);
        outState.putString("eventId", eventId);
        outState.putString("msgType", msgType);
        outState.putString("description", description);
        outState.putString("subtitle", subtitle);
        outState.putLong("eventTime", eventTime);
        outState.putString("fileType", fileType);
        outState.putString("srcImageArray", srcImageArray);
        outState.putString("snapUploadStatus", snapUploadStatus);
    }


    /** The picture the dialog downloads and shows (the same address its factory took as the source array). */
    public void setPicBackgroundUrl(String picBackgroundUrl) {
        this.srcImageArray = picBackgroundUrl;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, since initData writes into the views that it looks up.
        initView(view);
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows,
        // centered and stretched to the full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, while unregister happens only in
        // onDestroyView; EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The back key and touches outside do not close the dialog; the close button's dismiss
        // does.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(StringIds.dialogAnimation);
        View rootView = inflater.inflate(ViewIds.dialogPlayVideo, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is null when no view was ever created; suspend frees the player the view
        // holds.
        if (videoView != null) {
            videoView.suspend();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set before the cancel, so a failure callback caused by cancelling sees it;
        // clearing the handler then drops pending retries and the picture display.
        viewDestroyed = true;
        EventBus.getDefault().unregister(this);
        cancelDownload();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onMessageEvent(BaseEvent event) {
        // Reacts only to snap-upload-status events whose bean eventId matches this dialog's
        // eventId, ignoring case, and then reruns the permission check and the download with the
        // new values.
        if (event instanceof MessageCenterEvent && "message_pircam_snap_upload_status".equalsIgnoreCase(event.getCode())) {
            MessageCenterEvent messageCenterEvent = (MessageCenterEvent) event;
            Bundle b = messageCenterEvent.getBundle();
            AppNotificationBean mNotificationBean = (AppNotificationBean) b.getSerializable("appNotificationBean");
            if (mNotificationBean != null) {
                LogHelper.i("blue", "MessagePlayVideoDialog eventId = " + mNotificationBean.getEventId() + " , currentEventId = " + eventId, null);
                if (mNotificationBean.getEventId().equalsIgnoreCase(eventId)) {
                    fileType = mNotificationBean.getFileAddrExtensionType();
                    srcImageArray = mNotificationBean.getSrcImageArray();
                    snapUploadStatus = mNotificationBean.getSnapUploadStatus();
                    checkStoragePermission();
                }

            }

        }
    }

    private void initView(View view) {
        titleView = view.findViewById(IdRes2.titleText);
        playButton = view.findViewById(IdRes2.playButton);
        videoView = view.findViewById(IdRes2.videoView);
        // Showing the play button at the end lets the user replay the same local file.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 播放本地文件
                // Replay is possible only once a download or restoreSavedPath has set savePath.
                if (StringUtils.notNullNorEmpty(savePath)) {
                    playLocalVideo(savePath);
                    playButton.setVisibility(View.GONE);
                }
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // completion listener is not called.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("V1.99.000", "onError: vv play error");
                videoView.stopPlayback();
                return true;
            }
        });

        descriptionView = view.findViewById(IdRes2.descriptionText);
        subtitleView = view.findViewById(IdRes2.subtitleText);
        timeView = view.findViewById(IdRes2.timeText);
        pictureView = view.findViewById(IdRes2.pictureImage);

        closeButton = view.findViewById(IdRes2.closeButton);
        downloadLayout = view.findViewById(IdRes2.downloadLayout);
        loadingLayout = view.findViewById(IdRes2.loadingLayout);
        progressText = view.findViewById(IdRes2.progressText);
        loadingIcon = view.findViewById(IdRes2.loadingIcon);
        saveButton = view.findViewById(IdRes2.saveButton);

        loadingAnim = (AnimationDrawable) loadingIcon.getDrawable();

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    private void checkStoragePermission() {
        // A detached fragment has no activity for the request, so nothing happens.
        if (getActivity() == null) {
            return;
        }

        // The app name fills the placeholder in the tip; the lambda returns null as Kotlin's Unit
        // result, and the answer goes to onStoragePermissionResult.
        String message = String.format(getString(StringRes2.storagePermissionTip), UIUtils.getAppName(getActivity()));
        PermissionExtKt.requestStoragePermission(getActivity(), message, (granted) -> {
            onStoragePermissionResult(granted);
            return null;
        });

    }

    private void initData() {
        // These two message types get the PIR camera title, and every other type gets the default
        // one.
        if (msgType.equalsIgnoreCase("gwMsg_AlarmLocal_PIRCam_Start")
                || msgType.equalsIgnoreCase("gwMsg_ManualTest")) {
            titleView.setText(StringRes2.pirCamTitle);
        } else {
            titleView.setText(StringRes2.defaultTitle);
        }
        descriptionView.setText(description);
        subtitleView.setText(subtitle);
        timeView.setText(TimeUtils.displayTime(requireContext(), eventTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss dd/MM/yyyy", "HH:mm:ss dd/MM/yyyy"));

        //检查本地是否已有文件
        if (StringUtils.notNullNorEmpty(savePath)) { // 播放本地文件
            // savePath can already be set here only through restoreSavedPath, which handles video
            // files only, so only videos skip the download this way.
            LogUtil.i("V1.99.000", "mSavePath: " + savePath);
            playLocalVideo(savePath);
        } else {
            // 判断权限
            checkStoragePermission();
        }
    }

    /**
     * Shared by download success, initData and the play button: starts playback from the start,
     * stops the spinner, hides the picture and shows the video area and the save button.
     */
    private void playLocalVideo(String filePath) {
        setVideoSource(filePath);
        loadingAnim.stop();
        downloadLayout.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }

    private void setVideoSource(String filePath) {
        // Without a media controller no playback controls appear; playback starts at position 0.
        videoView.setVideoPath(filePath);
        videoView.setMediaController(null);
        seekAndPlay(0);
    }

    private void seekAndPlay(int seekTime) {
        videoView.seekTo(seekTime);
        videoView.requestFocus();
        videoView.start();
    }

    private void saveVideoFrame(final String videoPath, final String fileName) {
        // Frame extraction and writing the file run off the main thread; the refresh event is sent
        // after the write, even when extraction returned null.
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = extractVideoFrame(videoPath);
                FileUtils.saveImageToLocalFile(bmp, fileName, SDCardUtil.getVideoFirstPath());

                // 发event通知刷新图片状态
                new MessageCenterEvent("message_pircam_refresh_image_status").notifyEvent();
            }
        });
    }

    /**
     * getFrameAtTime() with no argument lets the retriever choose a representative frame; any
     * failure yields null, and the retriever is released in every case.
     */
    public static Bitmap extractVideoFrame(String videoPath) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // get thumbnail
            return media.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * downloadCall keeps its reference after cancel; cancelling an OkHttp call that has already
     * finished has no effect.
     */
    private void cancelDownload() {
        if (downloadCall != null) {
            LogHelper.i("blue", "cancelDownloadTask", null);
            downloadCall.cancel();
        }
    }

    public void restoreSavedPath(String srcImageArray) {
        if (TextUtils.isEmpty(srcImageArray)) {
            return;
        }

        if (!fileType.equalsIgnoreCase("01")) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(srcImageArray);

            if (jsonArray.length() == 0) {
                return;
            }
            String url = jsonArray.getString(0);
            String relFileName = parseFileName(url);
            String localPath = SDCardUtil.getVideoPath();
            File file = DownloadFileManager.getInstance().fileExists(localPath, relFileName);
            if (null != file) {
                savePath = file.getAbsolutePath();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The Unit return satisfies the Kotlin callback; a grant posts downloadTask with no delay so
     * it runs on the main looper, and a denial only shows a toast.
     */
    private Unit onStoragePermissionResult(Boolean granted) {
        if (granted) {
            mainHandler.postDelayed(downloadTask, 0);
        } else {
            Toast.makeText(getActivity(), StringRes2.permissionDeniedTip, Toast.LENGTH_LONG).show();
        }
        return null;
    }

    private String parseFileName(String url) {
        int endIndex = url.indexOf("?");
        if (endIndex != -1) {
            url = url.substring(0, endIndex);
        }
        // 得到最后一个/的索引
        int lastIndex = url.lastIndexOf('/');
        return url.substring(lastIndex + 1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.closeButton) {//关闭
            // Dismissing leads to onDestroyView, which cancels any running download.
            dismiss();
        } else if (viewId == IdRes2.saveButton) {//保存SDCard
            LogHelper.d("blue", "mUrl = " + downloadUrl + ", mFileName = " + fileName, null);
            if (getActivity() == null) {
                return;
            }

            // Saving needs a finished file on disk, so an empty path or a missing file does
            // nothing.
            if (TextUtils.isEmpty(savePath)) {
                return;
            }
            final File file = new File(savePath);
            if (!file.exists()) {
                return;
            }

            // The copy runs on the thread pool and is named after the current millisecond count;
            // the toast is posted after either branch, and also when fileType matches neither.
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    if (fileType.equalsIgnoreCase("01")) {
                        //视频
                        String timeStr = String.valueOf(System.currentTimeMillis());
                        String path = PathUtil.getSDcardDCIMFile(".mp4", timeStr);
                        PathUtil.copyFile(file.getAbsolutePath(), path);
                    } else if (fileType.equalsIgnoreCase("02")) {
                        //图片
                        String timeStr = String.valueOf(System.currentTimeMillis());
                        String path = PathUtil.getSDcardDCIMFile(".png", timeStr);
                        PathUtil.copyFile(file.getAbsolutePath(), path);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog may have been closed while the copy ran, and then there
                            // is no activity for the toast.
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), StringRes2.savedTip, Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });

        }
    }
}
