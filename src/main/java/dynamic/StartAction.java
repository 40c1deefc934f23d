/*
 * Queued step replaying onStart on the loaded target; order 4, removed when last by the onStop,
 * onDestroyView or onDestroy threshold.
 */
package dynamic;

final class StartAction implements LifecycleAction {
   final DynamicFragmentDelegate owner;

   StartAction(DynamicFragmentDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final int getOrder() {
      return 4;
   }

   @Override
   public final void invoke(LinkState linkState) {
      DynamicFragmentDelegate.getTarget(this.owner).onStart();
   }
}
