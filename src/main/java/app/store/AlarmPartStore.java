package app.store;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.care.common.base.cloud.db.dao.AlarmPartDao;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of the local alarm boxes, read from a box when it is queried: kept by the box
 * (alarmboxsn, the box's ip/serial as its Device names it) and the part serial (snName). Saving a
 * part replaces the stored part with the same serial in the same box.
 */
public class AlarmPartStore {
    private static final AlarmPartStore INSTANCE = new AlarmPartStore();

    /** Parts by box, each box's parts by serial, in the order they were stored. */
    private final Map<String, Map<String, AlarmPart>> partsByBox = new LinkedHashMap<>();

    public static AlarmPartStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(AlarmPart part) {
        if (part == null) {
            return;
        }
        String box = key(part.getAlarmboxsn());
        Map<String, AlarmPart> parts = partsByBox.get(box);
        if (parts == null) {
            parts = new LinkedHashMap<>();
            partsByBox.put(box, parts);
        }
        parts.put(key(part.getSnName()), part);
    }

    public synchronized void saveParts(List<AlarmPart> parts) {
        if (parts == null) {
            return;
        }
        for (AlarmPart part : parts) {
            save(part);
        }
    }

    /** The parts read from a box as it is added (the device detail step's name for saveParts). */
    public synchronized void saveAlarmParts(List<? extends AlarmPart> parts) {
        for (AlarmPart part : parts) {
            save(part);
        }
    }

    public void insert(List<AlarmPart> parts) {
        saveParts(parts);
    }

    public void updatePart(AlarmPart part) {
        save(part);
    }

    /** The parts of one box (a new list; empty when none is stored). */
    public synchronized List<AlarmPart> getAlarmParts(String alarmBoxSn) {
        Map<String, AlarmPart> parts = partsByBox.get(key(alarmBoxSn));
        return parts == null ? new ArrayList<AlarmPart>() : new ArrayList<>(parts.values());
    }

    public List<AlarmPart> getPartsByIp(String ip) {
        return getAlarmParts(ip);
    }

    public List<AlarmPart> getPartList(String ip) {
        return getAlarmParts(ip);
    }

    public List<AlarmPart> findByAlarmBoxSn(String alarmBoxSn) {
        return getAlarmParts(alarmBoxSn);
    }

    /** The parts of one box by their serial. */
    public synchronized Map<String, AlarmPart> getPartMap(String ip) {
        Map<String, AlarmPart> parts = partsByBox.get(key(ip));
        return parts == null ? new LinkedHashMap<String, AlarmPart>() : new LinkedHashMap<>(parts);
    }

    /** The first stored part with this serial, in any box; null when there is none. */
    public synchronized AlarmPart findBySnName(String snName) {
        for (Map<String, AlarmPart> parts : partsByBox.values()) {
            AlarmPart part = parts.get(key(snName));
            if (part != null) {
                return part;
            }
        }
        return null;
    }

    public synchronized void deletePart(String snName, String alarmBoxSn) {
        Map<String, AlarmPart> parts = partsByBox.get(key(alarmBoxSn));
        if (parts != null) {
            parts.remove(key(snName));
        }
    }

    /** Drops all parts of one box. */
    public synchronized void deleteByIp(String ip) {
        partsByBox.remove(key(ip));
    }

    public void deleteBySn(String sn) {
        deleteByIp(sn);
    }

    public void deleteByDevSn(String sn) {
        deleteByIp(sn);
    }

    private static String key(String value) {
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    // The cloud alarm hubs' parts (AlarmPartEntity) of the signed-in account's database, by the
    // hub's serial and the part's serial: the part's linked camera and record channel.

    private static AlarmPartDao cloudParts(Context context) {
        return AlarmPartDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    public List<AlarmPartEntity> getAlarmParts(Context context, String deviceSn) {
        return cloudParts(context).getArcDeviceGateWayPartsByDeviceSn(deviceSn);
    }

    public String getLinkDeviceSn(Context context, String partSn) {
        AlarmPartEntity part = cloudParts(context).getAlarmPartBySn(partSn);
        return part == null ? "" : part.getDeviceLinkageDeviceID();
    }

    public int getLinkChannelId(Context context, String partSn) {
        AlarmPartEntity part = cloudParts(context).getAlarmPartBySn(partSn);
        return part == null ? 0 : part.getDeviceLinkageChannelId();
    }

    public int getRecordChannel(Context context, String partSn) {
        AlarmPartEntity part = cloudParts(context).getAlarmPartBySn(partSn);
        return part == null ? 0 : part.getChannelId();
    }

    public void saveDeviceLinkage(Context context, String partSn, int channelId, String deviceSn) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setDeviceLinkageChannelId(channelId);
            part.setDeviceLinkageDeviceID(deviceSn);
            dao.updateAlarmPart(part);
        }
    }

    public void saveRecordChannel(Context context, String partSn, int channelId) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setChannelId(channelId);
            dao.updateAlarmPart(part);
        }
    }

    public void saveArcExternalInfo(Context context, String partSn, String externalInfoJson) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setExternalVideoInfo(externalInfoJson);
            dao.updateAlarmPart(part);
        }
    }

    public void clearArcParts(Context context, String deviceSn) {
        cloudParts(context).delAllArcDeviceGateWayPartsByDeviceSn(deviceSn);
    }

    /** Stores the hub's reported parts (AlarmPartEntity rows). */
    public void insertArcParts(Context context, List<? extends AlarmPartEntity> parts) {
        try {
            com.j256.ormlite.dao.Dao<AlarmPartEntity, Integer> dao = com.mm.android.care.common.base.cloud.db.DatabaseHelper
                    .getHelper(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDao(AlarmPartEntity.class);
            for (AlarmPartEntity part : parts) {
                dao.create(part);
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException("Could not store the hub's parts", e);
        }
    }

    public void updatePartJson(Context context, String partSn, String arcPartJson) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setArcPartJson(arcPartJson);
            dao.updateAlarmPart(part);
        }
    }

    public void updateDoorState(Context context, String partSn, String doorState) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setDoorState(doorState);
            dao.updateAlarmPart(part);
        }
    }

    public void updateCameraStatus(Context context, String partSn, int cameraStatus) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setCameraStatus(cameraStatus);
            dao.updateAlarmPart(part);
        }
    }

    public void updateDefenceMode(Context context, String partSn, int defenceMode) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(partSn);
        if (part != null) {
            part.setDefenceMode(defenceMode);
            dao.updateAlarmPart(part);
        }
    }
}
