/*
 * Marker view contract that adds nothing beyond the base view interface.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface ProgressView extends IBaseView {
}
