/*
 * Queued step replaying onResume on the loaded target; order 5 is the highest, so every discard
 * threshold removes it when it is last.
 */
package dynamic;

final class ResumeAction implements LifecycleAction {
   final DynamicFragmentDelegate owner;

   ResumeAction(DynamicFragmentDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final int getOrder() {
      return 5;
   }

   @Override
   public final void invoke(LinkState linkState) {
      DynamicFragmentDelegate.getTarget(this.owner).onResume();
   }
}
