/*
 * Marker view contract that declares nothing beyond the base view interface.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface SettingsView extends IBaseView {
}
