/*
 * Holds one group of favorite channels along with the per-row display state a list needs, and
 * defines the nested FavoriteChannel record for each channel in it. Channels enter through
 * addFavoriteChannel into a fixed list, while channelMap maps channel ids to strings, and
 * getChannelIds copies its keys out. FavoriteChannel works out its cover path on demand through
 * ProviderManager, first decrypting the serial and port with Aes256Utiles for locally added
 * channels. The Addition subclasses carry no extra state, but since both equals methods compare
 * runtime classes, an Addition never equals a base instance.
 */
package com.mm.android.mobilecommon.mm.db;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Group {

    /**
     * Public string constants; nothing in this class reads them, so they only matter to callers.
     */
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_DEV_TYPE = "devType";
    public static final String COL_CHANNELMAP = "channelMap";
    public static final String COL_GROUP_INDEX="groupIndex";

    public static final String TAB_NAME = "groups";

    /**
     * Group identity: hashCode uses only this field, and equals also requires it to match.
     */
    private int gtoupId;

    private String groupName;

    /**
     * Final and never null; each addFavoriteChannel call appends, duplicates included, and
     * getFavoriteChannelList hands out this same list, so edits a caller makes change the group.
     */
    private final List<FavoriteChannel> favoriteChannelList = new ArrayList<>();

    private int devType;

    /**
     * Insertion-ordered by default, so getChannelIds lists ids in the order they were put;
     * setChannelMap can swap in any map, whose own order then applies, and a null map makes both
     * id getters throw NullPointerException.
     */
    private Map<Integer, String> channelMap = new LinkedHashMap<>();

    private String channelName;

    private String deviceName;

    private String playMessage;

    private boolean isSelected;

    private boolean canPlay;

    private int channelId;

    private int channelNum;

    private boolean isChannelOnline;

    private boolean isChannel;

    private int groupIndex;

    private boolean isExpand;

    private List<ChannelListElement> channelListElements;

    /**
     * Starts as NO_SELECTED rather than null, so a fresh group has a definite state when equals
     * compares it by reference.
     */
    private ListElement.SELECT_STATE selectState = ListElement.SELECT_STATE.NO_SELECTED;

    public void addFavoriteChannel(FavoriteChannel channel) {
        favoriteChannelList.add(channel);
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Builds a new list of the map keys on each call, so changing the result never touches
     * channelMap; an empty map gives an empty list.
     */
    public List<Integer> getChannelIds() {
        List<Integer> channelIds = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : channelMap.entrySet()) {
            channelIds.add(entry.getKey());
        }
        return channelIds;
    }

    /**
     * Same key copy as getChannelIds, typed as ArrayList for callers that need that concrete type.
     */
    public ArrayList<Integer> getChannelIds2() {
        ArrayList<Integer> channelIds = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : channelMap.entrySet()) {
            channelIds.add(entry.getKey());
        }
        return channelIds;
    }

    public List<ChannelListElement> getChannelListElements() {
        return channelListElements;
    }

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

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getGroupId() {
        return gtoupId;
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

    public boolean isCanPlay() {
        return canPlay;
    }

    /**
     * Scans favoriteChannelList in order and answers from the first channel whose id matches, so
     * with two entries for id 5 only the earlier one counts; no match or an empty list yields
     * false.
     */
    public boolean isChanelOnlineById(int channelId) {
        List<Group.FavoriteChannel> list = getFavoriteChannelList();
        for (Group.FavoriteChannel ch : list) {
            if (ch.getChannelId() == channelId) {
                return ch.isOnline();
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
        this.groupIndex=groupIndex;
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

    @Override
    public boolean equals(Object o) {
        // Runtime classes must match, so an Addition never equals a plain Group with identical
        // fields.
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Group group = (Group)o;
            // Compares ids, flags, names, the favorite list and select state, but leaves out
            // channelMap, isExpand and isChannelOnline, so groups differing only there are equal;
            // hashCode stays consistent because equal groups share gtoupId.
            return gtoupId == group.gtoupId && devType == group.devType
                    && isSelected == group.isSelected
                    && canPlay == group.canPlay
                    && channelId == group.channelId
                    && channelNum == group.channelNum
                    && isChannel == group.isChannel
                    && groupIndex == group.groupIndex
                    && Objects.equals(groupName, group.groupName)
                    && Objects.equals(favoriteChannelList, group.favoriteChannelList)
                    && Objects.equals(channelName, group.channelName)
                    && Objects.equals(playMessage, group.playMessage)
                    && Objects.equals(deviceName, group.deviceName)
                    && selectState == group.selectState
                    && Objects.equals(channelListElements, group.channelListElements);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the id alone: groups sharing an id land in the same bucket, and equals then tells
        // them apart.
        return Objects.hash(gtoupId);
    }

    /**
     * Adds nothing to Group; only its distinct runtime class sets it apart in equals.
     */
    public static class Addition extends Group {

    }

    public static class FavoriteChannel {

        public static final int TYPE_CLOUD = 0;

        public static final int TYPE_LOCAL = 1;

        /**
         * Stays -1 until setDeviceAddType is called; for local channels getCoverPath passes it to
         * CommonHelper.isIPType.
         */
        private int deviceAddType = -1; // 设备添加方式

        private final int channelType;

        private final int channelId;

        private String coverPath;

        private final String devSN;

        private final String name;

        private final String playInfo;

        private final int deviceType;

        private final int onlineStatus;

        private final int channelNum;

        private final String devUpdateTime;

        /**
         * This field and the ones below it are filled only through setters after construction and
         * stay null until then.
         */
        private String devicePort;

        private String realSN;

        private boolean isDualEye;

        private String ptCoverPath;

        private List<Integer> doubleEyeIds;

        /**
         * Package-private, so instances come from this package or from subclasses; port, real
         * serial, add type, the split cover path and the paired ids are left for setters.
         */
        FavoriteChannel(int channelId, String name, String playInfo,
                        String coverPath, int deviceType, int channelType, int onlineStatus,
                        boolean isDualEye, String devSN, int channelNum, String updateTime){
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
            this.devUpdateTime = updateTime;
        }

        public int getDeviceAddType() {
            return deviceAddType;
        }

        public int getChannelId() {
            return channelId;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getCoverPath() {
            // Local channels store serial and port encrypted, so both are decrypted before the
            // provider call; every other type passes devSN as stored, with an empty port and false
            // for the IP flag.
            if (TYPE_LOCAL == channelType){
                try {
                    String devSNTemp = Aes256Utiles.decrypt(Aes256Utiles.aesSeed,devSN);
                    String devicePortTemp = Aes256Utiles.decrypt(Aes256Utiles.aesSeed,devicePort);
                    // The third argument is true only when channelId exceeds 1000000; for example,
                    // id 1000001 gives true and 1000000 gives false.
                    coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(devSNTemp, channelNum, channelId > 1000000, CommonHelper.isIPType(deviceAddType), devicePortTemp);
                }catch (Exception e){
                    LogHelper.e("FavoriteChannel", e.getMessage(), null);
                }
            }else {
                // Every channel type other than TYPE_LOCAL lands here, including the -1 that
                // FavoriteChannelAddition uses.
                coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(devSN, channelNum, channelId > 1000000, false, "");
            }

            // coverPath takes part in equals and hashCode, so the value written by this call can
            // change both.
            return coverPath;
        }

        public String getDevSN() {
            return devSN;
        }

        public String getDevUpdateTime() {
            // Null becomes an empty string, so callers can compare or concatenate without a null
            // check.
            return devUpdateTime==null?"":devUpdateTime;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDevicePort() {
            return devicePort;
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

        public String getRealSN() {
            return realSN;
        }

        public boolean isCloud() {
            return channelType == TYPE_CLOUD;
        }

        public boolean isDualEye() {
            return isDualEye;
        }

        public boolean isOnline() {
            // Statuses 0 and 3 count as online and every other value as offline; a
            // FavoriteChannelAddition, built with status 0, reports online.
            return onlineStatus == 0 || onlineStatus == 3;
        }

        public void setDeviceAddType(int deviceAddType) {
            this.deviceAddType = deviceAddType;
        }

        public void setDevicePort(String port) {
            this.devicePort = port;
        }

        public void setDoubleEyeIds(List<Integer> ids) {
            this.doubleEyeIds = ids;
        }

        public void setDualEye(boolean dualEye) {
            isDualEye = dualEye;
        }

        public void setPtCoverPath(String ptCoverPath) {
            this.ptCoverPath = ptCoverPath;
        }

        public void setRealSN(String realSN) {
            this.realSN = realSN;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            } else {
                FavoriteChannel channel = (FavoriteChannel)o;
                // Leaves out channelType, channelNum, deviceAddType, port, realSN and the
                // split-cover fields; hashCode hashes exactly the fields compared here, which
                // keeps the two consistent.
                return channelId == channel.channelId
                        && Objects.equals(name, channel.name)
                        && Objects.equals(playInfo, channel.playInfo)
                        && Objects.equals(coverPath, channel.coverPath)
                        && deviceType == channel.deviceType
                        && onlineStatus == channel.onlineStatus
                        && (isDualEye == channel.isDualEye && Objects.equals(devSN, channel.devSN))
                        && Objects.equals(devUpdateTime, channel.devUpdateTime);
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(channelId, name, playInfo, coverPath, deviceType, onlineStatus, isDualEye, devSN, devUpdateTime);
        }

    }

    public static class FavoriteChannelAddition extends FavoriteChannel {

        public FavoriteChannelAddition() {
            // Fills every final field with placeholders (ids and types -1, strings empty, status
            // 0), so isCloud is false and getCoverPath takes the non-local branch.
            super(-1, "", "", "", -1, -1, 0, false, "", 0, "");
        }
    }
}
