/*
 * Shows a looping Lottie load-more animation as a refresh indicator; start, stop and setProgress
 * all drive that single animation view.
 */
package com.galtedex.core.ui.refresh;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.utils.ScreenUtils2;

import c5.RefreshIndicator;

public class DefaultFooterView extends LinearLayout implements RefreshIndicator {
   private LottieAnimationView animationView;

   public DefaultFooterView(Context context) {
      super(context);
      this.setupView();
   }

   private void setupView() {
      // 1 is LinearLayout.VERTICAL and 17 is Gravity.CENTER.
      this.setOrientation(1);
      this.setGravity(17);
      this.animationView = new LottieAnimationView(this.getContext());
      this.animationView.setAnimation("lottie_pull_up_load_more.json");
      // -1 repeats forever, the same as LottieDrawable.INFINITE.
      this.animationView.setRepeatCount(-1);
      // -1 is a MATCH_PARENT width; the height is a fixed 50dp converted to pixels.
      LayoutParams layoutParams = new LayoutParams(-1, ScreenUtils2.dpToPx(this.getContext(), 50.0F));
      this.addView(this.animationView, layoutParams);
   }

   @Override
   public void start() {
      this.animationView.playAnimation();
   }

   @Override
   public void stop() {
      this.animationView.cancelAnimation();
   }

   @Override
   public void setProgress(float progress) {
      this.animationView.setProgress(progress);
   }
}
