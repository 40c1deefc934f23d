/*
 * Queued step replaying onCreate with its bundle on the loaded target; order 1 is reached only by
 * onDestroy's threshold when this step is last.
 */
package dynamic;

import android.os.Bundle;

final class CreateAction implements LifecycleAction {
   final Bundle bundle;
   final DynamicFragmentDelegate owner;

   CreateAction(DynamicFragmentDelegate owner, Bundle bundle) {
      this.owner = owner;
      this.bundle = bundle;
   }

   @Override
   public final int getOrder() {
      return 1;
   }

   @Override
   public final void invoke(LinkState linkState) {
      DynamicFragmentDelegate.getTarget(this.owner).onCreate(this.bundle);
   }
}
