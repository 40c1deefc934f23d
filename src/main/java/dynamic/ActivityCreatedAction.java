/*
 * Queued step that replays onActivityCreated on the loaded target with the activity and both
 * bundles captured at call time. Its order 0 is below every discard threshold, so trimming never
 * removes it.
 */
package dynamic;

import android.app.Activity;
import android.os.Bundle;

final class ActivityCreatedAction implements LifecycleAction {
   final Activity activity;
   final Bundle bundle;
   final DynamicFragmentDelegate owner;
   final Bundle savedState;

   ActivityCreatedAction(DynamicFragmentDelegate owner, Activity activity, Bundle bundle, Bundle savedState) {
      this.owner = owner;
      this.activity = activity;
      this.bundle = bundle;
      this.savedState = savedState;
   }

   @Override
   public final int getOrder() {
      return 0;
   }

   @Override
   public final void invoke(LinkState linkState) {
      DynamicFragmentDelegate.getTarget(this.owner).onActivityCreated(this.activity, this.bundle, this.savedState);
   }
}
