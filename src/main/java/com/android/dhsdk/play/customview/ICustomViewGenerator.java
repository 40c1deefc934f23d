package com.android.dhsdk.play.customview;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;

/**
 * Makes the custom views of the play windows: the custom view manager asks each generator that
 * matches a type and key to generate the view for it.
 */
public interface ICustomViewGenerator {
    CustomBaseView generate(@NonNull CustomViewType customViewType, @NonNull String key);

    boolean match(@NonNull CustomViewType customViewType, @NonNull String key);
}
