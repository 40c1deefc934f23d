package ui;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.company.NetSDK.AV_CFG_VideoColor;
import com.mm.android.mobilecommon.entity.db.Device;

import app.videocolor.VideoColorManager;

/**
 * The picture colours (brightness, contrast, hue, saturation) of one window's channel while the
 * user adjusts them, nowhere in the tree: written from the colour dispatcher that keeps one per
 * window. loadConfig reads the channel's colours from its device (VideoColorManager fills the
 * object and reports to its listener) and keeps a copy of them; save writes the adjusted colours to
 * the device; restore puts the loaded colours back and writes them.
 */
public class ChannelColorState {

    private final AV_CFG_ChannelVideoColor color = new AV_CFG_ChannelVideoColor();
    private final AV_CFG_ChannelVideoColor loaded = new AV_CFG_ChannelVideoColor();
    private Device device;
    private int channel = -1;
    private boolean loadedCopied;

    public AV_CFG_ChannelVideoColor getColor() {
        if (!loadedCopied) {
            copy(color, loaded);
            loadedCopied = true;
        }
        return color;
    }

    public void loadConfig(Device device, int channel) {
        this.device = device;
        this.channel = channel;
        loadedCopied = false;
        VideoColorManager.getInstance().getVideoColor(device, channel, color);
    }

    public void save() {
        VideoColorManager.getInstance().setVideoColor(device, channel, color);
    }

    public void restore() {
        if (loadedCopied) {
            copy(loaded, color);
        }
        save();
    }

    private static void copy(AV_CFG_ChannelVideoColor from, AV_CFG_ChannelVideoColor to) {
        to.nColorNum = from.nColorNum;
        for (int i = 0; i < from.stuColor.length && i < to.stuColor.length; i++) {
            AV_CFG_VideoColor source = from.stuColor[i];
            AV_CFG_VideoColor target = to.stuColor[i];
            target.nBrightness = source.nBrightness;
            target.nContrast = source.nContrast;
            target.nHue = source.nHue;
            target.nSaturation = source.nSaturation;
        }
    }
}
