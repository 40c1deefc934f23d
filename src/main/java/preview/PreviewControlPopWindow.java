/*
 * Popup of live-preview controls with audio, talk and alarm-output buttons, whose views and click
 * listeners are bound in the constructor. Clicks go through onClick to the presenter given to
 * setPresenter: audio and talk act only when it is a PreviewPresenter, while alarm output uses the
 * data given to setAlarmOutData to open a Flutter dialog when there are several outputs or start a
 * stream when there is one. The clicks do not change button icons or selected states themselves;
 * the update methods and setCountdown set them from outside. The talk and alarm-output rows stay
 * hidden on oversea variants whatever the caller asks.
 */
package preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.google.gson.Gson;
import com.mm.android.care.ProviderManager;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;

import java.util.HashMap;
import java.util.Map;

import app.prirodex.PageRouter;
import resources5.DrawableIds;
import resources5.StringRes2;
import resources5.ViewIds;

public class PreviewControlPopWindow extends BasePopWindow implements View.OnClickListener
{
    /**
     * Holds the last value passed to setAlarmOutVisible.
     */
    private boolean oversea = false;
    private LinearLayout alarmOutLayout;
    private ImageView alarmOutputButton;
    private TextView countdownText;
    /**
     * Holds the last value passed to setTalkVisible, even when the row ends up hidden.
     */
    private boolean visibleFlag = false;
    private ImageView talkButton;
    private LinearLayout talkLayout;
    private ImageView audioButton;
    private LinearLayout audioLayout;
    private BasePlayPresenter2 presenter;
    /**
     * Alarm-output state from the server; while null, clicks on the alarm-output button do
     * nothing.
     */
    GetCombinedAlarmOutStateResp.DataBean alarmOutData;

    public PreviewControlPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        // The popup neither closes on outside touches nor takes focus, so the preview window
        // underneath keeps handling input.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        // The update methods null-check the views bound here, so calls made before binding are
        // silently ignored.
        initViews(contentView);
    }

    /**
     * Chooses by the total of main and sub device outputs: above one it opens a dialog, exactly
     * one toggles that output directly, and zero does nothing. Example: mainDeviceCount 1 and
     * subDeviceCount 2 give 3, so the dialog opens.
     */
    private void onAlarmOutputClick() {
        if (alarmOutData != null) {
            int alarmCount = alarmOutData.mainDeviceCount + alarmOutData.subDeviceCount;

            if (alarmCount > 1) {
                // Widened to BasePlayPresenter to reach the window info of the selected play
                // window.
                BasePlayPresenter basePresenter = presenter;

                WindowInfo windowInfo = basePresenter.getWindowInfo(basePresenter.getSelectedIndex());

                String deviceId = windowInfo.getDeviceSn();
                String channelId = windowInfo.getChannel().getChannelEntity().getChannelDeviceSn();

                boolean channelHasAlarmOutputAbility = windowInfo.getChannel().getChannelEntity().hasAbility("AlarmOutput");

                Map<String, Object> params = new HashMap<>();
                params.put("data", new Gson().toJson(alarmOutData));
                params.put("deviceId", deviceId);
                // The channel id is sent empty when it equals the device serial or the channel
                // lacks the AlarmOutput ability; for example device "A" with channel serial "A"
                // sends "".
                params.put("channelId", deviceId.equals(channelId) || !channelHasAlarmOutputAbility ? "" : channelId);

                if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
                    params.put("deviceCatalog", windowInfo.getDevice().getCloudDevice().getDeviceCatalog());
                }

                // Request code 202 lets the opening screen recognise this dialog's result.
                PageRouter.openPageByUrlWithRequestCode(
                        getContentView().getContext(),
                        "ecloud://flutterPage/DeviceAlarmOutputDialog",
                        params, "", 202);
            } else if (alarmCount == 1) {
                String id = "";
                boolean isMainDeviceChannel = false;

                // The first main-device output wins; the first sub-device output is used only when
                // the main list is null or empty, and only a main hit sets the flag.
                if (alarmOutData.alarmOutStateInfos.getMainDevice() != null
                        && !alarmOutData.alarmOutStateInfos.getMainDevice().isEmpty()) {
                    id = alarmOutData.alarmOutStateInfos.getMainDevice().get(0).alarmOutChannelId;
                    isMainDeviceChannel = true;
                } else if (alarmOutData.alarmOutStateInfos.getSubDevice() != null
                        && !alarmOutData.alarmOutStateInfos.getSubDevice().isEmpty()) {
                    id = alarmOutData.alarmOutStateInfos.getSubDevice().get(0).alarmOutChannelId;
                }

                // The stream request asks for the opposite of what the button currently shows.
                boolean isSelected = alarmOutputButton.isSelected();

                if (!TextUtils.isEmpty(id)) {
                    ((PreviewPresenter) presenter).startStream(id, isMainDeviceChannel, !isSelected);
                }
            }
        }
    }

    private void initViews(View contentView) {
        // Only the three buttons get click listeners; the layouts and countdown text are shown,
        // hidden or updated from outside.
        audioButton = contentView.findViewById(ViewIds.audioButton);
        talkButton = contentView.findViewById(ViewIds.talkButton);
        alarmOutputButton = contentView.findViewById(ViewIds.alarmOutputButton);
        countdownText = contentView.findViewById(ViewIds.countdownText);
        alarmOutLayout = contentView.findViewById(ViewIds.alarmOutLayout);
        talkLayout = contentView.findViewById(ViewIds.talkLayout);
        audioLayout = contentView.findViewById(ViewIds.audioLayout);

        audioButton.setOnClickListener(this);
        alarmOutputButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
    }

    /**
     * Setup already happened in the constructor through initViews, so this override has nothing to
     * do.
     */
    @Override
    public void initView(Activity activity) {
    }

    /**
     * True when any main or sub-device output reports status 1; null data or null state info count
     * as inactive, and the sub list is scanned only when no main output matched.
     */
    private boolean hasActiveAlarmOutput() {
        if (alarmOutData == null || alarmOutData.getAlarmOutStateInfos() == null) {
            return false;
        }

        boolean hasActiveOutput = false;

        if (alarmOutData.getAlarmOutStateInfos().getMainDevice() != null) {
            for (GetCombinedAlarmOutStateResp.AlarmOutStateInfosBean.MainDeviceBean mainDevice :
                    alarmOutData.getAlarmOutStateInfos().getMainDevice()) {
                if (mainDevice.alarmOutChannelStatus == 1) {
                    hasActiveOutput = true;
                    break;
                }
            }
        }

        if (!hasActiveOutput && alarmOutData.getAlarmOutStateInfos().getSubDevice() != null) {
            for (GetCombinedAlarmOutStateResp.AlarmOutStateInfosBean.SubDeviceBean subDevice :
                    alarmOutData.getAlarmOutStateInfos().getSubDevice()) {
                if (subDevice.alarmOutChannelStatus == 1) {
                    hasActiveOutput = true;
                    break;
                }
            }
        }

        return hasActiveOutput;
    }

    /**
     * Starts talk when the button is unselected and stops it when selected; the button's state is
     * set later through setCountdown or updateTalkIcon.
     */
    private void toggleTalk() {
        if (presenter instanceof PreviewPresenter) {
            boolean newState = !talkButton.isSelected();
            if (newState) {
                ((PreviewPresenter) presenter).startTalk();
            } else {
                ((PreviewPresenter) presenter).stopTalk();
            }
        }
    }

    /**
     * Always re-enables the talk button; the argument only sets its selected state.
     */
    private void setTalkState(boolean enabled) {
        if (talkButton != null) {
            talkButton.setEnabled(true);
            talkButton.setSelected(enabled);
        }
    }

    /**
     * Requests the opposite of the audio button's selected state; updateAudioIcon reflects the
     * outcome.
     */
    private void toggleAudio() {
        if (presenter instanceof PreviewPresenter) {
            boolean newState = !audioButton.isSelected();
            ((PreviewPresenter) presenter).setAudioOn(newState);
        }
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-null value refreshes the icon as enabled, selected when any output is active; null
     * leaves the icon as it was.
     */
    public void setAlarmOutData(GetCombinedAlarmOutStateResp.DataBean alarmOutData) {
        this.alarmOutData = alarmOutData;

        if (alarmOutData != null) {
            updateAlarmOutputIcon(hasActiveAlarmOutput(), false);
        }
    }

     // Visibility control methods
    public void setAudioVisible(boolean visible) {
        if (audioLayout != null) {
            audioLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The row is shown only when requested and the variant is not oversea.
     */
    public void setTalkVisible(boolean visible) {
        visibleFlag = visible;
        if (talkLayout != null) {
            talkLayout.setVisibility(
                    (visible && !ProviderManager.getVariantDiffProvider().isOversea())
                            ? View.VISIBLE
                            : View.GONE
            );
        }
    }

    /**
     * Same rule as the talk row: requested and not an oversea variant.
     */
    public void setAlarmOutVisible(boolean visible) {
        oversea = visible;
        if (alarmOutLayout != null) {
            alarmOutLayout.setVisibility(
                    (visible && !ProviderManager.getVariantDiffProvider().isOversea())
                            ? View.VISIBLE
                            : View.GONE
            );
        }
    }

    /**
     * Disabled takes priority over active: a disabled button shows the disabled icon and its
     * selected state is left untouched.
     */
    public void updateAlarmOutputIcon(boolean isActive, boolean isDisabled) {
        if (alarmOutputButton != null) {
            if (isDisabled) {
                alarmOutputButton.setImageResource(DrawableIds.disabledIcon);
                alarmOutputButton.setEnabled(false);
            } else {
                alarmOutputButton.setImageResource(DrawableIds.alarmOutputIcon);
                alarmOutputButton.setEnabled(true);
                alarmOutputButton.setSelected(isActive);
            }
        }
    }

    /**
     * A positive count shows, for example, 15 as "15S" and marks talk selected; zero or negative
     * restores the default text and clears the selection.
     */
    public void setCountdown(int seconds) {
        if (countdownText != null) {
            if (seconds > 0) {
                countdownText.setText(seconds + "S");
                setTalkState(true);
            } else {
                countdownText.setText(StringRes2.countdownDefault);
                setTalkState(false);
            }
        }
    }

    /**
     * True shows the disabled icon and disables the button; false restores the talk icon and
     * enables it.
     */
    public void updateTalkIcon(boolean isSelected) {
        if (talkButton != null) {
            int iconRes = isSelected ? DrawableIds.disabledIcon : DrawableIds.talkIcon;
            talkButton.setImageResource(iconRes);
            talkButton.setEnabled(!isSelected);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // The animation style is reset after showing, so it affects later showings rather than the
        // one just started.
        setAnimationStyle(-1);
    }

    @Override
    public void onClick(View v) {
        // Views other than the three buttons are ignored.
        int id = v.getId();

        if (ViewIds.audioButton == id) {
            toggleAudio();
        } else if (ViewIds.talkButton == id) {
            toggleTalk();
        } else if (ViewIds.alarmOutputButton == id) {
            onAlarmOutputClick();
        }
    }

    /**
     * Disabled takes priority: the disabled icon is shown and the selected state is left
     * untouched.
     */
    public void updateAudioIcon(boolean isSelected, boolean isDisabled) {
        if (audioButton != null) {
            if (isDisabled) {
                audioButton.setImageResource(DrawableIds.disabledIcon);
                audioButton.setEnabled(false);
            } else {
                audioButton.setImageResource(DrawableIds.audioIcon);
                audioButton.setEnabled(true);
                audioButton.setSelected(isSelected);
            }
        }
    }
}
