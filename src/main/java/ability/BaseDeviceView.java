/*
 * Adds no members to IBaseView, so implementing it only gives a view class this shared type.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BaseDeviceView extends IBaseView {
}
