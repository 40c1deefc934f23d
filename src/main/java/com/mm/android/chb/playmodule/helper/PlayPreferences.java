/*
 * Stores playback settings and tip-display counters in the app context's private "play_config"
 * SharedPreferences. getInstance returns one shared instance and binds it to that store on every
 * call, and each getter and setter works through that binding. Getters fall back to fixed
 * defaults, and each setter writes one key and applies it. When no store is bound, getters return
 * -1 or an empty string and setters do nothing.
 */
package com.mm.android.chb.playmodule.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.unifiedapimodule.ProviderManager;

public class PlayPreferences {
    private SharedPreferences preferences;

    /**
     * These strings are the stored preference keys; renaming one leaves values saved under the old
     * name unread.
     */
    private String fullScreenGuideKey = "fullScreenGuide";

    private String collectionTipCountKey = "CollectionPointListTipShowCount";

    private String cruisePlanTipCountKey = "CruisePlanListTipShowCount";

    private String collectionSelectTipCountKey = "CollectionPointSelectListTipShowCount";

    private String playbackStartTimeKey = "pbStartTime";
    private String playbackEndTimeKey = "pbEndTime";
    private String playbackTypeKey = "pbType";

    /**
     * get playPreferences instance
     */
    public static PlayPreferences getInstance() {
        Context context = ProviderManager.getAppProvider().getAppContext();

        PlayPreferences instance = InstanceHolder.getInstance();
        // Runs on every call, so each caller gets the shared instance bound to the current app
        // context's store.
        instance.preferences = context.getSharedPreferences("play_config", Context.MODE_PRIVATE);
        return instance;
    }

    private static class InstanceHolder {
        private static final PlayPreferences INSTANCE = new PlayPreferences();

        static PlayPreferences getInstance() {
            return INSTANCE;
        }
    }

    private PlayPreferences() {
    }

    /**
     * clear play back config.
     */
    public void clearPlaybackConfig() {
        // Removes the start time, end time and type keys in one editor, so a single apply() drops
        // all three together; apply() updates memory at once and writes to disk in the background.
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(playbackStartTimeKey);
        editor.remove(playbackEndTimeKey);
        editor.remove(playbackTypeKey);
        editor.apply();
    }

    public int getCollectionTipShowCount() {
        // Here -1 means no store is bound, while 0 means the counter was never saved; the
        // select-list and cruise-plan counters follow the same rule.
        if (null == preferences) {
            return -1;
        }
        return preferences.getInt(collectionTipCountKey, 0);
    }

    public int getCollectionSelectTipShowCount() {
        if (null == preferences) {
            return -1;
        }
        return preferences.getInt(collectionSelectTipCountKey, 0);
    }

    /**
     * 获取保存的回放开始时间
     *
     * @return playbackStartTime
     */
    public String getPlaybackStartTime() {
        if (null == preferences) {
            return "";
        }
        return preferences.getString(playbackStartTimeKey, "");
    }

    /**
     * 获取保存的回放类型
     *
     * @return playbackType
     */
    public int getPlaybackType() {
        if (null == preferences) {
            return -1;
        }
        // Both the unbound case and a type that was never saved give -1, so a caller cannot tell
        // them apart from the result.
        return preferences.getInt(playbackTypeKey, -1);
    }

    public int getCruisePlanTipShowCount() {
        if (null == preferences) {
            return -1;
        }
        return preferences.getInt(cruisePlanTipCountKey, 0);
    }

    /**
     * Overwrites the counter with the given value rather than adding to it; to count shows, read
     * the value, add one and write it back.
     */
    public void setCollectionTipShowCount(int tipShowCount) {
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(collectionTipCountKey, tipShowCount);
        editor.apply();
    }

    public void setCollectionSelectTipShowCount(int tipShowCount) {
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(collectionSelectTipCountKey, tipShowCount);
        editor.apply();
    }

    public void setCruisePlanTipShowCount(int tipShowCount) {
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(cruisePlanTipCountKey, tipShowCount);
        editor.apply();
    }

    /**
     * 记录开始时间
     *
     * @param startTime 开始时间
     */
    public void setPlaybackStartTime(String startTime) {

        // Stores the string as given, with no format check; clearPlaybackConfig removes it again.
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(playbackStartTimeKey, startTime);
        editor.apply();
    }

    /**
     * 记录回放的类型
     *
     * @param playbackType 回放类型
     */
    public void setPlaybackType(int playbackType) {
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(playbackTypeKey, playbackType);
        editor.apply();
    }

}
