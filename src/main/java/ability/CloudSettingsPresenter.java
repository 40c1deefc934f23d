/*
 * Presenter contract for cloud settings, made of many setters, getters and actions. The methods
 * that open a player, detail or settings take an Android Context from the caller, and the others
 * take only plain values.
 */
package ability;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface CloudSettingsPresenter extends IBasePresenter {
    void showCloudLoading();
    void openCloudPlayer(Context context, int cloudStatus);
    void refreshCloud();
    int getCloudStatus();
    int getCloudCount();
    void clearCloud();
    void openCloudDetail(Context context, int position);
    void saveCloud();
    String getCloudName(String channelId);
    /**
     * getCloudItems, getCloudNames and getCloudIds each return an ArrayList<String>. The contract
     * does not tie their lengths or order together.
     */
    ArrayList<String> getCloudItems();
    int getCloudSize();
    void loadCloud();
    boolean isCloudEnabled();
    void setCloudIndex(int position);
    void setCloudVisible(boolean visible);
    void showCloud();
    void openCloudSettings(Context context);
    void setCloudSwitch(boolean isOrderPager);
    void resetCloud();
    void setCloudQuality(int checkedId);
    void setCloudDays(int progress);
    boolean isCloudRecording();
    int getCloudMode();
    Device getDevice();
    ArrayList<String> getCloudNames();
    /**
     * Takes an int despite its flag-like name, so the accepted values are set by the
     * implementation.
     */
    void deleteCloudItem(int isEditOrDeleteOrder);
    void refreshCloudList();
    void setCloudAuto(boolean autoPay);
    ArrayList<String> getCloudIds();
    void stopCloud();
    boolean isCloudOnline();
}
