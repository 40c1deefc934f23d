package com.mm.android.mobilecommon.businesstip;

import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

/**
 * The share screens' error codes with their messages. The tree gives one: the network error, under
 * the code and text that UniBusinessErrorTip gives it (0xc, networkErrorAndCheck). The cloud's own
 * share failure codes and their texts are not in the tree; a code that no entry holds falls back to
 * each screen's general message.
 */
public enum ErrorCodeMsg {
    SHARE_ERROR_NETWORK(0xc, R.string.networkErrorAndCheck);

    private final int errorCode;
    @StringRes
    private final int errorMsgResId;

    ErrorCodeMsg(int errorCode, @StringRes int errorMsgResId) {
        this.errorCode = errorCode;
        this.errorMsgResId = errorMsgResId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @StringRes
    public int getErrorMsgResId() {
        return errorMsgResId;
    }
}
