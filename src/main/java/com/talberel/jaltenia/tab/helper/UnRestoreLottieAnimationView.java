/*
 * Lets a tab's Lottie view drop whatever state was saved for it, so on recreation that saved state
 * never reaches the parent class's restore logic.
 */
package com.talberel.jaltenia.tab.helper;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 用于tablayout的Lottie动画视图,不恢复保存的状态
 */
public class UnRestoreLottieAnimationView extends LottieAnimationView {

    public UnRestoreLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写onRestoreInstanceState,以null调用父类,忽略保存的状态
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(null);
    }
}
