package com.mm.android.mobilecommon.cloud.db.dao;

import com.google.gson.Gson;
import com.ralrevel.bean.AudioNoiseReductionEntity;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The cloud channels (table CloudChannels) of the signed-in account's database, read as the
 * entity class that each app variant's ChannelDao names. Channels are found by their device's sn
 * and channel number; a failed query gives null or an empty list.
 */
public class CloudChannelDao<E extends ChannelEntity> {

    protected final Context context;
    protected final String dbName;
    private final DatabaseHelper helper;
    private Dao<E, Integer> channelDao;

    protected CloudChannelDao(Context context, String dbName, Class<E> entityClass) {
        this.context = context;
        this.dbName = dbName;
        helper = DatabaseHelper.getHelper(context, dbName);
        try {
            channelDao = helper.getDao(entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized E getChannelBySNAndNum(String deviceSn, int num) {
        try {
            return channelDao.queryBuilder().where().eq(ChannelEntity.COL_DSN, deviceSn)
                    .and().eq(ChannelEntity.COL_NUM, num).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Every channel row. */
    public synchronized List<E> getChannelList() {
        try {
            return channelDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The device's channels by channel number. */
    public synchronized List<E> getChannelListBySN(String deviceSn) {
        try {
            return channelDao.queryBuilder().orderBy(ChannelEntity.COL_NUM, true)
                    .where().eq(ChannelEntity.COL_DSN, deviceSn).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public synchronized E getChannelEntityById(int id) {
        try {
            return channelDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void deleteBySn(String deviceSn) {
        try {
            DeleteBuilder<E, Integer> deleteBuilder = channelDao.deleteBuilder();
            deleteBuilder.where().eq(ChannelEntity.COL_DSN, deviceSn);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateChannel(E channelEntity) {
        try {
            channelDao.update(channelEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateChannelAlarm(String deviceSn, int num, List<String> alarmTypes) {
        E channel = getChannelBySNAndNum(deviceSn, num);
        if (channel != null) {
            channel.setAlarmTypes(alarmTypes);
            updateChannel(channel);
        }
    }

    /** A channel's audio noise reduction (on/off and its gear), kept as the site channel record's JSON. */
    public synchronized void updateAudioNoiseReduction(String deviceSn, int num, String enable, String gear) {
        E channel = getChannelBySNAndNum(deviceSn, num);
        if (channel != null) {
            channel.setAudioNoiseReduction(new Gson().toJson(new AudioNoiseReductionEntity(enable, gear)));
            updateChannel(channel);
        }
    }

    /** The preview stream of one channel, by its row id. */
    public synchronized void updateChannelStreamType(int id, int streamType) {
        updateColumn(ChannelEntity.COL_ID, id, ChannelEntity.COL_PREVIEW_STREAM, streamType);
    }

    /** The name of one channel, by its row id and its number. */
    public synchronized void updateChannelName(int id, int num, String name) {
        try {
            UpdateBuilder<E, Integer> updateBuilder = channelDao.updateBuilder();
            updateBuilder.updateColumnValue(ChannelEntity.COL_NAME, name);
            updateBuilder.where().eq(ChannelEntity.COL_ID, id).and().eq(ChannelEntity.COL_NUM, num);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateChannelsVideoSize(String deviceSn, int size) {
        updateColumn(ChannelEntity.COL_DSN, deviceSn, ChannelEntity.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    /** The video play size of one channel, by its row id. */
    public synchronized void updateChannelVideoSize(int id, int size) {
        updateColumn(ChannelEntity.COL_ID, id, ChannelEntity.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    /** The preview stream of all the device's channels. */
    public synchronized void updateChannelsStreamType(String deviceSn, int streamType) {
        updateColumn(ChannelEntity.COL_DSN, deviceSn, ChannelEntity.COL_PREVIEW_STREAM, streamType);
    }

    /** The playback stream of one channel, by its row id. */
    public synchronized void updateChannelPlaybackStreamType(int id, int streamType) {
        updateColumn(ChannelEntity.COL_ID, id, ChannelEntity.COL_PLAYBACK_STREAM, streamType);
    }

    /** The playback stream of all the device's channels. */
    public synchronized void updateChannelsPlaybackStreamType(String deviceSn, int streamType) {
        updateColumn(ChannelEntity.COL_DSN, deviceSn, ChannelEntity.COL_PLAYBACK_STREAM, streamType);
    }

    /** Tracking of all the device's channels: "on" or "off". */
    public synchronized void updateChannelTrackFollowStatus(String deviceSn, boolean on) {
        updateColumn(ChannelEntity.COL_DSN, deviceSn, ChannelEntity.COL_TRACK_FOLLOW_STATUS, on ? "on" : "off");
    }

    private void updateColumn(String keyColumn, Object key, String column, Object value) {
        try {
            UpdateBuilder<E, Integer> updateBuilder = channelDao.updateBuilder();
            updateBuilder.updateColumnValue(column, value);
            updateBuilder.where().eq(keyColumn, key);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the stored channels of the given channels' devices match them: a channel with the
     * sn and number of a stored one overwrites that row, keeping the streams and flow chosen on
     * the phone; others are added; stored channels of those devices that are not given go.
     * It holds this store's lock before its transaction, as every reader does: a reader that held
     * it while waiting for the connection that the transaction holds would wait forever.
     */
    public synchronized void updateAll(final List<E> channels) {
        synchronized (helper) {
            final Set<String> sns = new HashSet<>();
            final Set<Integer> kept = new HashSet<>();
            for (E channel : channels) {
                sns.add(channel.getDeviceSN());
                E stored = getChannelBySNAndNum(channel.getDeviceSN(), channel.getNum());
                if (stored != null) {
                    channel.setId(stored.getId());
                    channel.setPreviewStream(stored.getPreviewStream());
                    channel.setPlaybackStream(stored.getPlaybackStream());
                    channel.setVideoPlayStreamSize(stored.getVideoPlayStreamSize());
                    kept.add(stored.getId());
                }
            }
            try {
                channelDao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (String sn : sns) {
                            for (E stored : getChannelListBySN(sn)) {
                                if (!kept.contains(stored.getId())) {
                                    channelDao.delete(stored);
                                }
                            }
                        }
                        for (E channel : channels) {
                            channelDao.createOrUpdate(channel);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Stores the given channels in place of every stored channel of their devices. */
    public synchronized void addAllWithClear(final List<E> channels) {
        synchronized (helper) {
            try {
                channelDao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Set<String> sns = new HashSet<>();
                        for (E channel : channels) {
                            if (sns.add(channel.getDeviceSN())) {
                                deleteBySn(channel.getDeviceSN());
                            }
                        }
                        for (E channel : channels) {
                            channelDao.create(channel);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Names the device's channels 0..names.length-1 in order, adding those it lacks. */
    public synchronized void updateChannelNames(String deviceSn, String[] names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) {
                continue;
            }
            try {
                E channel = getChannelBySNAndNum(deviceSn, i);
                if (channel != null) {
                    channel.setName(names[i]);
                    channelDao.update(channel);
                } else {
                    channel = channelDao.getDataClass().newInstance();
                    channel.setDeviceSN(deviceSn);
                    channel.setNum(i);
                    channel.setName(names[i]);
                    channelDao.create(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
