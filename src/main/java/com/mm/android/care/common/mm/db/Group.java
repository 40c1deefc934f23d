/*
 * Holds one group record, with column-name constants for a table called "groups", together with
 * list-display state: selection, expansion, play status and single-channel fields. A group's
 * channels live in two places. channelMap maps channel ids to strings in insertion order and feeds
 * the id lists. The favoriteChannelList holds FavoriteChannel entries that isChanelOnlineById
 * searches. Each FavoriteChannel builds its cover path on demand through the DMSS play provider.
 * For local channels it first decrypts the stored serial and port.
 */
package com.mm.android.care.common.mm.db;

import androidx.annotation.NonNull;

import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.care.common.entity.ListElement;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.CommonHelper;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Group {
    public static final String TAB_NAME = "groups";
    public static final String COL_DEV_TYPE = "devType";
    public static final String COL_ID = "id";
    public static final String COL_CHANNELMAP = "channelMap";
    public static final String COL_NAME = "name";
    public static final String COL_GROUP_INDEX = "groupIndex";

    /**
     * gtoupId is the only field hashCode uses. equals also compares it, so equal groups always
     * share a hash.
     */
    private int gtoupId;
    private int groupIndex;
    private int devType;
    private boolean isSelected;
    /**
     * A LinkedHashMap keeps keys in insertion order, so the id lists come out in that order.
     * setChannelMap swaps in the caller's map object, whose own ordering then applies.
     */
    private Map<Integer, String> channelMap = new LinkedHashMap<>();
    private String groupName;
    private boolean canPlay;
    private ListElement.SELECT_STATE selectState = ListElement.SELECT_STATE.NO_SELECTED;
    /**
     * Final and handed out directly by getFavoriteChannelList, so changes callers make to the
     * returned list change this group.
     */
    private final List<FavoriteChannel> favoriteChannelList = new ArrayList<>();
    private boolean isChannel;
    private int channelNum;
    private String channelName;
    private int channelId;
    private String deviceName;
    private String playMessage;
    private boolean isChannelOnline;
    private boolean isExpand;
    private List<ChannelListElement> channelListElements;

    /**
     * Appends without checking for duplicates. If a channel id appears twice, isChanelOnlineById
     * uses the first entry.
     */
    public void addFavoriteChannel(FavoriteChannel favoriteChannelList) {
        this.favoriteChannelList.add(favoriteChannelList);
    }

    // 比较的方法是equals()  hashCode() 两个方法
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Group group = (Group) obj;
        // Favorites are compared element by element through FavoriteChannel.equals. channelMap,
        // isExpand and isChannelOnline are not compared, so groups that differ only in those
        // fields are equal.
        return gtoupId == group.gtoupId && devType == group.devType && isSelected == group.isSelected && canPlay == group.canPlay && channelId == group.channelId && channelNum == group.channelNum && isChannel == group.isChannel && groupIndex == group.groupIndex &&
               Objects.equals(groupName, group.groupName) &&
               Objects.equals(favoriteChannelList, group.favoriteChannelList) &&
               Objects.equals(channelName, group.channelName) &&
               Objects.equals(playMessage, group.playMessage) &&
               Objects.equals(deviceName,group.deviceName) &&
               selectState == group.selectState &&
               Objects.equals(channelListElements, group.channelListElements);
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Builds a fresh list on each call. An empty map gives an empty list, and a map holding 5 then
     * 2 gives [5, 2].
     */
    public List<Integer> getChannelIds() {
        List<Integer> cls = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : channelMap.entrySet()) {
            cls.add(entry.getKey());
        }
        return cls;
    }

    /**
     * Same key walk as getChannelIds, for callers that need the concrete ArrayList type.
     */
    public ArrayList<Integer> getChannelIds2() {
        ArrayList<Integer> cls = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : channelMap.entrySet()) {
            cls.add(entry.getKey());
        }
        return cls;
    }

    public List<ChannelListElement> getChannelListElements() {
        return channelListElements;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Integer, String> getChannelMap() {
        return channelMap;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getDevType() {
        return devType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @NonNull
    public List<FavoriteChannel> getFavoriteChannelList() {
        return favoriteChannelList;
    }

    public int getGroupId() {
        return gtoupId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPlayMessage() {
        return playMessage;
    }

    public ListElement.SELECT_STATE getSelectState() {
        return selectState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(gtoupId);
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    /**
     * Linear scan where the first favorite with a matching id decides. An id with no match returns
     * false, the same result as an offline channel.
     */
    public boolean isChanelOnlineById(int channelId) {
        for (FavoriteChannel favoriteChannel : getFavoriteChannelList()) {
            if (favoriteChannel.getChannelId() == channelId) {
                return favoriteChannel.isOnline();
            }
        }
        return false;
    }

    public boolean isChannel() {
        return isChannel;
    }

    public boolean isChannelOnline() {
        return isChannelOnline;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setChannel(boolean channel) {
        isChannel = channel;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelListElements(List<ChannelListElement> channelListElements) {
        this.channelListElements = channelListElements;
    }

    public void setChannelMap(Map<Integer, String> channelMap) {
        this.channelMap = channelMap;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setChannelOnline(boolean channelOnline) {
        isChannelOnline = channelOnline;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGroupId(int gtoupId) {
        this.gtoupId = gtoupId;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPlayMessage(String playMessage) {
        this.playMessage = playMessage;
    }

    public void setSelectState(ListElement.SELECT_STATE selectState) {
        this.selectState = selectState;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static class FavoriteChannelAddition extends FavoriteChannel {
        public FavoriteChannelAddition() {
            // Gives channelId -1 and channelType -1. Because -1 is neither TYPE_CLOUD nor
            // TYPE_LOCAL, isCloud is false and getCoverPath takes its non-local branch.
            super(-1, "", "", "", -1, -1, 0, false, "", 0, "");
        }
    }

    public static class FavoriteChannel {

        /**
         * Values for channelType: getCoverPath checks for TYPE_LOCAL and isCloud checks for
         * TYPE_CLOUD.
         */
        public static final int TYPE_CLOUD = 0;
        public static final int TYPE_LOCAL = 1;
        private int channelId;
        private String name;
        private String playInfo;
        private String coverPath;
        private final int deviceType;
        private String ptCoverPath;
        /**
         * Stays -1 until setDeviceAddType is called. The local branch of getCoverPath passes it to
         * CommonHelper.isIPType.
         */
        private int deviceAddType = -1;
        private boolean isDualEye;
        private int channelType;
        private List<Integer> doubleEyeIds;
        private String devicePort;
        private String devSN;
        private int onlineStatus;
        private int channelNum;
        private String devUpdateTime;

        /**
         * Package-private. devicePort, deviceAddType, doubleEyeIds and ptCoverPath are not set
         * here and need their setters, so devicePort is null until setDevicePort runs.
         */
        FavoriteChannel(int channelId, String name, String playInfo, String coverPath, int deviceType, int channelType, int onlineStatus, boolean isDualEye, String devSN, int channelNum, String devUpdateTime) {
            super();
            this.channelId = channelId;
            this.name = name;
            this.playInfo = playInfo;
            this.coverPath = coverPath;
            this.deviceType = deviceType;
            this.channelType = channelType;
            this.onlineStatus = onlineStatus;
            this.isDualEye = isDualEye;
            this.devSN = devSN;
            this.channelNum = channelNum;
            this.devUpdateTime = devUpdateTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            FavoriteChannel that = (FavoriteChannel) obj;
            // channelType, channelNum, devicePort, deviceAddType, ptCoverPath and doubleEyeIds are
            // left out, so entries that differ only in those fields are equal.
            return channelId == that.channelId &&
                   Objects.equals(name, that.name) &&
                   Objects.equals(playInfo, that.playInfo) &&
                   Objects.equals(coverPath, that.coverPath) &&
                   deviceType == that.deviceType &&
                   onlineStatus == that.onlineStatus &&
                   isDualEye == that.isDualEye &&
                   Objects.equals(devSN, that.devSN) &&
                   Objects.equals(devUpdateTime, that.devUpdateTime);
        }

        public int getChannelId() {
            return channelId;
        }

        public String getCoverPath() {
            // For local channels, devSN and devicePort are passed through Aes256Utiles.decrypt
            // with aesSeed before the lookup. If decryption or the provider call throws, the
            // message is logged and coverPath keeps its previous value.
            if (TYPE_LOCAL == channelType) {
                try {
                    String sn = Aes256Utiles.decrypt(Aes256Utiles.aesSeed, devSN);
                    String devicePort = Aes256Utiles.decrypt(Aes256Utiles.aesSeed, this.devicePort);
                    // The third argument is true only when channelId exceeds 1000000. For example,
                    // 1000001 gives true and 1000000 gives false.
                    coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(sn, channelNum, channelId > 1000000, CommonHelper.isIPType(deviceAddType), devicePort);
                } catch (Exception e) {
                    LogHelper.e("FavoriteChannel", e.getMessage(), null);
                }
            } else {
                // Cloud channels and any other channelType pass devSN undecrypted, with the IP
                // flag false and an empty port.
                coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(devSN, channelNum, channelId > 1000000, false, "");
            }

            // The looked-up path overwrites the coverPath field on every call except a failed
            // local lookup. Each call therefore replaces the value given to the constructor.
            return coverPath;
        }

        public String getDevUpdateTime() {
            // A null value becomes an empty string.
            return devUpdateTime == null ? "" : devUpdateTime;
        }

        public int getDeviceAddType() {
            return deviceAddType;
        }

        public String getDevicePort() {
            return devicePort;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public List<Integer> getDoubleEyeIds() {
            return doubleEyeIds;
        }

        public String getName() {
            return name;
        }

        public String getPlayInfo() {
            return playInfo;
        }

        public String getPtCoverPath() {
            return ptCoverPath;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal entries hash alike.
            return Objects.hash(channelId, name, playInfo, coverPath, deviceType, onlineStatus, isDualEye, devSN, devUpdateTime);
        }

        public boolean isCloud() {
            return channelType == TYPE_CLOUD;
        }

        public boolean isDualEye() {
            return isDualEye;
        }

        public boolean isOnline() {
            // Only onlineStatus 0 or 3 counts as online. Any other value, such as 1, reads as
            // offline.
            return onlineStatus == 0 || onlineStatus == 3;
        }

        public void setDeviceAddType(int deviceAddType) {
            this.deviceAddType = deviceAddType;
        }

        public void setDevicePort(String devicePort) {
            this.devicePort = devicePort;
        }

        public void setDoubleEyeIds(List<Integer> doubleEyeIds) {
            this.doubleEyeIds = doubleEyeIds;
        }

        public void setDualEye(boolean dualEye) {
            isDualEye = dualEye;
        }

        public void setPtCoverPath(String ptCoverPath) {
            this.ptCoverPath = ptCoverPath;
        }

    }
    /**
     * Declares no members of its own. Because Group.equals checks getClass, an Addition never
     * equals a plain Group with the same fields.
     */
    public static class Addition extends Group {
    }
}
