package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * The frame rate screen: the outcome of setting the rate, with the message of a failure.
 */
public interface FrameRateView extends IBaseView {
    void onSetFrameRateResult(boolean result, String value);
}
