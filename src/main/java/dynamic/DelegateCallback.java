/*
 * Completion callback given to loadDelegate. It stores the loaded LinkState in the delegate,
 * replays every queued action in insertion order, then clears the queue and the buffered saved
 * state.
 */
package dynamic;

import java.util.Iterator;

final class DelegateCallback implements LifecycleCallback {
   final DynamicFragmentDelegate delegate;

   DelegateCallback(DynamicFragmentDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onReady(LinkState linkState) {
      // Set first, because each action reads the target back through getTarget.
      DynamicFragmentDelegate.setValue(this.delegate, linkState);
      Iterator iterator = DynamicFragmentDelegate.getPendingActions(this.delegate).iterator();

      while(iterator.hasNext()) {
         ((LifecycleAction)iterator.next()).invoke(DynamicFragmentDelegate.getTarget(this.delegate));
      }

      DynamicFragmentDelegate.getPendingActions(this.delegate).clear();
      DynamicFragmentDelegate.clearSavedState(this.delegate, null);
   }
}
