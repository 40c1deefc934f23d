/*
 * Stand-in for uCrop's fragment callback (uCrop is served by no registry): the host hears whether
 * a crop is running and gets the crop's result.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
