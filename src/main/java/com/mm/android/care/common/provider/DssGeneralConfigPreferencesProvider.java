/*
 * Keeps general app settings in one private SharedPreferences file. These cover the last page
 * index, message filter types, memory play flags, auto playback, picture in picture and per-device
 * upgrade tips. getProvider hands out a single shared instance and reattaches the preferences from
 * the caller's context on each call, so every caller reads and writes the same file. Each getter
 * has one fallback for when no preferences are attached and its own default for a missing key.
 * Integer setters write synchronously with commit; boolean setters write asynchronously with
 * apply.
 */
package com.mm.android.care.common.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.care.common.utils.SDCardUtil;

public class DssGeneralConfigPreferencesProvider {


    /**
     * Every caller shares this file name; a different name would open a different, empty file.
     */
    private static final String name = "dss_general_config";
    /**
     * Replaced on every getProvider call and shared by all users of the single instance.
     */
    private SharedPreferences mPreferences;

    public static DssGeneralConfigPreferencesProvider getProvider(Context context) {
        // Holder's static field is created once, when Holder is first used, so all callers get the
        // same object.
        DssGeneralConfigPreferencesProvider provider = Holder.getInstance();
        // Reassigned on each call, so the instance always reads through the context passed in
        // last.
        provider.mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return provider;
    }

    public void setLastPageIndex(int position) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("last_page_index", position);
        // commit writes on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public int getLastPageIndex() {

        // Returns -1 when no preferences are attached, but 0 for a missing key, so callers can
        // tell the two cases apart.
        if (null == mPreferences) return -1;
        return mPreferences.getInt("last_page_index", 0);

    }


    public void setMessageFilterType(int type) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("message_filter_type", type);
        editor.commit();
    }

    public int getMessageFilterType() {

        if (null == mPreferences) return 0;
        return mPreferences.getInt("message_filter_type", 0);

    }

    public void saveLocalMessageFilterType(int type) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("local_message_filter_type", type);
        editor.commit();
    }

    public int getLocalMessageFilterType() {

        if (null == mPreferences) return 0;
        return mPreferences.getInt("local_message_filter_type", 0);

    }

    public void saveCloudMessageFilterType(int type) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("cloud_message_filter_type", type);
        editor.commit();
    }

    public int getCloudMessageFilterType() {

        if (null == mPreferences) return 0;
        return mPreferences.getInt("cloud_message_filter_type", 0);

    }

    public void setMemoryPlayFirst(boolean memoryPlay) {
        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("first_set_memory_play", memoryPlay);
        // apply returns at once and writes in the background, unlike commit in the integer setters
        // above.
        editor.apply();
    }

    public boolean isFirstMemoryPlay() {
        if (null == mPreferences) return false;
        // Defaults to true when never set, so it reports true until setMemoryPlayFirst stores a
        // value.
        return mPreferences.getBoolean("first_set_memory_play", true);
    }

    public void setMemoryPlay(boolean memoryPlay) {
        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("memory_play", memoryPlay);
        editor.apply();
    }


    public boolean getMemoryPlay() {
        if (null == mPreferences) return false;
        return mPreferences.getBoolean("memory_play", false);
    }

    public String getLeaveWordPath() {


        // Reads no preference; it only forwards SDCardUtil's path.
        return SDCardUtil.getLeaveWordPath();
    }


    public void setAutoPlayback(boolean isAuto) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("auto_playback", isAuto);
        editor.apply();

    }

    public boolean getAutoPlayback() {

        if (null == mPreferences) return false;
        return mPreferences.getBoolean("auto_playback", false);

    }

    public void setPictureInpicture(boolean isPictureInpicture) {

        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("picture_in_picture", isPictureInpicture);
        editor.apply();

    }

    public boolean getPictureInPicture() {

        if (null == mPreferences) return false;
        // Picture in picture counts as on until false is stored; with no preferences attached it
        // reads false.
        return mPreferences.getBoolean("picture_in_picture", true);

    }

    public void setFirstClosePicInPic(boolean isFirstClosePicInPic) {
        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("first_close_pic_in_pic", isFirstClosePicInPic);
        editor.apply();
    }

    public boolean getFirstClosePicInPic() {
        if (null == mPreferences) return false;
        // Like picture in picture, this defaults to true when the key is missing.
        return mPreferences.getBoolean("first_close_pic_in_pic", true);
    }


    public void setShowUpgradeTips(String key, boolean isshow) {
        if (null == mPreferences) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        // The key is the prefix with the caller's key appended and no separator: key abc gives
        // device_upgradeabc, and a null key gives device_upgradenull.
        editor.putBoolean("device_upgrade"+key, isshow);
        editor.apply();
    }
    public boolean getShowUpgradeTips(String key) {
        if (null == mPreferences) return false;

        // Returns false for any device whose key was never written.
        return mPreferences.getBoolean("device_upgrade"+key, false);
    }

    private static class Holder {
        private final static DssGeneralConfigPreferencesProvider mProvider = new DssGeneralConfigPreferencesProvider();

        static DssGeneralConfigPreferencesProvider getInstance() {
            return mProvider;
        }
    }

    /**
     * Private, so getProvider is the only way to obtain the instance.
     */
    private DssGeneralConfigPreferencesProvider() {

    }
}
