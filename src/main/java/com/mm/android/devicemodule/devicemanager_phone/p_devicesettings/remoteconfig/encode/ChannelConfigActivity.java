/*
 * Android screen for editing the video encoding settings of one device channel's main or extra
 * stream, and for renaming that channel. onCreate reads the device and channel names from the
 * intent and takes the current encode config and capabilities held by the shared ClipRect
 * instance. refreshEncodeView then fills every option row for the stream shown. Each option row
 * opens CommonSpinnerActivity with an event id, and onActivityResult sends the returned pick to
 * ClipRect. Some picks are stored directly; others show a loading dialog until a ConfigListener
 * callback arrives. Save checks the bit rate and the name, then passes encodeInfo to
 * ClipRect.saveConfig, and onSaveResult writes the new name to the local channel store.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEOENC_OPT;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.CommonSpinnerActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapOption;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import videoformat.ResolutionUtil;
import videoformat.VideoFormatNames;

/**
 * Handles its own view clicks and receives ClipRect load and save results; it registers as the
 * listener in onResume.
 */
public class ChannelConfigActivity extends BaseMvpActivity implements View.OnClickListener, ClipRect.ConfigListener {

    /**
     * Request code for ChannelChooseActivity; onActivityResult matches it to read the chosen
     * channel index.
     */
    private final static int REQ_CHOOSE_CHANNEL = 100;
    /**
     * Request code shared by every option spinner; the returned eventId, not this code, tells
     * which option was picked.
     */
    private final static int REQ_CHOOSE_OPTION = 118;
    private TextView titleNameTxt;
    private ImageView backBtn;
    private TextView saveTxt;
    private View channelChoose;
    private TextView channelChooseTxt;
    private ClearPasswordEditText channelEdit;
    private LinearLayout linearMainView;
    private LinearLayout linearExtra;
    private View videoCompressView;
    private TextView videoCompressTxt;
    private ImageView videoEnableIcon;
    private ImageView audioEnableIcon;
    private View resolutionView;
    private TextView resolutionTxt;
    private View fpsView;
    private TextView fpsTxt;
    private View bitRateControlView;
    private TextView bitRateControlTxt;
    private View imageQualityView;
    private TextView imageQualityTxt;
    private View bitRateBackView;
    private ClearPasswordEditText bitRateEdit;
    private View extraNoRemindView;

    private Device device;
    /**
     * channelIndex is the zero-based channel being edited; it keys name lookups and every ClipRect
     * load and set call.
     */
    private int channelNum, channelIndex = 0;
    /**
     * Which stream the views currently show; every ClipRect setter receives it, so each change
     * lands on the main or the extra stream.
     */
    private boolean isMainStream = false;
    /**
     * Set when a save is sent and cleared in onSaveResult, so taps on save in between are ignored.
     */
    private boolean isSaving = false;
    private List<String> channelNames;
    /**
     * Current encode config; null means nothing is loaded or the last load failed, and most
     * handlers return early in that case.
     */
    private CFG_ENCODE_INFO encodeInfo;
    private EncodeCapabilities encodeCapabilities;
    /**
     * Display labels for the channel chooser, one per entry of channelNames.
     */
    private List<String> channelItems = new ArrayList<>();
    private List<String> resolutionItems = new ArrayList<>();
    /**
     * Frame rates 1..FPSMax for the stream shown; fpsIndex is a position in this list, so the rate
     * equals index + 1.
     */
    private List<Integer> fpsItems = new ArrayList<>();
    private List<String> videoCompressItems = new ArrayList<>();
    private int videoCompressIndex = 0;
    private List<String> bitRateControlItems = new ArrayList<>();
    private List<String> imageQualityItems = new ArrayList<>();
    /**
     * Positions of the current choice in the matching item lists, sent to the spinner as the
     * preselected entry.
     */
    private int fpsIndex, resolutionIndex, bitRateControlIndex, imageQualityIndex = 0;

    /**
     * Opens the channel picker with the labelled list and marks the current channel; the result
     * comes back under REQ_CHOOSE_CHANNEL.
     */
    private void openChannelChooser() {
        String[] chls = new String[channelItems.size()];
        channelItems.toArray(chls);
        Intent intent = new Intent();
        intent.putExtra("type", 100);
        intent.putExtra("channelNames", chls);
        intent.putExtra("usefulChannel", new int[]{channelIndex});
        intent.setClass(ChannelConfigActivity.this, ChannelChooseActivity.class);
        goToActivityForResult(intent, REQ_CHOOSE_CHANNEL);
    }

    /**
     * Clears the form after a missing or failed load. It drops encodeInfo so option handlers do
     * nothing, empties the lists and texts, and shows a load-failed toast; the name box still
     * shows channelNames at channelIndex.
     */
    private void resetEncodeConfig() {
        encodeInfo = null;
        channelEdit.setText(channelNames.get(channelIndex));
        videoCompressItems.clear();
        videoCompressTxt.setText("");
        videoEnableIcon.setSelected(false);
        audioEnableIcon.setSelected(false);
        resolutionItems.clear();
        resolutionTxt.setText("");
        fpsItems.clear();
        fpsTxt.setText("");
        bitRateEdit.setText("");
        Toast.makeText(ChannelConfigActivity.this, getString(StringRes2.get_config_failed), Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the name for channelIndex in the ChannelManager map for this device id; returns an
     * empty string when there is no device.
     */
    private String getChannelName() {
        if (null != device) {
            return ChannelManager.instance().getNormalChannelNameMapByDid(device.getId()).get(channelIndex);
        }
        return "";
    }

    /**
     * Fills channelNames and the chooser labels. Device ids at or above 1000000 read channel
     * entities from ChannelDao by the device IP for the account username and refill the existing
     * list in place; other ids replace the list with the one from ChannelManager.
     */
    private void loadChannelNames() {
        if (device.getId() >= 1000000) {
            List<ChannelEntity> channels = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device
                    .getIp());
            channelNames.clear();
            for (int i = 0; i < channels.size(); i++) {
                channelNames.add(channels.get(i).getName());
            }
        } else {
            channelNames = ChannelManager.instance().getNormalChannelNamesByDid(device.getId());
        }

        // Each label is the channel string, a space and a two-digit one-based number, so index 8
        // ends in " 09"; numbers above 99 keep all their digits.
        channelItems.clear();
        for (int i = 0; i < channelNames.size(); i++) {
            String name = String.format(Locale.US, " %02d", i + 1);
            name = getString(StringRes2.channel)
                    + name;
            channelItems.add(i, name);
        }
    }

    /**
     * Base-class setup hooks are left empty; setup runs in onCreate through initIntentData and
     * getViewElement.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {

    }

    /**
     * Shared by the title back button and the back key: it clears the state ClipRect holds so a
     * later screen starts fresh, then reports a cancel.
     */
    private void cancelAndFinish() {
        ClipRect.getInstance().reset();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Binds views and click handlers, then draws the form. It needs device from initIntentData,
     * because the title uses the device name.
     */
    private void getViewElement() {
        titleNameTxt = findViewById(ResourceIds.title_name);
        titleNameTxt.setText(device.getDeviceName());
        backBtn = findViewById(ResourceIds.title_back);
        backBtn.setBackgroundResource(DrawableRes2.ic_title_back);
        backBtn.setOnClickListener(this);
        saveTxt = findViewById(ResourceIds.title_save);
        saveTxt.setVisibility(View.VISIBLE);
        saveTxt.setText(StringRes2.save);
        saveTxt.setOnClickListener(this);
        channelChoose = findViewById(ResourceIds.channel_choose_layout);
        channelChooseTxt = findViewById(ResourceIds.channel_choose_text);
        channelEdit = findViewById(ResourceIds.channel_name_edit);
        channelEdit.setNeedEye(false);
        channelEdit.clearFocus();
        linearMainView = findViewById(ResourceIds.main_stream_layout);
        linearExtra = findViewById(ResourceIds.extra_stream_layout);
        videoCompressView = findViewById(ResourceIds.video_compress_layout);
        videoCompressTxt = findViewById(ResourceIds.video_compress_text);
        videoEnableIcon = findViewById(ResourceIds.video_enable_icon);
        audioEnableIcon = findViewById(ResourceIds.control_panel_audio_layout);
        resolutionView = findViewById(ResourceIds.resolution_ll);
        resolutionTxt = findViewById(ResourceIds.resolution_text);
        fpsView = findViewById(ResourceIds.fps_ll);
        fpsTxt = findViewById(ResourceIds.fps_text);
        bitRateControlView = findViewById(ResourceIds.bit_rate_control_ll);
        bitRateControlTxt = findViewById(ResourceIds.bit_rate_control_text);
        imageQualityView = findViewById(ResourceIds.image_quality_ll);
        imageQualityTxt = findViewById(ResourceIds.image_quality_text);
        bitRateBackView = findViewById(ResourceIds.bit_rate_layout);
        bitRateEdit = findViewById(ResourceIds.bit_rate_edit);
        bitRateEdit.setNeedEye(false);
        extraNoRemindView = findViewById(ResourceIds.extra_stream_tip);

        channelChoose.setOnClickListener(this);
        linearMainView.setOnClickListener(this);
        linearExtra.setOnClickListener(this);
        videoCompressView.setOnClickListener(this);
        videoEnableIcon.setOnClickListener(this);
        audioEnableIcon.setOnClickListener(this);
        resolutionView.setOnClickListener(this);
        fpsView.setOnClickListener(this);
        bitRateControlView.setOnClickListener(this);
        imageQualityView.setOnClickListener(this);

        // Starts on the extra stream, which matches the initial false value of isMainStream.
        refreshEncodeView(false, 0);
    }

    /**
     * Builds the spinner request for one option row. Each branch passes the current index, the
     * items and an event id that onActivityResult maps back to a handler.
     */
    private void openItemSpinner(int id) {
        Intent intent = new Intent();
        int eventId = 0;
        List<String> items = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        // With no config the item lists are empty, so no spinner opens.
        if (null == encodeInfo) {
            return;
        }
        if (id == ResourceIds.video_compress_layout) {
            ints.add(videoCompressIndex);
            items.addAll(videoCompressItems);
            eventId = 108;
            String title = getString(StringRes2.video_compression);
            if (!TextUtils.isEmpty(title)) {
                // The spinner title is the label string without its last character; the same trim
                // is applied to each titled option.
                title = title.substring(0, title.length() - 1);
                intent.putExtra("title", title);
            }
        } else if (id == ResourceIds.resolution_ll) {
            ints.add(resolutionIndex);
            items.addAll(resolutionItems);
            eventId = 110;
            String title = getString(StringRes2.resolution);
            if (!TextUtils.isEmpty(title)) {
                title = title.substring(0, title.length() - 1);
                intent.putExtra("title", title);
            }
        } else if (id == ResourceIds.fps_ll) {
            ints.add(fpsIndex);
            // The spinner takes strings, so the frame rates are converted; position i holds rate i
            // + 1.
            List<String> fpsItemsStr = new ArrayList<>();
            for (Integer num : fpsItems) {
                fpsItemsStr.add(String.valueOf(num));
            }
            items.addAll(fpsItemsStr);
            eventId = 112;
            String title = getString(StringRes2.frame_rate);
            if (!TextUtils.isEmpty(title)) {
                title = title.substring(0, title.length() - 1);
                intent.putExtra("title", title);
            }
        } else if (id == ResourceIds.bit_rate_control_ll) {
            ints.add(bitRateControlIndex);
            items.addAll(bitRateControlItems);
            eventId = 114;
            String title = getString(StringRes2.bit_rate_control);
            if (!TextUtils.isEmpty(title)) {
                title = title.substring(0, title.length() - 1);
                intent.putExtra("title", title);
            }
        } else if (id == ResourceIds.image_quality_ll) {
            // Image quality sets no title extra.
            ints.add(imageQualityIndex);
            items.addAll(imageQualityItems);
            eventId = 116;
        }

        // These casts hold because both lists were created as ArrayList above.
        intent.putStringArrayListExtra("item_titles", (ArrayList<String>) items);
        intent.putIntegerArrayListExtra("item_selected_ids", (ArrayList<Integer>) ints);
        intent.putExtra("eventId", eventId);
        intent.setClass(ChannelConfigActivity.this, CommonSpinnerActivity.class);
        startActivityForResult(intent, REQ_CHOOSE_OPTION);
    }

    /**
     * Reads the device id and the initial channel from the intent and takes the encode config and
     * capabilities from ClipRect. If the device is unknown or no channel names were passed, it
     * stops early and leaves the later fields at their defaults.
     */
    private void initIntentData() {
        channelNum = getIntent().getIntExtra("channelNum", -1);
        int deviceId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.instance().getDeviceByID(deviceId);
        if (null == device) {
            return;
        }
        encodeInfo = ClipRect.getInstance().getEncodeInfo();
        encodeCapabilities = ClipRect.getInstance().getEncodeCapabilities();
        channelNames = getIntent().getStringArrayListExtra("channelNames");
        if (null == channelNames) {
            return;
        }
        loadChannelNames();
        // Fixed lists from resources; refreshEncodeView replaces bitRateControlItems according to
        // the compression type.
        bitRateControlItems = Arrays.asList(getResources().getStringArray(ArrayRes.bit_rate_control_types));
        imageQualityItems = Arrays.asList(getResources().getStringArray(ArrayRes.image_quality_types));
        channelIndex = getIntent().getIntExtra("chooseChannel", 0);
    }

    /**
     * Redraws every option for the chosen stream from encodeInfo and the matching capability
     * entry, computing each list index; with no config it resets the form. Only the first entry of
     * each stream and format array is used.
     */
    private void refreshEncodeView(boolean useMainStream, int index) {
        if (null == encodeInfo) {
            resetEncodeConfig();
            return;
        }

        channelChooseTxt.setText(getChannelName());
        channelEdit.setText(getChannelName());

        CFG_VIDEOENC_OPT videoEncOpt;
        EncodeCapOption videoCapability;

        if (useMainStream) {
            extraNoRemindView.setVisibility(View.GONE);
            videoEncOpt = encodeInfo.stuMainStream[0];
            videoCapability = encodeCapabilities.mainFormat[0];
            linearMainView.setSelected(true);
            linearExtra.setSelected(false);
            isMainStream = true;
        } else {
            extraNoRemindView.setVisibility(View.VISIBLE);
            videoEncOpt = encodeInfo.stuExtraStream[0];
            videoCapability = encodeCapabilities.extraFormat[0];
            linearMainView.setSelected(false);
            linearExtra.setSelected(true);
            isMainStream = false;
        }

        String videoCompressText = "";
        // The stored emCompression is turned into a name and searched for in the capability list;
        // if the name is absent, the text stays empty.
        videoCompressItems = (ArrayList<String>) videoCapability.VideoCompressionTypes;
        if (videoCompressItems.contains(VideoFormatNames.compressionTypes[videoEncOpt.stuVideoFormat.emCompression])) {
            videoCompressText = VideoFormatNames.compressionTypes[videoEncOpt.stuVideoFormat.emCompression];
            videoCompressIndex = videoCompressItems.indexOf(videoCompressText);
            videoCompressText = videoCompressItems.get(videoCompressIndex);
        }
        // H.264 may be listed under its profile name
        if (videoCompressText.equals("") || videoCompressText.equals("H.264")) {
            // Used only when abProfile is set. emProfile counts from 1, so emProfile 2 reads
            // profileTypes[1], and the index then points at that name in the list.
            if ((videoEncOpt.stuVideoFormat.abProfile) && (videoCompressItems.contains(VideoFormatNames.profileTypes[videoEncOpt.stuVideoFormat.emProfile - 1]))) {
                videoCompressText = VideoFormatNames.profileTypes[videoEncOpt.stuVideoFormat.emProfile - 1];
                videoCompressIndex = videoCompressItems.indexOf(videoCompressText);
                videoCompressText = videoCompressItems.get(videoCompressIndex);
            }
        }

        videoCompressTxt.setText(videoCompressText);
        videoEnableIcon.setSelected(videoEncOpt.bVideoEnable);
        // With video off, the audio toggle is cleared and disabled, as in toggleVideo.
        if (!videoEncOpt.bVideoEnable) {
            audioEnableIcon.setSelected(false);
            audioEnableIcon.setEnabled(false);
        } else {
            audioEnableIcon.setSelected(videoEncOpt.bAudioEnable);
            audioEnableIcon.setEnabled(true);
        }

        // The stored width and height are turned into a resolution name and searched for; if
        // nothing matches, the first entry is shown.
        resolutionItems = videoCapability.VideoResolutionTypes;
        resolutionIndex = 0;
        String resolution = ResolutionUtil.getResolution(videoEncOpt.stuVideoFormat.nWidth, videoEncOpt.stuVideoFormat.nHeight);
        for (int i = 0; i < resolutionItems.size(); i++) {
            if (resolutionItems.get(i).equals(resolution)) {
                resolutionIndex = i;
                break;
            }
        }
        resolutionTxt.setText(resolutionItems.get(resolutionIndex));

        fpsItems.clear();
        for (int i = 1; i <= videoCapability.FPSMax; i++) {
            fpsItems.add(i);
        }
        // The stored rate is capped at FPSMax and turned into a zero-based index: FPSMax 25 and a
        // rate of 30 give index 24, shown as 25.
        fpsIndex = (int) (videoEncOpt.stuVideoFormat.nFrameRate <= videoCapability.FPSMax
                ? videoEncOpt.stuVideoFormat.nFrameRate
                : videoCapability.FPSMax) - 1;
        fpsTxt.setText(String.valueOf(fpsIndex + 1));

        // emBitRateControl is used directly as an index into the control list.
        bitRateControlIndex = videoEncOpt.stuVideoFormat.emBitRateControl;
        // MJPEG offers only the first control type, forces index 0 and hides image quality.
        if (videoCompressText.equals("MJPEG")) {
            setImageQualityVisible(false);
            String[] array = getResources().getStringArray(ArrayRes.bit_rate_control_types);
            bitRateControlItems = Arrays.asList(array[0]);
            bitRateControlIndex = 0;
        } else {
            setImageQualityVisible(true);
            String[] array = getResources().getStringArray(ArrayRes.bit_rate_control_types);
            bitRateControlItems = Arrays.asList(array);
        }
        // Control index 0 also hides image quality, the same rule onBitRateControlSelected
        // applies.
        if (bitRateControlIndex == 0) {
            setImageQualityVisible(false);
        }
        bitRateControlTxt.setText(bitRateControlItems.get(bitRateControlIndex));

        // Quality is stored counting from 1, and the index is clamped into the list: with 6 items,
        // a value of 7 gives index 5 and a value of 0 gives index 0.
        imageQualityIndex = videoEncOpt.stuVideoFormat.emImageQuality - 1;
        if (imageQualityIndex > (imageQualityItems.size() - 1)) {
            imageQualityIndex = imageQualityItems.size() - 1;
        }
        if (imageQualityIndex < 0) {
            imageQualityIndex = 0;
        }
        imageQualityTxt.setText(imageQualityItems.get(imageQualityIndex));
        // The shown bit rate is clamped into the capability range: with min 32, max 8192 and a
        // stored 10, the box shows 32.
        int min = videoCapability.BitRateMin, max = videoCapability.BitRateMax;
        int defaultBitRate = videoEncOpt.stuVideoFormat.nBitRate;
        defaultBitRate = defaultBitRate < min ? min : defaultBitRate;
        defaultBitRate = defaultBitRate <= max ? defaultBitRate : max;
        bitRateEdit.setText(String.valueOf(defaultBitRate));

        // After a successful redraw the channel choose row is hidden.
        channelChoose.setVisibility(View.GONE);
    }

    private void setImageQualityVisible(boolean visible) {
        if (!visible) {
            imageQualityView.setVisibility(View.GONE);
        } else {
            imageQualityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks and stores the bit rate of the stream now shown before leaving it, because the redraw
     * refills the edit box. Invalid input keeps the user on the current stream, and tapping the
     * stream already shown changes nothing.
     */
    private void switchStream(boolean checkMainStream) {
        if (null == encodeInfo) {
            return;
        }
        if (!checkBitRate(isMainStream)) {
            return;
        }
        if (isMainStream == checkMainStream) {
            return;
        }
        isMainStream = !isMainStream;
        refreshEncodeView(isMainStream, channelIndex);
    }

    /**
     * Flips the audio toggle and records the new value in ClipRect for the current stream.
     */
    private void toggleAudio() {
        if (null == encodeInfo) {
            return;
        }

        boolean enable = !audioEnableIcon.isSelected();
        audioEnableIcon.setSelected(enable);
        final ClipRect config = ClipRect.getInstance();
        config.setAudioEnable(isMainStream, enable);
    }

    /**
     * Applied at once, with no reload: stores the index in ClipRect, updates the text and shows
     * image quality only for nonzero control types.
     */
    private void onBitRateControlSelected(int value) {
        bitRateControlIndex = value;
        ClipRect.getInstance().setBitRateControl(isMainStream, bitRateControlIndex);
        bitRateControlTxt.setText(bitRateControlItems.get(value));
        setImageQualityVisible(value != 0);
    }

    /**
     * Compression, frame rate and resolution picks are sent to ClipRect with the device and
     * channel under a loading dialog. In this class only onEncodeInfoReceived and onSaveResult
     * hide that dialog.
     */
    private void onVideoCompressSelected(int value) {
        showProgressDialog(StringRes2.loading, false);
        String videoCompression = videoCompressItems.get(value);
        ClipRect.getInstance().setVideoCompression(device, channelIndex, isMainStream, videoCompression);
    }

    private void onFpsSelected(int position) {
        showProgressDialog(StringRes2.loading, false);
        // Sends the rate value taken from the list, not the position; position 0 is 1 fps.
        final int fps = fpsItems.get(position);
        ClipRect.getInstance().setFps(device, channelIndex, isMainStream, fps);
    }

    /**
     * Stored directly, like bit rate control, without a reload.
     */
    private void onImageQualitySelected(int value) {
        imageQualityIndex = value;
        ClipRect.getInstance().setImageQuality(isMainStream, value);
        imageQualityTxt.setText(imageQualityItems.get(value));
    }

    private void onResolutionSelected(int value) {
        showProgressDialog(StringRes2.loading, false);
        final String resolution = resolutionItems.get(value);
        ClipRect.getInstance().setResolution(device, channelIndex, isMainStream, resolution);
    }

    /**
     * Flips video enable. Turning it off also clears and disables the audio toggle; turning it on
     * re-enables audio but leaves it off.
     */
    private void toggleVideo() {
        if (null == encodeInfo) {
            return;
        }
        boolean enable = !videoEnableIcon.isSelected();
        videoEnableIcon.setSelected(enable);
        if (!enable) {
            audioEnableIcon.setSelected(false);
            audioEnableIcon.setEnabled(false);
        } else {
            audioEnableIcon.setEnabled(true);
        }
        final ClipRect config = ClipRect.getInstance();
        config.setVideoEnable(isMainStream, enable);
    }

    /**
     * Checks the typed bit rate and stores it in ClipRect when it is valid. Empty text fails first
     * with a toast. Missing config or capabilities fail without a message, and a hidden bit rate
     * row passes unchecked. An out-of-range value shows the allowed range, a non-number shows an
     * error text, and both return focus to the box.
     */
    private boolean checkBitRate(Boolean isMain) {
        if (bitRateEdit.getText().toString() == null || bitRateEdit.getText().toString().trim().length() <= 0) {
            showToastInfo(getString(StringRes2.bit_rate_empty), Toast.LENGTH_SHORT);
            bitRateEdit.requestFocus();
            return false;
        }

        EncodeCapOption videoCapability;
        if (null == encodeCapabilities || null == encodeInfo) {
            return false;
        }
        if (isMain) {
            videoCapability = encodeCapabilities.mainFormat[0];
        } else {
            videoCapability = encodeCapabilities.extraFormat[0];
        }

        if (bitRateBackView.getVisibility() == View.GONE) {
            return true;
        }

        try {
            // Integer.valueOf throws on non-digits or on values beyond the int range; the catch
            // below handles this.
            int bitrate = Integer.valueOf(bitRateEdit.getText().toString().trim());
            int min = videoCapability.BitRateMin, max = videoCapability.BitRateMax;
            String desStr = getString(StringRes2.bit_rate_range) + " " + min + "~" + max;
            if (bitrate > max || bitrate < min) {
                showToastInfo(desStr, Toast.LENGTH_SHORT);
                bitRateEdit.requestFocus();
                return false;
            } else {
                ClipRect.getInstance().setBitRate(isMainStream, bitrate);
            }
        } catch (Exception e) {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(ChannelConfigActivity.this, 60002, ""), Toast
                    .LENGTH_SHORT);
            bitRateEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The name must be non-blank, pass StringHelper.stringFilter and be at most 64 bytes once
     * trimmed and UTF-8 encoded; 22 three-byte characters make 66 bytes and fail.
     */
    private boolean checkChannelName() {
        if (channelEdit.getText().toString() == null || channelEdit.getText().toString().trim().length() <= 0) {
            showToastInfo(StringRes2.name_empty, Toast.LENGTH_SHORT);
            channelEdit.requestFocus();
            return false;
        }
        try {
            if (!StringHelper.stringFilter(channelEdit.getText().toString())) {
                showToastInfo(StringRes2.name_invalid_chars, Toast
                        .LENGTH_SHORT);
                channelEdit.requestFocus();
                return false;
            }
            if (channelEdit.getText().toString().trim().getBytes("utf-8").length > 64) {
                showToastInfo(StringRes2.name_too_long, Toast
                        .LENGTH_SHORT);
                channelEdit.requestFocus();
                return false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Handles results from the channel picker and from all option spinners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE_CHANNEL) {
            if (resultCode == RESULT_OK) {
                // A new channel reloads the names and asks ClipRect for that channel's config; the
                // loading dialog stays up until a callback hides it.
                showProgressDialog(StringRes2.loading, false);
                channelIndex = data.getIntExtra("channelNum", 0);
                loadChannelNames();
                channelChooseTxt.setText(getChannelName());
                channelEdit.setText(getChannelName());
                ClipRect.getInstance().loadEncodeConfig(device, channelIndex);
            }
        } else if (requestCode == REQ_CHOOSE_OPTION) {
            if (resultCode == RESULT_OK) {
                int eventId = data.getIntExtra("eventId", 0);
                List<Integer> ids = data.getIntegerArrayListExtra("item_selected_ids");
                // The spinner returns a list; only its first entry is used as the chosen position.
                int selIndex = ids.get(0);
                // These event ids match the ones set in openItemSpinner.
                switch (eventId) {
                    case 108:
                        onVideoCompressSelected(selIndex);
                        break;
                    case 110:
                        onResolutionSelected(selIndex);
                        break;
                    case 112:
                        onFpsSelected(selIndex);
                        break;
                    case 114:
                        onBitRateControlSelected(selIndex);
                        break;
                    case 116:
                        onImageQualitySelected(selIndex);
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Dispatches taps by view id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ResourceIds.channel_choose_layout) {
            openChannelChooser();
        } else if (id == ResourceIds.main_stream_layout) {
            switchStream(true);
        } else if (id == ResourceIds.extra_stream_layout) {
            switchStream(false);
        } else if (id == ResourceIds.video_enable_icon) {
            toggleVideo();
        } else if (id == ResourceIds.control_panel_audio_layout) {
            toggleAudio();
        } else if (id == ResourceIds.video_compress_layout || id == ResourceIds.resolution_ll || id == ResourceIds.fps_ll || id == ResourceIds.bit_rate_control_ll || id
                == ResourceIds.image_quality_ll) {
            openItemSpinner(id);
        } else if (id == ResourceIds.title_back) {
            cancelAndFinish();
        } else if ((id == ResourceIds.title_right_icon) | (id == ResourceIds.title_save)) {
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            UIUtils.hideSoftKeyBoard(ChannelConfigActivity.this);
            if (isSaving) {
                return;
            }

            if (null == encodeInfo) {
                return;
            }

            if (!checkBitRate(isMainStream)) {
                return;
            }
            if (!checkChannelName()) {
                return;
            }

            isSaving = true;
            showProgressDialog(StringRes2.saving, false);
            final ClipRect config = ClipRect.getInstance();
            config.saveConfig(device, channelIndex, channelEdit.getText().toString().trim(), encodeInfo);
        }
    }

    /**
     * checkInit runs before super.onCreate. The intent data must load before getViewElement, which
     * draws from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ProviderManager.getDMSSMainProvider().checkInit();
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_channel_config);
        initIntentData();
        getViewElement();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels in the same way as the title back button, so ClipRect's state is
        // reset.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Registers as ClipRect's listener on each resume so that results reach this instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipRect.getInstance().setListener(this);
    }

    /**
     * Result of a config load. If the activity is finishing, it only hides the dialog. Otherwise
     * it takes the new config and capabilities: code 0 redraws the stream shown, and any other
     * code clears the form and shows an error text.
     */
    @Override
    public void onEncodeInfoReceived(int code, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar
            videoStandar) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        encodeInfo = cfg_encode_info;
        this.encodeCapabilities = encodeCapabilities;
        if (code == 0) {
            refreshEncodeView(isMainStream, channelIndex);
        } else {
            resetEncodeConfig();
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(ChannelConfigActivity.this, 60004, ""),
                    Toast.LENGTH_SHORT);
        }
        hideProgressDialog();
    }

    /**
     * The capability callback does nothing on this screen.
     */
    @Override
    public void onEncodeCapabilities(int code, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar
            videoStandar, ArrayList<String> arrayList) {

    }

    @Override
    public void onCommandResult(final int msgType) {

    }

    /**
     * Result of saveConfig. On 0, the trimmed name is written to the local store that
     * loadChannelNames reads, and the names are reloaded. A failure shows an error text, and one
     * specific code adds a save-failed prefix. isSaving is cleared at the end, except when the
     * activity is finishing.
     */
    @Override
    public void onSaveResult(final int result) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (result == 0) {
            ChannelEntity channel;
            // Uses the same id split as loadChannelNames: either the DAO entry found by IP and
            // channel number, or ChannelManager keyed by device id.
            if (device.getId() >= 1000000) {
                ChannelDao dao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager
                        .getAccountCustomProvider().getUsername(3));
                channel = dao.getChannelBySNAndNum(device.getIp(), channelIndex);
                if (null != channel) {
                    dao.updateChannelName(channel.getId(), channelIndex, channelEdit.getText().toString().trim());
                }
            } else {
                ChannelManager.instance().updateChannelName(channelEdit.getText().toString().trim(), device.getId(), channelIndex);
            }
            loadChannelNames();
            showToastInfo(StringRes2.save_success, 20000);
        } else {
            String str;
            if (result == -2147483623) {
                String tipStr = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelConfigActivity.this, 60004, "");
                str = getString(StringRes2.save_failed) + "," + tipStr;
            } else {
                str = ProviderManager.getDMSSMainProvider().getErrorStr(ChannelConfigActivity.this, 60005, "");
            }
            showToastInfo(str, Toast.LENGTH_SHORT);
        }
        isSaving = false;
    }
}
