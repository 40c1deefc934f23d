/*
 * Fetches a window's playback record list page by page, turns each record into timeline file
 * entries, and starts or updates playback from them. fetchDeviceRecord builds a key from device
 * serial, channel, source and day, and resets the primary and secondary lists under that key. It
 * then starts a temporary player and issues the first query through a PageLoadHandler. Each
 * received page goes to setRecordFiles, which appends and sorts both lists. On the first page it
 * creates the window's timeline cell and play info; on later pages it appends the new files to the
 * running player. The per-window handlers live in a map guarded by lock, so the cancel methods can
 * stop pending searches.
 */
package com.mm.android.playmodule.manager;

import app.play.view.ChannelPlayView;
import app.play.view.CombinedPlayPresenter;
import app.play.view.PlayCellView;
import app.play.view.PlayPresenter;
import app.play.view.PlayView;
import app.play.view.PlayerPresenterBase;
import app.play.view.PtzPlayView;
import app.play.view.TalkCallbackPresenter;
import app.business.PageLoadHandler;
import playback.PlaybackCell;
import ptz.control.DeviceRepository;
import ptz.control.PlayModel;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.RecordInfo.RecordEventType;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayInfo2;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.AbstractPlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PlaySpeedPresenter;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.ralrevel.common.SyncPlayMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 事件录像管理
 */
public class RecordFileManager<T extends PlayView, M extends PlayModel>
    extends BasePresenter2<T, M> {

  /**
   * Monitor guarding every read and write of lcBusinessHandlers, because registration and
   * cancellation can come from different callers.
   */
  private byte[] lock = new byte[0];
  /**
   * Pending search handler per window id, registered by fetchDeviceRecord and cancelled and
   * removed by cancelWindowTask or cancelAllTasks.
   */
  private Map<Integer, LCBusinessHandler> lcBusinessHandlers = new HashMap<>();
  /**
   * Timeline record lists keyed by the search keyword; fetchDeviceRecord must put an empty list
   * under the key before setRecordFiles or any getter reads it, or those calls would dereference
   * null.
   */
  Map<String, List<RecordFileInfoV1>> primaryRecords = new HashMap<>();
  /**
   * Parallel copies of the primary entries, built from the same records and kept in the same
   * sorted order, handed to the player and to continued searches as the secondary file set.
   */
  Map<String, List<RecordFileInfoV1>> secondaryRecords = new HashMap<>();
  RecordFileManager(WeakReference<T> weakReference, IBasePresenter presenter, PlayManager2 playManager2, M model) {
    super(weakReference, presenter, playManager2, model);
  }

  /**
   * Selects the list by keyWord alone and returns the live map entry, so callers see later
   * appends.
   */
  private List<RecordFileInfoV1> getSecondaryRecords(String keyWord, int i, Date utcDate) {
    return secondaryRecords.get(keyWord);
  }

  private List<RecordFileInfoV1> getPrimaryRecords(String keyWord, int channelId, Date utcDate) {
    return primaryRecords.get(keyWord);
  }
  /**
   * Maps a per-device channel position to a channel id. It loads the device's channels by serial
   * from the user's channel store, drops cloud zero channels, and takes the entry at channelIndex.
   * Example: stored [zero, A, B] filters to [A, B], so index 1 yields B's id. Returns -1 when
   * nothing is stored or the index is past the filtered list.
   */
  private int getChannelId(int channelIndex, DeviceEntity deviceEntity) {
    ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
        ProviderManager.getAccountCustomProvider().getUsername(3));
    List<ChannelEntity> channelList = channelDao.getChannelListBySN(deviceEntity.getSN());
    if (channelList == null || channelList.isEmpty()) {
      return -1;
    }
    List<ChannelEntity> records = channelList.stream().filter(new Predicate<ChannelEntity>() {
      @Override
      public boolean test(ChannelEntity v) {
        return !v.isCloudZeroChannel();
      }
    }).collect(Collectors.toList());
    if (records.size() > channelIndex) {
      ChannelEntity channelEntity = records.get(channelIndex);
      return channelEntity.toChannel().getId();
    }
    return -1;
  }

  /**
   * Resolves the cloud device shown in the presenter's selected window, or null when the presenter
   * is not a PlayerPresenterBase or the window has no device.
   */
  private DeviceEntity getSelectedCloudDevice() {
    if (presenter instanceof PlayerPresenterBase) {
      PlayerPresenterBase playerPresenterBase = (PlayerPresenterBase) presenter;
      int selectIndex = playerPresenterBase.getSelectedIndex();
      WindowInfo windowInfo = playerPresenterBase.getWindowInfo(selectIndex);
      if (windowInfo != null) {
        Device device = windowInfo.getDevice();
        if (device != null) {
          return device.getCloudDevice();
        }
      }
    }
    return null;
  }

  /**
   * Precondition: the list under keyWord exists and is non-empty; setRecordFiles calls this only
   * after checking size() > 0. Since the list is kept sorted by start time, index 0 is the
   * earliest record.
   */
  private RecordFileInfoV1 getFirstRecord(String keyWord, int channelId, Date queryDate) {
    return primaryRecords.get(keyWord).get(0);
  }

  /**
   * Same precondition as getFirstRecord; the last element is the latest-starting record, and its
   * end time bounds the playable span.
   */
  private RecordFileInfoV1 getLastRecord(String keyWord, int channelId, Date queryDate) {
    return primaryRecords.get(keyWord).get(primaryRecords.get(keyWord).size() - 1);
  }

  /**
   * Builds timeline entries for one page only, used to append files to an already running player.
   * Unlike setRecordFiles it always shifts times into the device zone and sets no size or event
   * type. When isMulti is true, each record's channel index is resolved through getChannelId and
   * cached per call. Only entries whose resolved id equals channelId are kept: with channelId 5, a
   * record resolving to 7 is dropped.
   */
  private List<RecordFileInfoV1> buildRecordFiles(List<RecordInfo> recordList, int channelId, Date date, Date endDate,
      TimeZone timeZone, boolean isMulti) {
    List<RecordFileInfoV1> list = new ArrayList<>();
    DeviceEntity deviceEntity = getSelectedCloudDevice();
    Map<String, Integer> hashMap = new HashMap<>();
    for (int i1 = 0; i1 < recordList.size(); i1++) {
      RecordFileInfoV1 recordFileInfo = new RecordFileInfoV1();
      Calendar calendar = Calendar.getInstance();
      RecordInfo recordInfo = recordList.get(i1);
      long startTime = recordInfo.getStartTime();
      long endTime = recordInfo.getEndTime();

      // localToDevice converts the record's millisecond times into the device time zone before
      // they become NET_TIME fields.
      Date startTimeUtc = TimeUtils.localToDevice(new Date(startTime), timeZone);
      Date endTimeUtc = TimeUtils.localToDevice(new Date(endTime), timeZone);
      startTime = startTimeUtc.getTime();
      endTime = endTimeUtc.getTime();
      LogHelper.i("jorvik_pb  2",
          i1 + "  " + recordInfo.getFileName() + "  starttime:" + startTime + "  endtime:" + endTime,
          null);
      calendar.setTimeInMillis(startTime);
      recordFileInfo.starttime = TimeUtils.Calendar2NetTime(calendar);

      calendar.setTimeInMillis(endTime);
      recordFileInfo.endtime = TimeUtils.Calendar2NetTime(calendar);

      recordFileInfo.filename = recordInfo.getFileName().toCharArray();
      recordFileInfo.ch = channelId;
      String channelIndex = recordInfo.getChannelIndex();
      if (isMulti && !TextUtils.isEmpty(channelIndex)) {
        if (hashMap.containsKey(channelIndex)) {
          recordFileInfo.ch = hashMap.get(channelIndex);
        } else {
          // Without a selected cloud device the channel cannot be looked up, so the entry keeps
          // the caller's channelId and passes the filter below.
          if (deviceEntity != null) {
            recordFileInfo.ch = getChannelId(Integer.parseInt(channelIndex), deviceEntity);
          } else {
            recordFileInfo.ch = channelId;
          }
          hashMap.put(channelIndex, recordFileInfo.ch);
        }
      }

      // In single-query mode every record is kept with ch set to channelId.
      if (!isMulti || recordFileInfo.ch == channelId)
      list.add(recordFileInfo);
    }
    return list;
  }

  /**
   * Maps playback type 0 to normal device records and 2 to detection records; any other value
   * queries all event types.
   */
  private RecordEventType getRecordEventType(int playbackType) {
    RecordEventType type = RecordEventType.All;
    switch (playbackType) {
      case 0:
        type = RecordEventType.DeviceNormal;
        break;
      case 2:
        type = RecordEventType.DeviceDetect;
        break;
      default:
        break;
    }
    return type;
  }

  /**
   * Reports true only when the presenter supports speed control and the window is in a
   * non-synchronized mode; any other presenter is treated as synchronized, so this returns false.
   */
  private boolean isNotSyncPlay(int windowId) {
    SyncPlayMode playMode = SyncPlayMode.SYNC_PLAY;
    if (presenter instanceof PlaySpeedPresenter) {
      playMode =
          ((PlaySpeedPresenter) presenter).getSyncPlayMode(windowId);
    }
    return playMode != SyncPlayMode.SYNC_PLAY;
  }

  /**
   * True only if the selected window's device has a cloud device carrying the named ability; any
   * missing link in presenter, window or device gives false.
   */
  private boolean hasCloudAbility(String equalsAbility) {

    if (this.presenter instanceof AbstractPlayPresenter2) {
      AbstractPlayPresenter2 playPresenter = (AbstractPlayPresenter2) this.presenter;
      int selectWindow1 = playPresenter.getSelectedIndex();

      WindowInfo windowInfo = playPresenter.getWindowInfo(selectWindow1);
      if (windowInfo != null) {
        Device device = windowInfo.getDevice();
        if (device != null) {
          if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility(equalsAbility))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Merges one result page into the lists under keyWord and drives playback from the merged
   * result. deviceEntity must be non-null, since its area string is read directly. showTimeRuler
   * controls whether record times are shifted into the device zone. recordError and erroCode only
   * matter when the merged list is still empty.
   */
  private void setRecordFiles(String keyWord, int windowId, int channelId,
      List<RecordInfo> files, Date realStartTime, Date realEndTime,
      boolean recordError, int erroCode, boolean showTimeRuler,
      DeviceEntity deviceEntity) {
      LogUtil
          .d("setRecordFiles   timeruler recordfile notifyStepResult start");
      // Skips all work once the view is inactive, so pages arriving after the screen closes are
      // dropped without touching the lists.
      if (!view.get().isViewActive()) {
        return;
      }
      // endDate is realEndTime moved from UTC to local time and is used to clamp the end of the
      // first playback request.
      Date endDate = new Date(TimeUtils.utcToLocal(realEndTime.getTime()));
    String timeZoneStr = deviceEntity.getAreaIndexString();
    TimeZone timeZone = null;
    // The device's area string selects the zone; without it the phone's default zone is used.
    if (timeZoneStr != null) {
      timeZone = TimeZone.getTimeZone(timeZoneStr);
    } else {
      timeZone = TimeZone.getDefault();
    }
    boolean isMultiQuery = isMultiRecordQuery(deviceEntity);
    if (files != null) {
      int m = 0;
      Map<String, Integer> hashMap = new HashMap<>();
      // Each record yields two entries with the same times, file name, size, channel and type. One
      // goes to primaryRecords and one to secondaryRecords, so the two lists stay the same length.
      for (RecordInfo recordInfo : files) {
        LogHelper.i("jorvik_pb",
            m + "  " + recordInfo.getFileName() + "  starttime:" + recordInfo.getStartTime() + "  endtime:" + recordInfo.getEndTime(),
            null);
        RecordFileInfoV1 recordFileInfo = new RecordFileInfoV1();
        // Only the primary entry carries the raw file start and end in whole seconds; 90500 ms
        // becomes 90.
        recordFileInfo.setFileStartTime(recordInfo.getStartTime() / 1000);
        recordFileInfo.setFileEndTime(recordInfo.getEndTime() / 1000);
        Calendar calendar = Calendar.getInstance();
        long startTime = recordInfo.getStartTime();
        long endTime = recordInfo.getEndTime();
        // Only when showTimeRuler is true are times converted to the device zone;
        // fetchDeviceRecord's page callback passes isV1 here.
        if (showTimeRuler) {
          Date startTimeUtc = TimeUtils.localToDevice(new Date(startTime), timeZone);
          Date endTimeUtc = TimeUtils.localToDevice(new Date(endTime), timeZone);
          startTime = startTimeUtc.getTime();
          endTime = endTimeUtc.getTime();
        }
        LogHelper.i("jorvik_pb  2",
            m + "  " + recordInfo.getFileName() + "  starttime:" + startTime + "  endtime:" + endTime,
            null);
        calendar.setTimeInMillis(startTime);
        recordFileInfo.starttime = TimeUtils.Calendar2NetTime(calendar);

        calendar.setTimeInMillis(endTime);
        recordFileInfo.endtime = TimeUtils.Calendar2NetTime(calendar);

        recordFileInfo.filename = recordInfo.getFileName().toCharArray();
        recordFileInfo.size = (int) recordInfo.getSize();
        // Channel ids resolved by getChannelId are cached in hashMap for this call, so each
        // distinct channel index hits the channel store once; the secondary copy below reuses the
        // same cache.
        if (isMultiQuery && !TextUtils.isEmpty(recordInfo.getChannelIndex())) {
          String channelIndex = recordInfo.getChannelIndex();
          if (hashMap.containsKey(channelIndex)) {
            recordFileInfo.ch = hashMap.get(channelIndex);
          } else {
            recordFileInfo.ch = getChannelId(Integer.parseInt(channelIndex), deviceEntity);
            hashMap.put(channelIndex, recordFileInfo.ch);
          }
        } else {
          recordFileInfo.ch = channelId;
        }

        // Keeps the record's own channel index; a value that does not parse as an integer falls
        // back to 0.
        if (!TextUtils.isEmpty(recordInfo.getChannelIndex())) {
          try {
            recordFileInfo.setOriginChannelIndex(Integer.parseInt(recordInfo.getChannelIndex()));
          } catch (NumberFormatException ex) {
            recordFileInfo.setOriginChannelIndex(0);
          }
        }

        // Detection records get file type 2; others keep the entry's default type.
        if (recordInfo.getEventType() == RecordEventType.DeviceDetect) {
          recordFileInfo.nRecordFileType = 2;
        }
        primaryRecords.get(keyWord).add(recordFileInfo);

        RecordFileInfoV1 recordFileInfo1 = new RecordFileInfoV1();

        calendar.setTimeInMillis(startTime);
        recordFileInfo1.starttime = TimeUtils.Calendar2NetTime(calendar);

        calendar.setTimeInMillis(endTime);
        recordFileInfo1.endtime = TimeUtils.Calendar2NetTime(calendar);

        recordFileInfo1.filename = recordInfo.getFileName().toCharArray();
        recordFileInfo1.size = (int) recordInfo.getSize();
        if (isMultiQuery && !TextUtils.isEmpty(recordInfo.getChannelIndex())) {
          String channelIndex = recordInfo.getChannelIndex();
          if (hashMap.containsKey(channelIndex)) {
            recordFileInfo1.ch = hashMap.get(channelIndex);
          } else {
            recordFileInfo1.ch = getChannelId(Integer.parseInt(channelIndex), deviceEntity);
            hashMap.put(channelIndex, recordFileInfo1.ch);
          }
        } else {
          recordFileInfo1.ch = channelId;
        }

        if (!TextUtils.isEmpty(recordInfo.getChannelIndex())) {
          try {
            recordFileInfo1.setOriginChannelIndex(Integer.parseInt(recordInfo.getChannelIndex()));
          } catch (NumberFormatException ex) {
            recordFileInfo1.setOriginChannelIndex(0);
          }
        }

        if (recordInfo.getEventType() == RecordEventType.DeviceDetect) {
          recordFileInfo1.nRecordFileType = 2;
        }
        secondaryRecords.get(keyWord).add(recordFileInfo1);
        m++;
      }

      // The lists hold every page received so far, so both are re-sorted by start second after
      // each page. Collections.sort is stable, so entries with equal start times keep their
      // insertion order.
      Collections.sort(primaryRecords.get(keyWord), new Comparator<NET_RECORDFILE_INFO>() {
        @Override
        public int compare(NET_RECORDFILE_INFO o1, NET_RECORDFILE_INFO o2) {
          long time1 = TimeUtils.NetTimeToSecode(o1.starttime);
          long time2 = TimeUtils.NetTimeToSecode(o2.starttime);
          if (time1 < time2)
            return -1;
          else if (time1 == time2)
            return 0;
          else
            return 1;
        }
      });

      Collections.sort(secondaryRecords.get(keyWord), new Comparator<NET_RECORDFILE_INFO>() {
        @Override
        public int compare(NET_RECORDFILE_INFO o1, NET_RECORDFILE_INFO o2) {
          long time1 = TimeUtils.NetTimeToSecode(o1.starttime);
          long time2 = TimeUtils.NetTimeToSecode(o2.starttime);
          if (time1 < time2)
            return -1;
          else if (time1 == time2)
            return 0;
          else
            return 1;
        }
      });
    }
    // With at least one record, the first page creates the timeline cell and later pages update
    // it. With none, only an error report is possible.
    if (primaryRecords.get(keyWord).size() > 0) {
      // The cell stored under "winCell" marks that a timeline already exists for this window; its
      // absence means this is the first page with data.
      PlaybackCell playbackCell =
          (PlaybackCell) devicePlayHolder.getCell(windowId, "winCell");
      if (playbackCell == null) {
        NET_TIME startNetTime = getFirstRecord(keyWord, channelId, realStartTime).starttime;
        NET_TIME endNetTime = getLastRecord(keyWord, channelId, realStartTime).endtime;
        long startTime = TimeUtils.NetTimeToData(startNetTime).getTime();
        long endTime = TimeUtils.NetTimeToData(endNetTime).getTime();
        playbackCell = new PlaybackCell();
        playbackCell.setDate(realStartTime);

        // The offset is seconds from the cell's date to the first record: with the date at
        // midnight and the first record at 00:10:00 it is 600.
        playbackCell.setStartTime(TimeUtils.NetTimeToData(startNetTime));

        //记录时间轴初始信息 播放位置等 长度
        playbackCell.setOffset((startTime - playbackCell.getDate().getTime()) / (float) 1000);
        // The span from first record start to last record end, in seconds, sets the scale. A 7200
        // s span gives timelineSpanSec / 7200. A single-second file whose span rounds to 0 is
        // forced to 1.
        long tmptime = (endTime - startTime) / 1000;
        if (tmptime == 0) {
          tmptime = 1; //防止被除数为0
        }
        playbackCell.setScale(DateSeekBar.timelineSpanSec / (float) (tmptime));
        playbackCell.setMultiFlag(isMultiQuery);
        // 把录像文件设置给时间轴以便拖动
        playbackCell.setRecordFiles(getPrimaryRecords(keyWord, channelId, realStartTime));

        if (isMultiQuery) {
          playbackCell.setSecondaryFiles(getSecondaryRecords(keyWord, channelId, realStartTime));
        }

        // The cell must be stored before playback starts so that later pages take the update
        // branch.
        devicePlayHolder.putCell(windowId, "winCell", playbackCell);
        // 开始窗口播放
        List<Integer> channelList = new ArrayList<Integer>();
        channelList.add(channelId);
        int startTime1 = (int) TimeUtils.NetTimeToSecode(startNetTime);
        int endTime1 = (int) TimeUtils.NetTimeToSecode(endNetTime);
        String fileName = null;
        NET_RECORDFILE_INFO firstRecord = getFirstRecord(keyWord, channelId, realStartTime);
        if (firstRecord.filename != null) {
          fileName = String.valueOf(firstRecord.filename);
        }

        // Clamps the request to the query window: the start becomes the later of realStartTime and
        // the first record, and the end becomes the earlier of endDate and the last record's end.
        // Example: query start 1000 s and first record 900 s give 1000; endDate 5000 s and last
        // end 5200 s give 5000.
        startTime1 =
            (realStartTime.getTime() / 1000 > startTime1) ? (int) (realStartTime.getTime() / 1000)
                : startTime1;
        endTime1 = (endDate.getTime() / 1000 < endTime1) ? (int) (endDate.getTime() / 1000)
            : endTime1;
        // The play info carries the first file's name and type, the secondary list, and the sync
        // flag. Each presenter capability below then consumes it independently.
        PlayInfo2 playInfo = PlayHelper.buildRecordPlayInfo(context,windowId, channelList, true,
            startTime1, endTime1, fileName, firstRecord.nRecordFileType, 0, "", 0, false,
            getSecondaryRecords(keyWord, channelId, realStartTime), isNotSyncPlay(windowId),isMultiQuery);
        if (playInfo!=null && presenter instanceof TalkCallbackPresenter){
          ((TalkCallbackPresenter)presenter).playWithCallback(windowId, keyWord, playInfo, playbackCell);

        }

        if (playInfo!=null && presenter instanceof CombinedPlayPresenter){
          ((PlayPresenter)presenter).setWindowDataSource(windowId, playInfo);
          view.get().cancelProgressDialog();
        }

        // Each view capability is notified independently, so a view implementing several
        // interfaces gets each call.
        if (view.get() instanceof PlayCellView) {
          ((PlayCellView) view.get()).setProgressPosition(windowId);
        }
        if (view.get() instanceof ChannelPlayView) {
          ((ChannelPlayView) view.get()).showRecordFiles(windowId, keyWord,
              getPrimaryRecords(keyWord, channelId, realStartTime));
        }

        if (view.get() instanceof PtzPlayView) {
          ((PtzPlayView) view.get()).setPresetIndex(windowId);
        }
      }
      else {
        // Update path: the timeline already exists, so new files are pushed into the running
        // player instead of restarting it from scratch.
        LogHelper.d("pbopt",
            "PaasDeviceSpecial.notifyStepResult, try to update time bar, new file count:"
                + getPrimaryRecords(keyWord, channelId, realStartTime).size(), null);
        //  追加录像文件
        if (files != null) {
          WindowInfo windowInfo = ((PlayPresenter) presenter).getWindowInfo(windowId);
          if (windowInfo != null) {
            // Only this page's records are converted, using the window's own channel index, then
            // serialized to JSON and appended to the player's file set.
            List<RecordFileInfoV1>  newRecordFileV1s = buildRecordFiles(files, Integer.parseInt(
                windowInfo.getChannelIndex()), realStartTime, endDate, timeZone, isMultiQuery);
            List<RecordFileInfo> newRecordFiles = DualEyeUtilKt.toSdkRecordFileInfos(newRecordFileV1s);
            String recFile = Gsoner.getInstance().toJson(newRecordFiles);
            ((PlayPresenter) presenter).appendRecFile(windowId, recFile);

            // For a dual-eye device the same page is also appended on sub-channel 1. Multi-query
            // devices rebuild the list filtered for the second channel; others copy the primary
            // list with that channel. Any exception here, including a bad channel string, skips
            // the secondary append.
            if (DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
              int secondChannel;
              try {
                secondChannel = Integer.parseInt(windowInfo.getSecondaryChannelIndex());
                List<RecordFileInfoV1>  newSecondaryRecordFileV1s = isMultiQuery ? buildRecordFiles(
                    files, secondChannel, realStartTime, endDate, timeZone, true) :
                    DualEyeUtilKt.copyRecordFilesForChannel(newRecordFileV1s, secondChannel);
                List<RecordFileInfo> newSecondaryRecordFiles =
                    DualEyeUtilKt.toSdkRecordFileInfos(newSecondaryRecordFileV1s);
                String secondaryRecFile =
                    Gsoner.getInstance().toJson(newSecondaryRecordFiles);

                ((PlayPresenter) presenter).appendRecFile(windowId, 1, secondaryRecFile);
              } catch (Exception ignored) {
              }
            }

          }
        }
        // Unlike the first-page path, these bounds come straight from the first and last records,
        // without clamping to the query window.
        NET_TIME startNetTime = getFirstRecord(keyWord, channelId, realStartTime).starttime;
        NET_TIME endNetTime = getLastRecord(keyWord, channelId, realStartTime).endtime;
        List<Integer> channelList = new ArrayList<Integer>();
        channelList.add(channelId);
        int startTime = (int) TimeUtils.NetTimeToSecode(startNetTime);
        int endTime = (int) TimeUtils.NetTimeToSecode(endNetTime);
        String fileName = null;
        NET_RECORDFILE_INFO firstRecord = getFirstRecord(keyWord, channelId, realStartTime);
        if (firstRecord.filename != null) {
          fileName = String.valueOf(firstRecord.filename);
        }
        // The cell receives the full merged list and is stored again under the same key.
        playbackCell.setRecordFiles(getPrimaryRecords(keyWord, channelId, realStartTime));
        devicePlayHolder.putCell(windowId, "winCell", playbackCell);
        // 开始窗口播放
        PlayInfo2 playInfo = PlayHelper.buildRecordPlayInfo(context,windowId, channelList, true,
            startTime, endTime, fileName, firstRecord.nRecordFileType, 0, "", 0, false,
            getSecondaryRecords(keyWord, channelId, realStartTime), isNotSyncPlay(windowId),isMultiQuery);
        if (playInfo!=null && presenter instanceof TalkCallbackPresenter){
          ((TalkCallbackPresenter)presenter).playWithCallback(windowId, keyWord, playInfo, playbackCell);

        }

        if (playInfo!=null && presenter instanceof CombinedPlayPresenter){
          ((PlayPresenter)presenter).setWindowDataSource(windowId, playInfo);
        }

        if (view.get() instanceof PlayCellView) {
          ((PlayCellView) view.get()).setProgressPosition(windowId);
        }
        if (view.get() instanceof ChannelPlayView) {
          ((ChannelPlayView) view.get()).showRecordFiles(windowId, keyWord,
              getPrimaryRecords(keyWord, channelId, realStartTime));
        }
        if (view.get() instanceof PtzPlayView) {
          ((PtzPlayView) view.get()).setPresetIndex(windowId);
        }

      }

    } else {
      // Empty result: views hear about it only when an error flag and a non-zero code were passed.
      // The page callback passes false and 0, so an empty page changes nothing on screen.
      if (recordError && erroCode != 0) {

        if (view.get() instanceof PlayCellView ) {
          ((PlayCellView) view.get()).onPtzAction(windowId, erroCode, channelId);
        }

        if (view.get() instanceof ChannelPlayView) {
          ((ChannelPlayView) view.get()).onRecordError(windowId, erroCode, channelId,
              keyWord);
        }

        // This notification also requires the view to still be active, in addition to the check at
        // the top of the method.
        if (view.get() instanceof PtzPlayView && view.get().isViewActive()) {
          ((PtzPlayView) view.get()).onPtzStep(windowId, erroCode, channelId);
        }
      }
    }
      LogUtil.d("setRecordFiles   timeruler recordfile notifyStepResult end");
  }

  /**
   * Null-safe: a missing device counts as not supporting multi-record queries.
   */
  private boolean isMultiRecordQuery(DeviceEntity deviceEntity) {
    return deviceEntity != null && deviceEntity.hasAbility("MultiRecordQuery");
  }

  /**
   * Cancels the base task, then the window's pending search, and removes it so a later cancel
   * finds nothing to stop.
   */
  @Override
  public void cancelWindowTask(int windowId) {
    super.cancelWindowTask(windowId);
    synchronized (lock) {
      LCBusinessHandler handler = lcBusinessHandlers.get(windowId);
      if (handler != null) {
        handler.cancle();
        lcBusinessHandlers.remove(windowId);
      }
    }
  }

  /**
   * Cancels every pending search under the lock, then empties the map.
   */
  @Override
  public void cancelAllTasks() {
    super.cancelAllTasks();
    synchronized (lock) {
      for (Map.Entry<Integer, LCBusinessHandler> handler : lcBusinessHandlers.entrySet()) {
        handler.getValue().cancle();
      }
      lcBusinessHandlers.clear();
    }
  }

  /**
   * Starts a paged record search for one window and day. Steps: derive the channel and device,
   * build the keyword and reset its lists, and start a temporary player. Then either report
   * immediately for playback types 1 and 3, or send the first query and register the handler.
   */
  @Override
  public void fetchDeviceRecord(final int windowId, Date startTime, final Date endTime, final int channelId,
      final int playbackType, boolean isV1, Date finalS, TimeZone timeZone) {
    // The model's channel lookup takes channelId minus 1000000; a channelId of 1000003 looks up 3.
    ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
    final String deviceSN = channelEntity.getDeviceSN();
    final List<RecordInfo> recordBeanList = new ArrayList<>(); // 全部搜到的文件

    ArrayList<RecordInfo> searchResult = new ArrayList<>();
    final DeviceEntity device = model.getDeviceEntity(deviceSN);
    int channelNum ;
    // Devices with the MultiFlag ability are queried with channel number 0 instead of the
    // channel's own number.
    if (device.hasAbility("MultiFlag")) {
      channelNum = 0;
    } else {
      channelNum = channelEntity.getNum();
    }
    // The day part of the keyword is startTime moved from the device zone to local time and
    // formatted ddMMyyyy. The key is then serial + channelId + "cloud" or "device" + that day.
    String relStart = TimeUtils.date2String(
        TimeUtils.deviceToLocal(startTime, device.getAreaIndexString() != null
            ? TimeZone.getTimeZone(device.getAreaIndexString()) : TimeZone.getDefault()),
        "ddMMyyyy");
    final String keyWord;
    if (isV1) {
      keyWord = deviceSN + channelId + ("cloud") + relStart;
    } else {
      keyWord = deviceSN + channelId + ( "device") + relStart;
    }

    // Replacing the lists discards results from any earlier search with the same key, so a
    // repeated query starts fresh.
    primaryRecords.put(keyWord, new ArrayList<>());
    secondaryRecords.put(keyWord, new ArrayList<>());

    LogUtil.d(
        "fetchDeviceRecord  key:" + keyWord + "    endtime:" + startTime.getTime());
    LogUtil.d("fetchDeviceRecord  map:" + primaryRecords.toString());
    // Sorted search is used when the channel or the selected cloud device has VideoSorting;
    // multi-query needs a non-null ability set that includes MultiRecordQuery.
    boolean isVST =
        channelEntity.hasAbility("VideoSorting") || hasCloudAbility(
            "VideoSorting");
    boolean isMultiQuery =
        device.getAbility() != null && device.hasAbility("MultiRecordQuery");
    // One handler serves the whole search: the provider calls onPageReceived with each page and
    // deliverPage to request the next. The handler passes itself back to the provider each time,
    // so paging continues through the same object.
    PageLoadHandler<RecordInfo> handler = new PageLoadHandler<RecordInfo>() {
      @Override
      public int getExpectedCount() {
        return ProviderManager.getRecordProvider().getDeviceRecordReqCount();
      }

      @Override
      public void onFailure(int errorCode) {
        LogUtil.d("searchEnd" + errorCode);
        // Provider codes 11, 12, 13 and 7 are reported to the views as 8002, code 4 as 8003, and
        // 14700 is passed through to channel views. Every view call requires an active view.
        if (errorCode == 11 || errorCode == 12 || errorCode == 13 || errorCode == 7) {
          if (view.get() instanceof PlayCellView && view.get().isViewActive()) {
            ((PlayCellView) view.get()).onPtzAction(windowId, 8002, channelId);
          }
          if (view.get() instanceof ChannelPlayView && view.get().isViewActive()) {
            ((ChannelPlayView) view.get()).onRecordError(windowId, 8002, channelId,
                keyWord);
          }

        } else if (errorCode == 4) {
          if (view.get() instanceof PlayCellView && view.get().isViewActive()) {
            ((PlayCellView) view.get()).onPtzAction(windowId, 8003, channelId);
          }
          if (view.get() instanceof ChannelPlayView && view.get().isViewActive()) {
            ((ChannelPlayView) view.get()).onRecordError(windowId, 8003, channelId,
                keyWord);
          }

        } else if (errorCode == 14700) {
          if (view.get() instanceof ChannelPlayView && view.get().isViewActive()) {
            ((ChannelPlayView) view.get()).onRecordError(windowId, 14700, channelId,
                keyWord);
          }
          if (view.get() instanceof PtzPlayView && view.get().isViewActive()) {
            ((PtzPlayView) view.get()).onPtzStep(windowId, 8001, channelId);
          }
        } else {
          // For any other code, if pages were already collected the failure is treated as the end
          // of the search: the results are copied and no error is shown.
          if (recordBeanList.size() > 0) {
            searchResult.clear();
            searchResult.addAll(recordBeanList);
            return;
          }

          if (view.get() instanceof PlayCellView && view.get().isViewActive()) {
            ((PlayCellView) view.get()).onPtzAction(windowId, 8001, channelId);
          }
          if (view.get() instanceof PtzPlayView && view.get().isViewActive()) {
            ((PtzPlayView) view.get()).onPtzStep(windowId, 8001, channelId);
          }
          if (view.get() instanceof ChannelPlayView && view.get().isViewActive()) {
            ((ChannelPlayView) view.get()).onRecordError(windowId, 8001, channelId,
                keyWord);
          }
        }
      }

      @Override
      public void deliverPage(List<RecordInfo> result) {
        RecReqParams reqParams = new RecReqParams();
        reqParams.setDeviceSn(deviceSN);
        reqParams.setChannelNum(channelNum);
        // The next page starts 1000 ms after the last received record's end. Example: a last end
        // of T ms gives a start of T + 1000. An empty page leaves the start unset.
        RecordInfo lastRecordInfo = result.isEmpty() ? null : result.get(result.size() - 1);
        long utcEndMs = lastRecordInfo != null ? lastRecordInfo.getEndTime() : 0;

        LogHelper.e("34944", "continueSearch utcEndMs " + new Date(utcEndMs), null);

        if (result.size() > 0) {
          reqParams.setStartTime(utcEndMs + 1000);
        }
        // The end bound is endTime converted from local time to the device zone. The first
        // request, by contrast, sends endTime's raw milliseconds.
        reqParams.setEndTime(TimeUtils.localToDevice(
            new Date(endTime.getTime()), device.getAreaIndexString() != null
                ? TimeZone.getTimeZone(device.getAreaIndexString()) : TimeZone.getDefault()).getTime());
        reqParams.setRecordEventType(
            getRecordEventType(playbackType).getDescription());
        reqParams.setPlaybackType(playbackType);
        reqParams.setTimeZone(device.getAreaIndexString());
        // The accumulated secondary entries go with each continued request as the full record set
        // found so far.
        reqParams.setAllRecordInfos(getSecondaryRecords(keyWord, channelId, startTime));
        LogUtil.e("playback tag 1");
        // The same provider route chosen for the first query is used for every later page.
        if (isVST || isMultiQuery) {
          ProviderManager.getRecordProvider()
              .searchRecordByVSTQ(reqParams, channelEntity, isVST, isMultiQuery, false, this);
        } else {
          ProviderManager.getRecordProvider()
              .getDeviceRecords(reqParams, this);
        }
      }

      @Override
      public void onPageReceived(List<RecordInfo> result) {
        recordBeanList.addAll(result);
        // Pages from a cloud search (isV1) have their times shifted to the device zone in
        // setRecordFiles; device search pages are used as received.
        setRecordFiles(keyWord, windowId, channelId,
            result,
            startTime,
            endTime,
            false, 0,
            isV1,
            device);
      }
    };

    List<Integer> channelS = new ArrayList<>();
    channelS.add(channelId);

    final boolean isV11 = view.get() instanceof PtzPlayView;
    // Before any record is known, a temporary play info named "temp" spanning startTime to endTime
    // in seconds prepares the window. It uses the still-empty secondary list.
    PlayInfo2 playInfo = PlayHelper.buildTempPlayInfo(context,windowId,
        channelS,
        (int) (startTime.getTime() / 1000),
        (int) (endTime.getTime() / 1000),
        "temp",
        playbackType, 0, "", 0, false, this.getSecondaryRecords(keyWord, channelId, startTime),
        isNotSyncPlay(windowId)
    );

    if (playInfo!=null){
      // For a window-based presenter, the temporary play info's first camera and its play key are
      // stored in the holder, and the selected window is reselected so it picks them up.
      if (presenter instanceof PlayerPresenterBase){
        devicePlayHolder.setCamera(windowId, (Camera) playInfo.getCameras().get(0));
        devicePlayHolder.setPlayKey(playInfo.getPlayKey());
        ((PlayerPresenterBase)presenter).selectWindow(((PlayerPresenterBase)presenter).getSelectedIndex());
      }
      if (presenter instanceof TalkCallbackPresenter){
        ((TalkCallbackPresenter)presenter).playWithCallback(windowId, keyWord, playInfo, null);
      }

    }

    // 这两种回放类型不查询设备录像, 直接通知界面
    if (playbackType == 1 || playbackType == 3) {

      // Playback types 1 and 3 send no query; the views are told with code 8001 on the UI thread.
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          if (view.get() instanceof PlayCellView && view.get().isViewActive()) {
            ((PlayCellView) view.get()).onPtzAction(windowId, 8001, channelId);
          }
          if (view.get() instanceof PtzPlayView && view.get().isViewActive()) {
            ((PtzPlayView) view.get()).onPtzStep(windowId, 8001, channelId);
          }
          if (view.get() instanceof ChannelPlayView && view.get().isViewActive()) {
            ((ChannelPlayView) view.get()).onRecordError(windowId, 8001, channelId,
                keyWord);
          }
        }
      });

    } else {
      // The first page request uses startTime and endTime as given, with no earlier records
      // attached.
      RecReqParams reqParams = new RecReqParams();
      reqParams.setDeviceSn(deviceSN);
      reqParams.setChannelNum(channelNum);
      reqParams.setRecordEventType(getRecordEventType(playbackType).getDescription());
      reqParams.setPlaybackType(playbackType);
      String areaIndexString = device.getAreaIndexString();
      reqParams.setTimeZone(areaIndexString);
      reqParams.setStartTime(startTime.getTime());
      reqParams.setEndTime(endTime.getTime());
      reqParams.setAllRecordInfos(null);
      if (isVST || isMultiQuery) {
        ProviderManager.getRecordProvider()
            .searchRecordByVSTQ(reqParams, channelEntity, isVST, isMultiQuery, false, handler);
      } else {
        ProviderManager.getRecordProvider()
            .getDeviceRecords(reqParams, handler);
      }

      // The handler is registered after the request is issued, so cancelWindowTask can stop it.
      synchronized (lock) {
        lcBusinessHandlers.put(windowId, handler);
      }
    }

  }


  @Override
  public void onSpin(PTZDispatcher.SpinType type, WindowInfo params, boolean isDoubleMode,
      int channelIndex, int speed) {
    super.onSpin(type, params, isDoubleMode, channelIndex, speed);
    // Only a DeviceRepository model receives the spin. Direction becomes 1 for spin_left and 0
    // otherwise, and the last argument is 1 when not in double mode.
    if (model instanceof DeviceRepository) {
      ((DeviceRepository) model).onSpin(params, speed,
          type == PTZDispatcher.SpinType.spin_left ? 1 : 0,
          channelIndex, !isDoubleMode ? 1 : 0);
    }
  }

  @Override
  public void onPtzOperation(PTZDispatcher.PtzOperationType type, boolean isLiveVideo, WindowInfo info, boolean isLongClick) {
    super.onPtzOperation(type, isLiveVideo, info, isLongClick);
    // PTZ operations reach a DeviceRepository model along with the model's current play mode.
    if (model instanceof DeviceRepository) {
      ((DeviceRepository) model).onPtzOperation(type, isLiveVideo, info, isLongClick, model.getPlayMode());
    }
  }

  @Override
  public void onWindowChanged(WindowInfo params, boolean isDoubleMode) {
    super.onWindowChanged(params, isDoubleMode);
  }
}
