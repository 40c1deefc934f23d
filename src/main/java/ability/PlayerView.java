package ability;

import app.device5.ConfigGroup;
import app.device5.ConfigItem;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract that shows a player error message and renders single ConfigItem entries or whole
 * ConfigGroup entries.
 */
public interface PlayerView extends IBaseView {
    void showPlayerError(String msg);

	void showConfigItem(ConfigItem configItem);

	void showConfigGroup(ConfigGroup configGroup);
}
