package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import com.company.NetSDK.StandInDevices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.care.common.dmss.AppDefine;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment;
import com.ralrevel.play.ui.playback.videocut.PlaybackVideoCutActivity;
import com.ralrevel.play.view.videocut.TimeAxisView;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBBottomControlViewNew;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBWindowControlView;
import com.mm.android.chb.playphone.playback.camera.controlviews.PlayWindowControlCustomView;
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBBottomControlViewHorNew;
import com.mm.android.chb.playphone.playback.download.DownloadCache;
import com.mm.android.chb.playphone.playback.download.State;
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;
import java.time.ZoneId;

import app.device5.AccessRecord;
import app.ids.IdRes2;
import cloud.standin.CloudStandIn;
import resources6.ResourceIds;
import resources6.StringRes2;
import xi.PlaybackSegment;

/**
 * The LAN preview: the Dart side logs a searched camera in (preNativePlay on lan_config_preview),
 * then asks for the native preview (jump2NativePreviewPage), which opens the play module's play
 * screen in preview, with a single window on the camera's one channel. The screen is built from
 * that intent and shows its play window: one window in the page, bound to the logged-in camera's
 * channel, with the play SDK stand-in's player window handed to it, which is asked for the camera's
 * stream and reports it begun.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewPlayTest {

    @Test
    public void theNativePreviewOpensThePlayScreenOnTheLoggedInCamera() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = openPreview().get();
            PlayWindow window = find(screen.getWindow().getDecorView(), PlayWindow.class);
            assertNotNull("the play screen shows a play window", window);
            assertEquals(1, window.getPlayerWindowInfoListInCurrentPage().size());
            PlayerWindowInfo shown = window.getPlayerWindowInfo(0);
            assertNotNull("the window is bound to the renderer's player window", shown.getPlayer());
            DirectRTCamera camera = (DirectRTCamera) shown.getCamera();
            assertEquals(0, camera.getChannelId());
            assertTrue(camera.getDeviceSN(), "127.0.0.1".equals(camera.getDeviceSN()) || "SN0003".equals(camera.getDeviceSN()));

            // The window asks the renderer for the camera's stream; the renderer's report of it begun
            // makes the window's stream played.
            AppStart.await(shown::isPlayed);
            assertTrue("the window asked for the camera's stream", shown.isPlaying());
            assertTrue("the renderer's begun stream reached the window", shown.isPlayed());
        }
    }

    /**
     * The sound button of the landscape bar: a tap on the played stream turns the window's sound on
     * (the button shows it on), a second tap turns it off.
     */
    @Test
    public void theSoundButtonTurnsThePlayedStreamsSoundOnAndOff() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            ActivityController<PlayActivity> screen = openPreview();
            PlayerWindowInfo shown = find(screen.get().getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            screen.configurationChange(landscape);
            AppStart.idle();
            View sound = find(screen.get().getWindow().getDecorView(), PlayBottomControlViewHorNew.class).findViewById(IdRes2.audio_btn);

            assertTrue(sound.performClick());
            assertTrue("the window's sound is on", shown.isOpenAudio());
            assertTrue(sound.isSelected());

            assertTrue(sound.performClick());
            assertFalse("the window's sound is off", shown.isOpenAudio());
            assertFalse(sound.isSelected());
        }
    }

    /**
     * The LAN camera's settings, from the preview's settings entry: the upgrade row (the camera is in
     * no armed area: the cloud has none for it) asks the camera for an online upgrade, which it
     * doesn't offer, and the tip tells that it is not supported.
     */
    @Test
    public void theCamerasUpgradeRowTellsThatTheOnlineUpgradeIsNotSupported() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn.start();
            AppStart.signIn();
            PlayActivity screen = openPreview().get();
            CommonTitle title = find(screen.getWindow().getDecorView(), CommonTitle.class);
            AppStart.await(() -> title.findParentViewById(CommonTitle.ID_RIGHT).isEnabled());
            assertTrue(title.findParentViewById(CommonTitle.ID_RIGHT).performClick());
            Intent entry = AppStart.nextStartedActivity();
            assertEquals(DeviceFunctionCombineActivity.class.getName(), entry.getComponent().getClassName());
            DeviceFunctionCombineActivity settings = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, entry).setup().get();

            View upgrade = settings.findViewById(ResourceIds.rl_cloud_upgrade);
            assertTrue("the upgrade row shows", upgrade.isShown());
            ShadowToast.reset();
            assertTrue(upgrade.performClick());
            String notSupported = settings.getString(StringRes2.notSupportedTip);
            assertTrue(AppStart.await(() -> notSupported.equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            CloudStandIn.stop();
        }
    }

    /**
     * The playback tab (the container's second tab) lists the camera's recording of the day, which the window plays
     * (openPlayback), and the portrait bar offers cut and clip beside snapshot and record.
     */
    @Test
    public void thePlaybackTabListsTheCamerasRecordingOfTheDay() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlaybackFragment playback = openPlayback(openPreview());
            assertEquals(1, playback.getRecordFileInfos().size());
            RecordFileInfoV1 file = playback.getRecordFileInfos().get(0);
            assertEquals("/mnt/sd/0.dav", new String(file.filename).trim());
            assertEquals(8, file.starttime.dwMinute);
            PBBottomControlViewNew bar = find(playback.getView(), PBBottomControlViewNew.class);
            assertEquals("snapshot, cut, record and clip", 4, find(bar, PlayOperationView.class).getAdapter().getItemCount());
        }
    }

    /**
     * A recording downloaded from the playback screen: the bar's clip (the camera's user holds the backup right) opens the
     * cut screen on the recording; zoomed in, the axis starts at the day's start, and dragged on past the recording, its
     * range holds none and is refused; dragged back and zoomed out, the range holds the recording, which the confirm
     * takes whole and the playback downloads from the camera: the
     * download list (of the tasks under way, which a done one leaves) opens, and the task (the program's last task index)
     * ends done, its file at the task's path.
     */
    @Test
    public void aClipOfTheRecordingIsDownloadedFromTheCameraAndEndsDone() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            // the downloads are kept per signed-in user
            AppStart.signIn();
            PlaybackFragment playback = openPlayback(openPreview());
            PlayOperationView operations = find(find(playback.getView(), PBBottomControlViewNew.class), PlayOperationView.class);
            assertTrue("the clip is offered", AppStart.await(() -> operations.findImageViewById(3).isEnabled()));
            assertTrue(((View) operations.findImageViewById(3).getParent()).performClick());
            ShadowActivity screen = shadowOf(playback.requireActivity());
            ShadowActivity.IntentForResult[] cut = new ShadowActivity.IntentForResult[1];
            // (the play screen, started for a result too, comes first)
            assertTrue("the cut screen opens", AppStart.await(() -> (cut[0] = screen.getNextStartedActivityForResult()) != null
                    && cut[0].intent.getComponent().getClassName().equals(PlaybackVideoCutActivity.class.getName())));
            PlaybackVideoCutActivity cutScreen = Robolectric.buildActivity(PlaybackVideoCutActivity.class, cut[0].intent).setup().get();
            AppStart.idle();
            assertTrue(cutScreen.findViewById(R.id.iv_cut_select_time_right).performClick());
            TimeAxisView axis = find(cutScreen.findViewById(R.id.video_cut_view), TimeAxisView.class);
            drag(axis, 0.9f, 0.1f);
            assertTrue(cutScreen.findViewById(R.id.button).performClick());
            assertEquals(cutScreen.getString(res.StringRes2.noRecordInRange), find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
            assertFalse(cutScreen.isFinishing());
            drag(axis, 0.1f, 0.9f);
            assertTrue(cutScreen.findViewById(R.id.iv_cut_select_time_left).performClick());
            assertTrue(cutScreen.findViewById(R.id.button).performClick());
            ShadowActivity cutShadow = shadowOf(cutScreen);
            assertEquals(Activity.RESULT_OK, cutShadow.getResultCode());
            long from = cutShadow.getResultIntent().getLongExtra("play_record_cut_start_timestamp", 0);
            assertEquals("the recording's start", LocalDate.now().atTime(0, 8).atZone(ZoneId.systemDefault()).toEpochSecond(), from);

            screen.receiveResult(cut[0].intent, cutShadow.getResultCode(), cutShadow.getResultIntent());
            assertTrue("the download list opens", AppStart.await(() -> playback.getChildFragmentManager().findFragmentByTag("download") != null));
            // (the program keeps its last task index in the preferences of the context its provider holds)
            SharedPreferences indexes = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("key_task_index", Context.MODE_PRIVATE);
            RecordDownloadInfo[] task = new RecordDownloadInfo[1];
            assertTrue("the task ends done", AppStart.await(() -> (task[0] = DownloadCache.Companion.getInstance()
                    .getTask(indexes.getInt("key_task_index", 0))) != null && task[0].getState() == State.SUCCESS.getValue()));
            assertEquals(from * 1000, task[0].getStartTime());
            assertTrue(new File(task[0].getFilePath()).isFile());
        }
    }

    /**
     * The play/pause of the playback's landscape bar (its third item, which the played recording turns on): a tap
     * pauses the recording, a second tap resumes it, as the window's player reports (the presenter's togglePlay
     * branches on that state).
     */
    @Test
    public void theLandscapeBarsPlayPausePausesThePlayedRecordingAndResumesIt() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            ActivityController<PlayActivity> screen = openPreview();
            PlaybackFragment playback = openPlayback(screen);
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            screen.configurationChange(landscape);
            AppStart.idle();
            PlayOperationView bar = find(playback.getView(), PBBottomControlViewHorNew.class).findViewById(R.id.left_operation_view);
            View playPause = (View) bar.findImageViewById(2).getParent();
            PlayerWindowInfo window = find(playback.getView(), PlayWindow.class).getPlayerWindowInfo(0);
            assertTrue(playPause.isShown());

            assertTrue(playPause.performClick());
            assertEquals(PlayHelper.PlayState.STATUS_PAUSE.ordinal(), window.getPlayer().getPlayerStatus());
            // (a second tap within 200 ms of the wall clock counts as a double tap and is dropped)
            Thread.sleep(300);
            assertTrue(playPause.performClick());
            assertEquals(PlayHelper.PlayState.STATUS_PLAYING.ordinal(), window.getPlayer().getPlayerStatus());
        }
    }

    /**
     * The play window's own control over the played recording, in portrait: once the controls have hidden themselves, a
     * tap on the window shows them and the control in the window with its three buttons; its 10 s on moves the played
     * position 10 s later and its 10 s back 10 s earlier again (each seek goes from the position that the window last
     * reported, the recording's start and then the asked one), and the seeked recording, reported begun again, turns the
     * bars that the seek turned off on again; its play/pause, which shows the recording playing, pauses it and resumes it.
     */
    @Test
    public void theWindowsOwnControlSeeksTenSecondsOnAndBackAndPausesAndResumesTheRecording() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlaybackFragment playback = openPlayback(openPreview());
            PlayWindow playWindow = find(playback.getView(), PlayWindow.class);
            View controls = find(playback.getView(), PBWindowControlView.class);
            assertTrue("the controls hide themselves", AppStart.await(6000, () -> !controls.isShown()));
            CellWindow cell = find(playWindow, CellWindow.class);
            long t = SystemClock.uptimeMillis();
            cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            PlayWindowControlCustomView[] control = new PlayWindowControlCustomView[1];
            assertTrue("a tap on the window shows its control", AppStart.await(1000,
                    () -> (control[0] = find(playWindow, PlayWindowControlCustomView.class)) != null && control[0].isShown()));
            View back = control[0].findViewById(R.id.stream_but);
            View playPause = control[0].findViewById(R.id.play_pause_but);
            View on = control[0].findViewById(R.id.capture_but);
            for (View button : new View[] {back, playPause, on}) assertTrue(button.isShown() && button.getWidth() > 0);
            assertTrue("the play/pause shows the recording playing", playPause.isSelected());

            PlaybackPresenter2<?, ?> presenter = (PlaybackPresenter2<?, ?>) BasePlayFragment.getPresenter(playback);
            long recording = LocalDate.now().atTime(0, 8).atZone(ZoneId.systemDefault()).toEpochSecond();
            assertTrue(on.performClick());
            AppStart.idle();
            assertEquals(recording + 10, ((PlaybackSegment) presenter.getPlayManager().getWindowParam(0, presenter.getWindowTag())).getPosition());
            assertTrue(back.performClick());
            AppStart.idle();
            assertEquals(recording, ((PlaybackSegment) presenter.getPlayManager().getWindowParam(0, presenter.getWindowTag())).getPosition());
            PlayOperationView operations = find(find(playback.getView(), PBBottomControlViewNew.class), PlayOperationView.class);
            assertTrue("the seeked recording turns the bar's snapshot on again", operations.findImageViewById(0).isEnabled());

            PlayerWindowInfo window = playWindow.getPlayerWindowInfo(0);
            assertTrue(playPause.performClick());
            assertEquals(PlayHelper.PlayState.STATUS_PAUSE.ordinal(), window.getPlayer().getPlayerStatus());
            AppStart.idle();
            assertFalse("the play/pause shows it paused", playPause.isSelected());
            // (a second tap within 200 ms of the wall clock counts as a double tap and is dropped)
            Thread.sleep(300);
            assertTrue(playPause.performClick());
            assertEquals(PlayHelper.PlayState.STATUS_PLAYING.ordinal(), window.getPlayer().getPlayerStatus());
            AppStart.idle();
            assertTrue(playPause.isSelected());
        }
    }

    /**
     * The playback tab of the LAN preview that openPreview opened, the phone on the camera's LAN by Wi-Fi (on a mobile
     * network the playback asks first), the camera holding a recording of the day: its query of the day's records asks the
     * camera for the logged-in user's replay right on the channel, which the camera's own user holds, and lists the
     * recording; the window plays it (the day's camera asked for before the query ended is stopped first).
     */
    static PlaybackFragment openPlayback(ActivityController<PlayActivity> screen) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String day = LocalDate.now().toString();
        StandInDevices.tellRecords("SN0003", "ch=0 starttime=" + day + "T00:08:00 endtime=" + day + "T00:09:00"
                + " filename=/mnt/sd/0.dav size=2048");
        TabLayout tabs = find(screen.get().getWindow().getDecorView(), TabLayout.class);
        assertTrue(tabs.getTabAt(1).getCustomView().performClick());
        AppStart.idle();
        PlaybackFragment playback = fragment(screen.get().getSupportFragmentManager(), PlaybackFragment.class);
        assertNotNull("the playback tab shows the playback page", playback);
        assertTrue("the day's recording is listed", AppStart.await(() -> playback.getRecordFileInfos() != null && !playback.getRecordFileInfos().isEmpty()));
        PlayWindow window = find(playback.getView(), PlayWindow.class);
        assertTrue("the window plays the recording", AppStart.await(() -> window.getPlayerWindowInfo(0).isPlayed()
                && !((DirectPBCameraParam) ((DirectPBCamera) window.getPlayerWindowInfo(0).getCamera()).getCameraParam()).recordFileList.isEmpty()));
        return playback;
    }

    /** The first fragment of that type among the manager's fragments and theirs, depth first. */
    static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The opening of the LAN preview's tests, after the start: the searched camera is on the network
     * (the device SDK stand-in is told of it), the Dart side logs it in and asks for the native
     * preview; the play screen is built from the intent that it starts, and its controller is back
     * once its window is bound to a player window.
     */
    static ActivityController<PlayActivity> openPreview() {
        return openPreview("SN0003", "IPC", "127.0.0.1", "aa:bb:cc:dd:ee:03");
    }

    /** The same for a searched device of the given serial number, type, IP and MAC. */
    static ActivityController<PlayActivity> openPreview(String serial, String type, String ip, String mac) {
        StandInDevices.tell("szSerialNo=" + serial + " szIP=" + ip + " szMac=" + mac + " szDeviceType=" + type
                + " nPort=37777 byInitStatus=2 szUserName=admin szPassWord=pass1234 iIPVersion=4 wVideoInputCh=1");
        String device = "{\"ip\":\"" + ip + "\",\"port\":37777,\"username\":\"admin\",\"password\":\"pass1234\","
                + "\"deviceMac\":\"" + mac + "\",\"deviceSn\":\"" + serial + "\",\"deviceType\":\"" + type + "\","
                + "\"deviceName\":\"Gate camera\",\"totalChannelCount\":1,\"channelId\":0}";
        AppStart.Answer login = new AppStart.Answer();
        AppStart.callDart("lan_config_preview", "preNativePlay", AppStart.params("previewArgJsonStr", device), login);
        AppStart.await(() -> login.value != null);
        assertEquals(Boolean.TRUE, login.value);

        AppStart.Answer jump = new AppStart.Answer();
        AppStart.callDart("lan_config_preview", "jump2NativePreviewPage", null, jump);
        assertEquals(Boolean.TRUE, jump.value);
        Intent play = AppStart.nextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(AppDefine.PlayType.preview.ordinal(), play.getIntExtra("play_type", -1));
        Bundle param = play.getBundleExtra("play_param");
        assertTrue(param.getBoolean("play_with_single_window"));
        assertEquals(1, param.getIntegerArrayList("gIds").size());

        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, play).setup();
        AppStart.await(() -> {
            PlayWindow window = find(screen.get().getWindow().getDecorView(), PlayWindow.class);
            return window != null && window.getPlayerWindowInfo(0) != null && window.getPlayerWindowInfo(0).getPlayer() != null;
        });
        return screen;
    }

    /** The screen's first view of that type, depth first. */
    /** A slow drag across the view, between fractions of its width: the finger rests before it lifts, so nothing flings. */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, to * view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, to * view.getWidth(), y, 0));
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A LAN access controller's door-open records, from its preview's settings entry: the settings'
     * open record row opens the records screen on today, whose list shows the record that the
     * controller holds for today; the day before (the strip's cell beside it), which holds none, shows
     * the empty list.
     */
    @Test
    public void theAccessControllersOpenRecordsListTodaysRecordAndTheDayBeforeIsEmpty() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = openPreview("ASI1", "ASI", "127.0.0.2", "aa:bb:cc:dd:ee:05").get();
            Calendar now = Calendar.getInstance();
            StandInDevices.tellAccessRecords("ASI1", String.format("stuTime=%04d-%02d-%02dT10:00:00 szCardName=Alice szUserID=7 bStatus=true emMethod=1",
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
            CommonTitle title = find(screen.getWindow().getDecorView(), CommonTitle.class);
            AppStart.await(() -> title.findParentViewById(CommonTitle.ID_RIGHT).isEnabled());
            assertTrue(title.findParentViewById(CommonTitle.ID_RIGHT).performClick());
            DeviceFunctionCombineActivity settings = Robolectric.buildActivity(DeviceFunctionCombineActivity.class,
                    AppStart.nextStartedActivity()).setup().get();

            View openRecords = settings.findViewById(R.id.devicesetting_open_record_ll);
            assertTrue("the open record row shows", openRecords.isShown());
            assertTrue(openRecords.performClick());
            Intent open = AppStart.nextStartedActivity();
            assertEquals(AccessControlOpenRecordActivity.class.getName(), open.getComponent().getClassName());
            AccessControlOpenRecordActivity records = Robolectric.buildActivity(AccessControlOpenRecordActivity.class, open).setup().get();
            ViewPager days = records.findViewById(R.id.record_view_pager);
            assertTrue("today's search ends", AppStart.await(500, () -> loaded(days)));
            List<AccessRecord> today = shown(days);
            assertEquals(1, today.size());
            assertEquals("Alice", today.get(0).cardName.trim());

            ViewGroup strip = (ViewGroup) ((ViewGroup) records.findViewById(R.id.record_date_view)).getChildAt(1);
            assertTrue(strip.getChildAt(6).performClick());
            assertEquals(6, days.getCurrentItem());
            assertTrue("that day's search ends", AppStart.await(500, () -> loaded(days)));
            assertTrue(shown(days).isEmpty());
            assertEquals(View.VISIBLE, page(days).findViewById(R.id.open_record_empty).getVisibility());
        }
    }

    /** The view of the records pager's current page (a day's records), null before it is built. */
    private static View page(ViewPager days) {
        Object page = days.getAdapter() == null || days.getChildCount() == 0 ? null : days.getAdapter().instantiateItem(days, days.getCurrentItem());
        return page == null ? null : ((Fragment) page).getView();
    }

    /** Whether the current page's first search has run and answered (its refresh started, then ended). */
    private static boolean loaded(ViewPager days) {
        View page = page(days);
        if (page == null) return false;
        PullToRefreshListView list = page.findViewById(R.id.open_record_list);
        return list.getMode() == PullToRefreshBase.Mode.BOTH && !list.isRefreshing();
    }

    /** The records that the current page's list shows. */
    private static List<AccessRecord> shown(ViewPager days) {
        ListAdapter adapter = ((PullToRefreshListView) page(days).findViewById(R.id.open_record_list)).getRefreshableView().getAdapter();
        List<AccessRecord> records = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) records.add((AccessRecord) adapter.getItem(i));
        return records;
    }
}
